/*
 * Shows a train's route on a Google map, colouring each station by whether the train has reached
 * it. onCreate reads the train number from the launching Intent, builds the route URL and asks the
 * map fragment for the map. onMapReady stores the map and only then calls Fetch_route, because the
 * response handler draws on it. Fetch_route sends a Volley request whose listener walks the
 * "route" array, adds each located station to one of two lines with a green or red marker by the
 * arrived flag in MainActivity.stops, then places the camera. A non-cancelable progress dialog
 * covers the screen until the request ends.
 */
package in.sylerex.itrain.map;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import in.sylerex.itrain.MainActivity;
import in.sylerex.itrain.R;
import in.sylerex.itrain.app.Application;
import in.sylerex.itrain.model.Info_model;
import in.sylerex.itrain.uttils.Url_Uttil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Map_Acivity extends FragmentActivity implements OnMapReadyCallback, GoogleMap.OnMapClickListener {

    /**
     * Set in onMapReady and null before it, so Fetch_route, the line helpers and setInfo must run
     * after that callback.
     */
    private GoogleMap googleMap;
    /**
     * Each line stays null until its first point is drawn, and stays null if no station falls in
     * its group.
     */
    private StrokedPolyline polyline;
    private StrokedPolyline polyline_dep;
    /**
     * Both lines share these widths, so they differ only in colour.
     */
    private static final float POLYLINE_WIDTH_IN_PIXELS = 10;
    private static final float POLYLINE_STROKE_WIDTH_IN_PIXELS = 2;
    /**
     * Overwritten for each route entry, so after the loop it holds the last entry read.
     */
    LatLng latLng;
    /**
     * Last arrived station with a nonzero position. Null means none was found, which picks the
     * camera branch after the loop. Fetch_route does not reset it.
     */
    LatLng latLng_cur;
    /**
     * Position of the route's last entry, taken even when its coordinates are zero.
     */
    LatLng latLng_cam;
    String train_no;
    /**
     * Full name of the same station as latLng_cur, shown as the blue marker's snippet.
     */
    String cur_name;
    String url;
    /**
     * One entry per route element, holding only the station code as its name.
     */
    ArrayList<Info_model> stations;
    Bitmap icon;
    /**
     * Reassigned from a freshly inflated view each time an info window is built.
     */
    TextView tvLat;
    TextView tvLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Returns at once; the map arrives later through onMapReady.
        mapFragment.getMapAsync(this);

        icon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.ic_action_location_on);
        Intent intent = getIntent();
        // The launching Intent must carry extras, since getExtras() is dereferenced directly.
        train_no = intent.getExtras().getString("train_no");

        // For train 12345 this gives baseURL + "route/train/12345/apikey/" + key + "/".
        url = Url_Uttil.baseURL + "route/train/" + train_no + "/apikey/" + Url_Uttil.getApiKey + "/";
        stations = new ArrayList<>();
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Hides the map toolbar that otherwise appears when a marker is tapped.
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.setOnMapClickListener(this);
        Fetch_route();
    }

    @Override
    public void onMapClick(final LatLng point) {

    }

    /**
     * Unreached stations join polyline; reached ones join polyline_dep, in its own colour.
     */
    private void drawPolyline(final LatLng point) {
        ensurePolyline();
        final List<LatLng> points = polyline.getPoints();

        // Points are appended at the end, so the line joins stations in the order the loop visits
        // them.
        points.add(point);
        polyline.setPoints(points);
    }

    private void drawPolyline_dep(final LatLng point) {
        ensurePolyline_dep();
        final List<LatLng> points = polyline_dep.getPoints();

        points.add(point);
        polyline_dep.setPoints(points);
    }

    /**
     * Creates each line only once. Later calls just reuse it.
     */
    private void ensurePolyline() {
        if (polyline == null) {
            final int fillColor = ContextCompat.getColor(this, R.color.polylineFillColor);
            final int strokeColor = ContextCompat.getColor(this, R.color.polylineStrokeColor);

            final StrokedPolylineOptions polylineOptions = new StrokedPolylineOptions()
                    .width(POLYLINE_WIDTH_IN_PIXELS)
                    .fillColor(fillColor)
                    .strokeColor(strokeColor)
                    .strokeWidth(POLYLINE_STROKE_WIDTH_IN_PIXELS);

            // Needs googleMap set, which holds because this only runs from the response handler
            // started in onMapReady.
            polyline = polylineOptions.addPolylineTo(googleMap);
        }
    }

    private void ensurePolyline_dep() {
        if (polyline_dep == null) {
            final int fillColor = ContextCompat.getColor(this, R.color.polylineFillColor_new);
            // Stroke uses the fill colour, so this line shows no separate outline.
            final int strokeColor = ContextCompat.getColor(this, R.color.polylineFillColor_new);

            final StrokedPolylineOptions polylineOptions = new StrokedPolylineOptions()
                    .width(POLYLINE_WIDTH_IN_PIXELS)
                    .fillColor(fillColor)
                    .strokeColor(strokeColor)
                    .strokeWidth(POLYLINE_STROKE_WIDTH_IN_PIXELS);

            polyline_dep = polylineOptions.addPolylineTo(googleMap);
        }
    }
    /**
     * Fetches the route and draws it; every listener path dismisses the dialog.
     */
    public void Fetch_route() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait .... !!!");
        progressDialog.setTitle("Fetching Data...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Only stations is cleared; markers and lines already on the map stay.
        stations.clear();

        // With a null body Volley sends this as a GET, and delivers the listeners on the main
        // thread.
        JsonObjectRequest syncRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.d("Response", response.toString());

                    // Any code other than 200 dismisses the dialog and closes the screen.
                    if (response.getInt("response_code") == 200) {

                        try {

                            if (response.getInt("response_code") == 200) {
                                JSONArray oJsonArray = response.getJSONArray("route");

                                // An empty route array makes this index -1, which throws
                                // JSONException; the inner catch dismisses the dialog and nothing
                                // is drawn.
                                JSONObject ojsonObject = oJsonArray.getJSONObject(oJsonArray.length() - 1);
                                // String.valueOf then parseDouble accepts lat and lng whether the
                                // JSON holds them as numbers or as strings.
                                latLng_cam = new LatLng(Double.parseDouble(String.valueOf(ojsonObject.get("lat"))),
                                        Double.parseDouble(String.valueOf(ojsonObject.get("lng"))));

                                for (int i = 0; i < oJsonArray.length(); i++) {
                                    JSONObject ojsonObject1 = oJsonArray.getJSONObject(i);
                                    Info_model info_model = new Info_model();
                                    Log.d("latlng", ojsonObject1.get("lat") + " , " + ojsonObject1.get("lng"));

                                    latLng = new LatLng(Double.parseDouble(String.valueOf(ojsonObject1.get("lat"))),
                                            Double.parseDouble(String.valueOf(ojsonObject1.get("lng"))));
                                    // The station code, not the full name, is what gets stored.
                                    info_model.setName(ojsonObject1.getString("code"));

                                    // A point with lat or lng exactly 0 counts as having no
                                    // position. It gets no marker or line point but is still added
                                    // to stations below.
                                    if (Double.parseDouble(String.valueOf(ojsonObject1.get("lat"))) != 0 &&
                                            Double.parseDouble(String.valueOf(ojsonObject1.get("lng"))) != 0) {

                                        // MainActivity.stops is read at the same index i. It must
                                        // hold at least as many entries as the route, in the same
                                        // station order.
                                        if (MainActivity.stops.get(i).isArrived()) {
                                            // Runs once per arrived station, so latLng_cur ends on
                                            // the last one in route order. With arrived flags
                                            // true, true, false it is the second station.
                                            drawPolyline_dep(latLng);
                                            latLng_cur = new LatLng(Double.parseDouble(String.valueOf(ojsonObject1.get("lat"))),
                                                    Double.parseDouble(String.valueOf(ojsonObject1.get("lng"))));

                                            cur_name = ojsonObject1.getString("fullname");

                                            // Arrived stations get a green marker titled with the
                                            // full name and a fixed snippet.
                                            googleMap.addMarker(new MarkerOptions().position(latLng).snippet(
                                                    "Departed at "
                                            )
                                            .title(ojsonObject1.getString("fullname")))
                                            .setIcon(BitmapDescriptorFactory
                                                        .defaultMarker(BitmapDescriptorFactory.HUE_GREEN));

                                        } else  if (!MainActivity.stops.get(i).isArrived()){
                                            // Unreached stations get a red marker with no title or
                                            // snippet.
                                            drawPolyline(latLng);
                                            googleMap.addMarker(new MarkerOptions().position(latLng))
                                                    .setIcon(BitmapDescriptorFactory
                                                            .defaultMarker(BitmapDescriptorFactory.HUE_RED));

                                        }
                                    }
                                    // Added for every route entry, including skipped ones, so
                                    // stations stays index-aligned with the route array.
                                    stations.add(info_model);

                                }
                                // Dismissed before the camera moves, so the map is visible while
                                // it repositions.
                                progressDialog.dismiss();
                                if(latLng_cur != null) {

                                    MarkerOptions center = new MarkerOptions();
                                    center.position(latLng_cur)
                                            .title("Current Station")
                                            .snippet(cur_name);
                                    center.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE));

                                    // Adding a marker
                                    googleMap.addMarker(center).showInfoWindow();
                                    // Centres on the current station at zoom 10; the blue marker's
                                    // info window opens on it.
                                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng_cur, 10));
                                    googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng_cur));
                                }else {
                                    // With no arrived station the camera goes to the last route
                                    // entry at zoom 10, which is (0,0) if that entry had zero
                                    // coordinates.
                                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng_cam, 10));
                                }

                            }
                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                        progressDialog.dismiss();

                        }

                    } else {

                        progressDialog.dismiss();
                        finish();
                    }
                } catch (JSONException e) {
                    progressDialog.dismiss();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On network or HTTP failure only the dialog closes; the screen stays open with an
                // empty map.
                progressDialog.dismiss();
            }
        });

        // Adding request to request queue
        Application.getInstance().addToRequestQueue(syncRequest);
    }

    /**
     * Installs a custom info window body for every marker on the map.
     */
    public void setInfo() {
        googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // Returning null keeps the default window frame, so getInfoContents supplies only
                // the inner view.
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                // A new view is inflated each time a window opens; the map renders it as a
                // snapshot.
                View v = getLayoutInflater().inflate(R.layout.info_window, null);
                LatLng latLng = marker.getPosition();
                Info_model info_model = new Info_model();
                tvLat = ((TextView) v.findViewById(R.id.tv_lat));
                tvLng = ((TextView) v.findViewById(R.id.tv_lng));
                tvLat.setText(info_model.getName());
                // Shows the tapped marker's own longitude, read from its position.
                tvLng.setText("Longitude:" + latLng.longitude);
                return v;
            }
        });
    }
}
