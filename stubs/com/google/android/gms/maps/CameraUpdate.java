// Stand-in for the real Google Maps CameraUpdate. It only holds a target and a zoom for the
// in-memory GoogleMap to keep.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * A camera move: a target and a zoom, the zoom being NaN when it stays unchanged.
 */
public final class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
