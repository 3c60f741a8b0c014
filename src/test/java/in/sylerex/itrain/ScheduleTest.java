/*
 * Tests the schedule screen. The home schedule button leads through Train_search to
 * Details_activity, whose header and per-stop rows are checked for train 12951. An unknown train
 * number gets a retry alert whose button raises a fresh one, and with a rejected key the loading
 * only has to finish.
 */
package in.sylerex.itrain;

import static in.sylerex.itrain.LiveStatusTest.awaitAlert;
import static in.sylerex.itrain.LiveStatusTest.awaitLoaded;
import static in.sylerex.itrain.LiveStatusTest.message;
import static in.sylerex.itrain.LiveStatusTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import in.sylerex.itrain.activity.Details_activity;
import in.sylerex.itrain.activity.Home_Activity;
import in.sylerex.itrain.activity.Train_search;
import in.sylerex.itrain.uttils.Url_Uttil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ScheduleTest extends AppTest {
    @Test
    public void aTrainPickedForScheduleShowsItsHeaderAndOneRowPerStop() throws Exception {
        Home_Activity home = HomeTest.startHome();
        home.findViewById(R.id.schedule).performClick();
        Train_search search = open(Train_search.class);
        ((EditText) search.findViewById(R.id.train_no)).setText("12951");
        clickRow(search.findViewById(R.id.recycler_view), 0);
        Details_activity schedule = open(Details_activity.class);
        awaitLoaded();

        assertEquals("12951 - Mumbai Rajdhani Express", text(schedule, R.id.location));
        assertEquals("New Delhi-NDLS  to  Mumbai Central-BCT", text(schedule, R.id.current_station));
        // Each class and each day is prefixed with two spaces, hence the leading spaces in both
        // strings.
        assertEquals("  1A  2A  3A", text(schedule, R.id.class_available));
        assertEquals("  MON  TUE  WED  THU  FRI  SAT  SUN", text(schedule, R.id.days));
        // Two spaces also sit between the distance and its unit.
        assertEquals("1384  kms", text(schedule, R.id.distance));
        ViewGroup rows = laidOut(schedule.findViewById(R.id.recycler_view));
        assertEquals(5, rows.getChildCount());
        // Row 2 is the third stop, as its id field of 3 shows; the fields are joined with single
        // spaces only so that one assertion can compare them.
        View rtm = rows.getChildAt(2);
        String[] shown = {text(rtm, R.id.id), text(rtm, R.id.name), text(rtm, R.id.code), text(rtm, R.id.arr),
                text(rtm, R.id.dep), text(rtm, R.id.day), text(rtm, R.id.dis)};
        assertEquals("3 Ratlam Jn RTM 01:15 01:18 2 731", String.join(" ", shown));
    }

    @Test
    public void anUnknownTrainOffersRetryWhichAsksAgain() throws Exception {
        // The activity is built directly from an intent, so no search step is needed for an
        // arbitrary number.
        Robolectric.buildActivity(Details_activity.class, new Intent().putExtra("train_no", "99999")).setup();
        AlertDialog dialog = awaitAlert(null);
        assertEquals("Try Again Once pls...:)", message(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNotSame(dialog, awaitAlert(dialog));
    }

    @Test
    public void anAnswerOtherThan200Or204ClosesTheDialog() throws Exception {
        Url_Uttil.getApiKey = "wrong";
        Robolectric.buildActivity(Details_activity.class, new Intent().putExtra("train_no", "12951")).setup();
        // Nothing is asserted: the test passes once awaitLoaded returns, meaning the loading ended
        // despite the rejected key.
        awaitLoaded();
    }
}
