/*
 * Builder that draws an outlined line on a GoogleMap as two stacked polylines. The setters can be
 * chained in any order, and addPolylineTo reads the fields at the moment it is called, so it must
 * come last.
 */
package in.sylerex.itrain.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.PolylineOptions;

/**
 * Options for a line drawn with an outline: a stroke line, wider by strokeWidth on each side, under
 * a fill line of the given width.
 */
public class StrokedPolylineOptions {
    private float width;
    private float strokeWidth;
    private int fillColor;
    private int strokeColor;

    public StrokedPolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public StrokedPolylineOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public StrokedPolylineOptions strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public StrokedPolylineOptions strokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    /**
     * With width 8 and strokeWidth 2 the stroke is 12 wide and shows 2 past each edge of the fill.
     * Any value never set stays 0.
     */
    public StrokedPolyline addPolylineTo(GoogleMap googleMap) {
        // the stroke goes first so that the fill is drawn over it
        return new StrokedPolyline(
                googleMap.addPolyline(new PolylineOptions().width(width + 2 * strokeWidth).color(strokeColor)),
                googleMap.addPolyline(new PolylineOptions().width(width).color(fillColor)));
    }
}
