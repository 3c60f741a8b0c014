// Stand-in for the real Google Maps BitmapDescriptor. It holds no image, only the marker hue.
package com.google.android.gms.maps.model;

/**
 * A marker icon, described by its hue.
 */
public final class BitmapDescriptor {

    private final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }

    /**
     * The SDK's BitmapDescriptor has no getHue.
     */
    public float getHue() {
        return hue;
    }
}
