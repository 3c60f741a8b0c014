/*
 * Drives the map screen from a live status for train 12951 and reads back what the activity gave
 * the recording GoogleMap: markers and polylines in the order added, and the last camera target.
 * liveStatus loads the status, and openMap taps the map button and waits for the map. The two
 * tests check each stop's colour and title, once as loaded and once with the date moved three days
 * ahead so that no stop is reached.
 */
package in.sylerex.itrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import in.sylerex.itrain.map.Map_Acivity;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MapTest extends AppTest {
    /** Opens the map from a loaded live status and waits for its route. */
    static GoogleMap openMap(MainActivity live) throws Exception {
        live.findViewById(R.id.map).performClick();
        Map_Acivity map = open(Map_Acivity.class);
        // A one-slot array lets the lambda below store the map, since a lambda may only capture
        // effectively final locals.
        final GoogleMap[] googleMap = new GoogleMap[1];
        ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(ready -> googleMap[0] = ready);
        // The map's camera target stays null until moveCamera is called, so this waits until the
        // activity has placed its camera, not just until the map is handed over.
        await(() -> googleMap[0] != null && googleMap[0].getCameraTarget() != null);
        return googleMap[0];
    }

    static MainActivity liveStatus() throws Exception {
        final MainActivity live = ApiKeyTest.liveStatus(HomeTest.startHome(), "12951");
        // Waits until the status answer has filled the location text.
        await(() -> live.<TextView>findViewById(R.id.location).getText().length() > 0);
        return live;
    }

    static void assertMarker(Marker marker, String title, float hue) {
        assertEquals(title, marker.getTitle());
        // A delta of 0 makes the hue comparison exact.
        assertEquals(hue, marker.getIcon().getHue(), 0);
    }

    @Test
    public void reachedStopsAreGreenTheOthersRedAndTheCameraOnTheCurrentStation() throws Exception {
        GoogleMap map = openMap(liveStatus());
        List<Marker> markers = map.getMarkers();
        // Six markers here against five when no stop is reached; the extra one is the blue
        // current-station marker, added last.
        assertEquals(6, markers.size());
        assertMarker(markers.get(0), "New Delhi", BitmapDescriptorFactory.HUE_GREEN);
        assertMarker(markers.get(2), "Ratlam Jn", BitmapDescriptorFactory.HUE_GREEN);
        assertMarker(markers.get(3), null, BitmapDescriptorFactory.HUE_RED);
        assertMarker(markers.get(4), null, BitmapDescriptorFactory.HUE_RED);
        assertMarker(markers.get(5), "Current Station", BitmapDescriptorFactory.HUE_BLUE);
        assertEquals("Ratlam Jn", markers.get(5).getSnippet());
        // The camera target equals the position of marker 2, the last green stop, not that of the
        // current-station marker.
        assertEquals(markers.get(2).getPosition(), map.getCameraTarget());
        List<Polyline> lines = map.getPolylines();
        assertEquals(4, lines.size());
        assertEquals(3, lines.get(1).getPoints().size());
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.polylineFillColor_new), lines.get(1).getColor());
        assertEquals(2, lines.get(3).getPoints().size());
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.polylineFillColor), lines.get(3).getColor());
    }

    @Test
    public void withNoStopReachedTheCameraGoesToTheLastStop() throws Exception {
        final MainActivity live = liveStatus();
        LocalDate later = LocalDate.now().plusDays(3);
        // onDateSet takes a zero-based month, as DatePickerDialog supplies it, hence the minus
        // one.
        live.onDateSet(null, later.getYear(), later.getMonthValue() - 1, later.getDayOfMonth());
        // Waits for the status to reload for the new date before the map is opened.
        await(() -> live.<TextView>findViewById(R.id.location).getText().toString().contains("yet to start"));
        GoogleMap map = openMap(live);
        // With no stop reached there is no current-station marker, and no stop marker has a title.
        assertEquals(5, map.getMarkers().size());
        for (Marker marker : map.getMarkers()) {
            assertMarker(marker, null, BitmapDescriptorFactory.HUE_RED);
        }
        assertEquals(new LatLng(18.9696, 72.8194), map.getCameraTarget());
    }
}
