/*
 * Wraps the pair of map polylines that StrokedPolylineOptions adds, so callers can move both as
 * one line.
 */
package in.sylerex.itrain.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;

import java.util.List;

/**
 * A fill line over a stroke line, both through the same points.
 */
public class StrokedPolyline {
    private final Polyline stroke;
    private final Polyline fill;

    StrokedPolyline(Polyline stroke, Polyline fill) {
        this.stroke = stroke;
        this.fill = fill;
    }

    /**
     * Reads from the fill alone, because setPoints is the only place that changes either line and
     * it always gives both the same list.
     */
    public List<LatLng> getPoints() {
        return fill.getPoints();
    }

    public void setPoints(List<LatLng> points) {
        stroke.setPoints(points);
        fill.setPoints(points);
    }
}
