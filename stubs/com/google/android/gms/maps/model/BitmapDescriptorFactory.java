// Stand-in for the real Google Maps BitmapDescriptorFactory. It makes hue-only BitmapDescriptors.
package com.google.android.gms.maps.model;

/**
 * Makes marker icons.
 */
public final class BitmapDescriptorFactory {

    public static final float HUE_RED = 0f;
    public static final float HUE_GREEN = 120f;
    public static final float HUE_BLUE = 240f;

    private BitmapDescriptorFactory() {
    }

    /** Returns the default marker icon in the given hue. */
    public static BitmapDescriptor defaultMarker(float hue) {
        // Works before maps are initialized, unlike the SDK.
        return new BitmapDescriptor(hue);
    }
}
