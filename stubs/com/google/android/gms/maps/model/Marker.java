// Stand-in for the real Google Maps Marker. It shows nothing; it keeps the options it was made
// from, with the icon set later.
package com.google.android.gms.maps.model;

/**
 * A marker added to the in-memory map.
 */
public final class Marker {

    private final MarkerOptions options;

    /** Made by GoogleMap.addMarker from the given options. */
    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public void setIcon(BitmapDescriptor icon) {
        // Alters the MarkerOptions it came from; SDK markers keep no link to them.
        options.icon(icon);
    }

    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }

    /** A map that draws nothing shows no info window. */
    public void showInfoWindow() {
    }
}
