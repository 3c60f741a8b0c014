/*
 * Tests the PNR status screen against the test server: header fields, chart colour, passenger
 * rows, saving the booking as a Realm trip, refresh, and the error paths for a rejected key, an
 * unknown PNR and an unreachable service. pnr builds the activity straight from an intent, while
 * the first test reaches it from the home screen. assertChart and assertPassengers hold the
 * expectations that several tests share.
 */
package in.sylerex.itrain;

import static in.sylerex.itrain.LiveStatusTest.awaitAlert;
import static in.sylerex.itrain.LiveStatusTest.awaitLoaded;
import static in.sylerex.itrain.LiveStatusTest.message;
import static in.sylerex.itrain.LiveStatusTest.res;
import static in.sylerex.itrain.LiveStatusTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import in.sylerex.itrain.activity.PNR_activity;
import in.sylerex.itrain.model.Trip_Model;
import in.sylerex.itrain.realm.RealmController;
import in.sylerex.itrain.uttils.Url_Uttil;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PnrStatusTest extends AppTest {
    static PNR_activity pnr(String pnr) throws Exception {
        // setup runs the activity through create, start and resume, so its fetch is already under
        // way when awaitLoaded is called.
        PNR_activity status = Robolectric.buildActivity(PNR_activity.class, new Intent().putExtra("pnr", pnr)).setup().get();
        awaitLoaded();
        return status;
    }

    static void assertChart(PNR_activity status, int background, int icon) {
        assertEquals(background, res(status.findViewById(R.id.cur_layout).getBackground()));
        assertEquals(icon, res(((ImageView) status.findViewById(R.id.tick)).getDrawable()));
    }

    /** Checks the three passengers of 2123456789: only the RAC one is red. */
    static void assertPassengers(PNR_activity status) {
        ViewGroup rows = laidOut(status.findViewById(R.id.recycler_view));
        assertEquals(3, rows.getChildCount());
        String[] current = {"CNF", "RAC 12", "CNF"};
        for (int i = 0; i < current.length; i++) {
            assertEquals(current[i], text(rows.getChildAt(i), R.id.current));
            int background = i == 1 ? R.drawable.bg_status_red : R.drawable.status_bg;
            assertEquals("row " + i, background, res(rows.getChildAt(i).findViewById(R.id.cur_layout).getBackground()));
        }
    }

    @Test
    public void aPnrTypedAtHomeShowsTheBookingAndIsSavedAsATrip() throws Exception {
        ((EditText) HomeTest.startHome().findViewById(R.id.pnr_no)).setText("2123456789");
        PNR_activity status = open(PNR_activity.class);
        awaitLoaded();
        assertEquals("Mumbai Special Express - 02951", text(status, R.id.train_name));
        assertEquals("NDLS New Delhi ST Surat", text(status, R.id.from) + " " + text(status, R.id.from_name)
                + " " + text(status, R.id.to) + " " + text(status, R.id.to_name));
        assertEquals("SL", text(status, R.id.class_type));
        // The journey date is zero-padded and the start-date line is not, so both formats are
        // pinned.
        assertEquals("12-03-2025", text(status, R.id.journey_date));
        assertEquals("Start Date : 12-3-2025", text(status, R.id.date));
        assertEquals("3", text(status, R.id.passengers));
        // This PNR's chart shows red with a cancel icon; 4512345678 below gets status_bg with a
        // check icon.
        assertChart(status, R.drawable.bg_status_red, R.drawable.ic_cancel_black_24dp);
        assertPassengers(status);

        List<Trip_Model> trips = RealmController.getInstance().getPNR();
        // Loading the status alone stores the booking: one trip, with its PNR kept as a Long.
        assertEquals(1, trips.size());
        assertEquals(Long.valueOf(2123456789L), trips.get(0).getPNR());
        assertEquals("Mumbai Special Express - 02951", trips.get(0).getTrain_detail());
    }

    @Test
    public void aPreparedChartIsGreen() throws Exception {
        assertChart(pnr("4512345678"), R.drawable.status_bg, R.drawable.ic_check_circle_black_24dp);
    }

    @Test
    public void addTripKeepsOneTripForThePnr() throws Exception {
        // Loading already saves the trip, so after the add button exactly one must remain rather
        // than two.
        pnr("2123456789").findViewById(R.id.addtptrip).performClick();
        List<Trip_Model> trips = RealmController.getInstance().getPNR();
        assertEquals(1, trips.size());
        assertEquals(Long.valueOf(2123456789L), trips.get(0).getPNR());
        assertEquals("NDLS", trips.get(0).getFrom());
        assertEquals("Mumbai Special Express - 02951", trips.get(0).getTrain_detail());
    }

    @Test
    public void refreshFetchesAgain() throws Exception {
        PNR_activity status = pnr("2123456789");
        // Rows are laid out before the refresh so that the list is rebound rather than drawn for
        // the first time.
        laidOut(status.findViewById(R.id.recycler_view));
        ((TextView) status.findViewById(R.id.train_name)).setText("");
        shadowOf(status).clickMenuItem(R.id.action_refresh);
        awaitLoaded();
        assertEquals("Mumbai Special Express - 02951", text(status, R.id.train_name));
        assertPassengers(status);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRecycledRacRowShowsAConfirmedPassengerGreen() throws Exception {
        RecyclerView rows = (RecyclerView) laidOut(pnr("2123456789").findViewById(R.id.recycler_view));
        RecyclerView.ViewHolder rac = rows.findViewHolderForAdapterPosition(1);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) rows.getAdapter()).onBindViewHolder(rac, 0);
        assertEquals(R.drawable.status_bg, res(rac.itemView.findViewById(R.id.cur_layout).getBackground()));
    }

    @Test
    public void aRefreshAnswerMissingAFieldEmptiesTheList() throws Exception {
        PNR_activity status = pnr("2123456789");
        laidOut(status.findViewById(R.id.recycler_view));
        // The refresh is answered with only a response code of 200 and none of the booking fields.
        HttpServer broken = answering("{'response_code':200}");
        shadowOf(status).clickMenuItem(R.id.action_refresh);
        awaitLoaded();
        // stop(0) shuts the server down without waiting for open exchanges to finish.
        broken.stop(0);
        assertEquals(0, laidOut(status.findViewById(R.id.recycler_view)).getChildCount());
    }

    @Test
    public void anyOtherCodeToastsServerErrorAndAsksNoMore() throws Exception {
        // A key the server rejects brings a code that is neither success nor one of the handled
        // errors, which ends in the Server Error toast.
        Url_Uttil.getApiKey = "wrong";
        pnr("2123456789");
        assertEquals("Server Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownPnrSaysItIsTooOldOrNotYetGenerated() throws Exception {
        pnr("1111111111");
        AlertDialog dialog = awaitAlert(null);
        assertEquals("PNR you are trying is either too old or PNR not yet generated !", message(dialog));
    }

    @Test
    public void aServiceDownOffersRetryWhichAsksAgain() throws Exception {
        // Pointing the base URL at a path under the server makes the request end in the
        // service-down alert.
        Url_Uttil.baseURL = server.baseUrl() + "x/";
        pnr("2123456789");
        AlertDialog dialog = awaitAlert(null);
        assertEquals("Service Down, Try Again!", message(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Retry must raise a new alert: awaitAlert is handed the old dialog, and the result must
        // not be that same object.
        assertNotSame(dialog, awaitAlert(dialog));
    }
}
