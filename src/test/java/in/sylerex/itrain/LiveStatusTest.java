/*
 * Exercises the live-status screen, MainActivity, against the server's fixed clock. It covers
 * today's run of 12951 between RTM and BRC, a late arrival whose times fall on either side of
 * midnight, a stop not yet reached and a refresh, an unknown train, a day 02951 does not run, and
 * a rejected key. The static helpers wait on Robolectric's dialog and looper state, read texts and
 * drawable resource ids, and are reused by BetweenStationsTest and HomeTest.
 */
package in.sylerex.itrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import in.sylerex.itrain.uttils.Url_Uttil;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LiveStatusTest extends AppTest {
    /**
     * Day first with a four-digit year, as in the 11-03-2025 of the late-arrival body below.
     */
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    /**
     * Opens the screen directly with the train_no extra, skipping home and search, and returns
     * once its first request has finished.
     */
    static MainActivity live(String train) throws Exception {
        MainActivity live = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("train_no", train)).setup().get();
        awaitLoaded();
        return live;
    }

    /** Waits until no request's progress dialog shows. */
    static void awaitLoaded() throws Exception {
        // ShadowDialog keeps every dialog ever shown, so this waits until none of the progress
        // dialogs is still showing. A screen that never shows one returns at once.
        await(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    /** Waits for an alert dialog other than the given one and returns it. */
    static AlertDialog awaitAlert(final Dialog previous) throws Exception {
        // The identity check against previous skips an alert already on screen, so a retry must
        // raise a new dialog object. Passing null accepts the first alert.
        await(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(AlertDialog dialog) {
        // android.R.id.message is the platform id of an AlertDialog's message view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        // Searching from the decor view reaches every view in the activity's window.
        return text(activity.getWindow().getDecorView(), id);
    }

    static int res(Drawable drawable) {
        // Robolectric records the resource each drawable came from, so backgrounds and icons can
        // be compared by resource id.
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** Selects the stop in the spinner and waits for the card to show the station. */
    static void select(final MainActivity live, int stop, final String station) throws Exception {
        ((Spinner) live.findViewById(R.id.spinner)).setSelection(stop);
        // Selecting a stop fires the screen's listener, so the wait is on the card's station text
        // rather than on the selection itself.
        await(() -> text(live, R.id.station).equals(station));
    }

    /**
     * All four views must agree: both status backgrounds use one drawable and both icons use
     * another.
     */
    static void assertStatus(MainActivity live, int background, int icon) {
        assertEquals(background, res(live.findViewById(R.id.arrived_status).getBackground()));
        assertEquals(background, res(live.findViewById(R.id.departed_status).getBackground()));
        assertEquals(icon, res(((ImageView) live.findViewById(R.id.has_arrived)).getDrawable()));
        assertEquals(icon, res(((ImageView) live.findViewById(R.id.har_dep)).getDrawable()));
    }

    @Test
    public void todaysRunShowsWhereTheTrainIsAndTheChosenStop() throws Exception {
        // Reaching the screen through home and search checks the whole walk, not just the extra.
        final MainActivity live = ApiKeyTest.liveStatus(HomeTest.startHome(), "12951");
        awaitLoaded();
        // At 02:00 tomorrow the train has left RTM but not reached BRC, so the text names both
        // stations.
        assertEquals("Train has departed from Ratlam Jn (RTM) and is heading to Vadodara Jn (BRC)",
                text(live, R.id.location));
        assertEquals("RTM", text(live, R.id.current_station));
        assertEquals("BRC", text(live, R.id.next_station));
        assertEquals("261 KMs", text(live, R.id.distance));
        Spinner spinner = live.findViewById(R.id.spinner);
        // Five stops fill the spinner, each shown as code, two spaces, a dash and the name.
        assertEquals(5, spinner.getCount());
        assertEquals("NDLS  - New Delhi", spinner.getItemAtPosition(0));

        // Position 2 is RTM, the last stop the train has left.
        select(live, 2, "Station : Ratlam Jn / [RTM ] ");
        // The run left NDLS today at 16:55, so its 01:15 arrival at RTM falls on tomorrow's date.
        String tomorrow = DMY.format(LocalDate.now().plusDays(1));
        assertEquals("Departed on time", text(live, R.id.position_train));
        assertEquals("Scheduled :  01:15 | " + tomorrow, text(live, R.id.arrival));
        assertEquals("Exp./Act.   :  01:15 | " + tomorrow, text(live, R.id.arr_exp));
        // Departure shows times only, without the date the two arrival lines carry.
        assertEquals("Scheduled : 01:18 | Exp./Act. : 01:18", text(live, R.id.depart));
        // A stop already passed uses status_bg and the check icon on all four views.
        assertStatus(live, R.drawable.status_bg, R.drawable.ic_check_circle_black_24dp);
    }

    @Test
    public void aLateArrivalShowsEachTimeWithItsOwnDate() throws Exception {
        // The body holds one stop, KOTA, scheduled at 23:40 on one day but reached at 00:20 the
        // next. Each arrival line must therefore carry its own date rather than the scheduled one.
        HttpServer late = answering("{'response_code':200,'position':'Train has reached Kota Jn (KOTA)',"
                + "'current_station':{'no':1,'distance':465,'station_':{'code':'KOTA'}},'route':[{'status':'Arrived',"
                + "'station_':{'code':'KOTA','name':'Kota Jn'},'scharr':'23:40','scharr_date':'11-03-2025',"
                + "'actarr':'00:20','actarr_date':'12-03-2025','schdep':'23:50','actdep':'00:30',"
                + "'has_arrived':true,'has_departed':false,'distance':465}]}");
        MainActivity live = live("12951");
        // Stopped once loaded, since the screen already holds the answer.
        late.stop(0);
        assertEquals("Scheduled :  23:40 | 11-03-2025", text(live, R.id.arrival));
        assertEquals("Exp./Act.   :  00:20 | 12-03-2025", text(live, R.id.arr_exp));
    }

    @Test
    public void aStopNotReachedIsRedAndRefreshReloadsKeepingTheStop() throws Exception {
        final MainActivity live = live("12951");
        // Position 3 is BRC, which the train has not reached at the fixed clock.
        select(live, 3, "Station : Vadodara Jn / [BRC ] ");
        assertEquals("Yet to arrive", text(live, R.id.position_train));
        // A stop still ahead uses bg_status_red and the cancel icon on all four views.
        assertStatus(live, R.drawable.bg_status_red, R.drawable.ic_cancel_black_24dp);

        ((TextView) live.findViewById(R.id.location)).setText("");
        // The location was blanked just before, so a filled one proves the refresh reloaded. The
        // station check shows the chosen stop stayed at BRC.
        live.findViewById(R.id.refresh).performClick();
        awaitLoaded();
        assertTrue(text(live, R.id.location).startsWith("Train has departed from Ratlam Jn"));
        assertEquals("Station : Vadodara Jn / [BRC ] ", text(live, R.id.station));
        // Still five entries, so the refresh replaced the spinner's list rather than appending to
        // it.
        assertEquals(5, ((Spinner) live.findViewById(R.id.spinner)).getCount());
    }

    @Test
    public void anUnknownTrainOffersRetryWhichAsksAgain() throws Exception {
        // A train number the server does not know.
        live("99999");
        AlertDialog dialog = awaitAlert(null);
        assertEquals("Try again once Pls.. :)", message(dialog));
        // The positive button retries, and a new alert object, not the old one shown again, proves
        // a second request ran.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNotSame(dialog, awaitAlert(dialog));
    }

    @Test
    public void aDayTheTrainDoesNotRunOffersToChangeTheDate() throws Exception {
        MainActivity live = live("02951");
        LocalDate day = LocalDate.now().plusDays(1);
        // Steps from tomorrow to the first day 02951 does not run. Because none of Monday,
        // Wednesday and Friday is followed by another running day, this takes at most one step.
        while (day.getDayOfWeek() == DayOfWeek.MONDAY || day.getDayOfWeek() == DayOfWeek.WEDNESDAY
                || day.getDayOfWeek() == DayOfWeek.FRIDAY) {
            day = day.plusDays(1);
        }
        // Remembering the latest dialog lets awaitAlert skip any alert shown before the date
        // changed.
        Dialog before = ShadowDialog.getLatestDialog();
        live.onDateSet(null, day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // The label does not pad the day, so the 5th shows as 5 followed by -MM-yyyy, while month
        // and year are padded.
        assertEquals(day.getDayOfMonth() + "-" + DateTimeFormatter.ofPattern("MM-yyyy").format(day),
                text(live, R.id.date));
        AlertDialog dialog = awaitAlert(before);
        assertEquals("Train is not scheduled to run on this day", message(dialog));
        assertEquals("Change Date", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void anyOtherCodeToastsServerErrorAndCloses() throws Exception {
        // A rejected key gives a code the screen has no special case for, so it toasts and
        // finishes instead of offering a retry.
        Url_Uttil.getApiKey = "wrong";
        MainActivity live = live("12951");
        // ShadowToast keeps the text of the latest toast even after the toast would have hidden.
        assertEquals("Server Error", ShadowToast.getTextOfLatestToast());
        assertTrue(live.isFinishing());
    }
}
