// Stand-in for the real Google Maps CameraUpdate. It only holds the target for the in-memory
// GoogleMap to keep.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * A camera move to a target.
 */
public final class CameraUpdate {

    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
