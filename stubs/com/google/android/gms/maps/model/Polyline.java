// Stand-in for the real Google Maps Polyline. It draws nothing; it keeps its points, width and
// colour.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A line added to the in-memory map.
 */
public final class Polyline {

    private List<LatLng> points;
    /**
     * Fixed once made; the SDK's Polyline also has setWidth and setColor.
     */
    private final float width;
    private final int color;

    /** Made by GoogleMap.addPolyline from the given options. */
    public Polyline(PolylineOptions options) {
        this.points = new ArrayList<>(options.getPoints());
        this.width = options.getWidth();
        this.color = options.getColor();
    }

    /** Returns a new copy of the points; changing it does not change the line. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    /** Replaces the points with a copy of the given list. */
    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }
}
