// Stand-in for the real Google Maps GoogleMap. It draws nothing; it keeps the markers, lines,
// and camera target the app gives it so a test can read them.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * An in-memory map: records what is added to it.
 */
public class GoogleMap {

    /** Told when the map is tapped. */
    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    /** Supplies the views of marker info windows. */
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private LatLng cameraTarget;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** A map that draws nothing is never tapped and opens no info window. */
    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    /**
     * The adapter is dropped in this stub, unlike Google Maps, which asks it for the views of
     * marker info windows.
     */
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    }

    /** Records and returns a marker made from options. */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** Records and returns a line made from options. */
    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    /** Keeps the update's target. */
    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
    }

    /** For tests: the markers in the order added. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** For tests: the lines in the order added. */
    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    /** For tests: the last camera target, or null if the camera was never moved. */
    public LatLng getCameraTarget() {
        return cameraTarget;
    }
}
