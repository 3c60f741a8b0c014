// Stand-in for the real Google Maps OnMapReadyCallback. SupportMapFragment calls it with the
// in-memory GoogleMap.
package com.google.android.gms.maps;

/**
 * Receives the map once it is ready.
 */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap map);
}
