// Stand-in for the real Google Maps UiSettings. A map that draws nothing has no toolbar to show.
package com.google.android.gms.maps;

/**
 * The map's user-interface flags.
 */
public class UiSettings {

    UiSettings() {
    }

    /**
     * Ignores the flag, unlike the SDK.
     */
    public void setMapToolbarEnabled(boolean enabled) {
    }
}
