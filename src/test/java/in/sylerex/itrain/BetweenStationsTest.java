/*
 * Walks the between-stations screen for NDLS to BCT. It picks a date, waits for the list, checks
 * which trains show with their times, days and classes, and checks where each card's buttons lead.
 * Dates come from near, so the chosen weekday stays in the server's year. A wrong key checks that
 * a failed answer still closes the progress dialog.
 */
package in.sylerex.itrain;

import static in.sylerex.itrain.LiveStatusTest.awaitLoaded;
import static in.sylerex.itrain.LiveStatusTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import in.sylerex.itrain.activity.Between_sattion_Activity;
import in.sylerex.itrain.activity.Details_activity;
import in.sylerex.itrain.uttils.Url_Uttil;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BetweenStationsTest extends AppTest {
    /**
     * The day of the week nearest the server's date in the server's year, which the server gives the
     * dd-MM the app sends.
     */
    static LocalDate near(DayOfWeek day) {
        // The server's date is tomorrow, matching the clock fixed in AppTest.
        LocalDate serverDay = LocalDate.now().plusDays(1);
        LocalDate next = serverDay.with(TemporalAdjusters.nextOrSame(day));
        // The app sends only day and month, so a date in the next year would be read as a
        // different weekday. Example: if tomorrow is a Wednesday that ends the year, the next
        // Monday falls in the new year, so previousOrSame goes back two days to the Monday before.
        return next.getYear() == serverDay.getYear() ? next : serverDay.with(TemporalAdjusters.previousOrSame(day));
    }

    /** Opens NDLS to BCT, picks the date and returns the laid-out cards. */
    static ViewGroup cards(LocalDate date) throws Exception {
        // The same two extras the recent-pairs list puts in its intent.
        Between_sattion_Activity between = Robolectric.buildActivity(Between_sattion_Activity.class,
                new Intent().putExtra("from", "NDLS").putExtra("to", "BCT")).setup().get();
        // Lets the load started by the screen itself finish before the date changes.
        awaitLoaded();
        // Months are passed zero-based, as DatePickerDialog's listener passes them, hence
        // getMonthValue() - 1.
        between.onDateSet(null, date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // The label shows only day and month, so day 5 of month 3 reads 05-03.
        assertEquals(DateTimeFormatter.ofPattern("dd-MM").format(date), text(between, R.id.date));
        awaitLoaded();
        // Waits for the reload for the new date before laying out the cards.
        return laidOut(between.findViewById(R.id.recycler_view));
    }

    @Test
    public void onAMondayBothTrainsShowWithTimesDaysAndClasses() throws Exception {
        ViewGroup cards = cards(near(DayOfWeek.MONDAY));
        // Two cards show because 12951 runs daily and 02951 runs on Mondays, Wednesdays and
        // Fridays, as the day lists below confirm.
        assertEquals(2, cards.getChildCount());
        View rajdhani = cards.getChildAt(0);
        assertEquals("12951  -  Mumbai Rajdhani Express", text(rajdhani, R.id.station));
        // The duration crosses midnight: 16:55 to 24:00 is 7:05, and adding 8:35 gives 15:40. For
        // 02951 below, 11:00 to 06:30 the next day gives 19:30.
        assertEquals("16:55 : NDLS ---> 08:35 : BCT,  Time : 15:40", text(rajdhani, R.id.arrival));
        assertEquals("MON  TUE  WED  THU  FRI  SAT  SUN", text(rajdhani, R.id.mn));
        assertEquals("1A  2A  3A", text(rajdhani, R.id.su));
        View special = cards.getChildAt(1);
        assertEquals("02951  -  Mumbai Special Express", text(special, R.id.station));
        assertEquals("11:00 : NDLS ---> 06:30 : BCT,  Time : 19:30", text(special, R.id.arrival));
        assertEquals("MON  WED  FRI", text(special, R.id.mn));
        assertEquals("2A  3A  SL", text(special, R.id.su));
    }

    @Test
    public void onATuesdayOnlyTheDailyTrainShows() throws Exception {
        // Tuesday is not one of 02951's running days, so only the daily 12951 remains.
        ViewGroup cards = cards(near(DayOfWeek.TUESDAY));
        assertEquals(1, cards.getChildCount());
        assertEquals("12951  -  Mumbai Rajdhani Express", text(cards.getChildAt(0), R.id.station));
    }

    @Test
    public void anAnswerOtherThan200ClosesTheDialog() throws Exception {
        // A key the server rejects gives a non-200 answer. The test passes only if the progress
        // dialog still goes away, because awaitLoaded times out otherwise.
        Url_Uttil.getApiKey = "wrong";
        Robolectric.buildActivity(Between_sattion_Activity.class,
                new Intent().putExtra("from", "NDLS").putExtra("to", "BCT")).setup();
        awaitLoaded();
    }

    /**
     * Each card's two buttons must carry that card's own train number, so both positions are
     * checked to catch a listener bound to the wrong row.
     */
    @Test
    public void eachCardOpensLiveStatusAndScheduleOfItsTrain() throws Exception {
        ViewGroup cards = cards(near(DayOfWeek.MONDAY));
        String[] trains = {"12951", "02951"};
        for (int i = 0; i < trains.length; i++) {
            cards.getChildAt(i).findViewById(R.id.live).performClick();
            // nextStarted removes the intent it returns, so the schedule check below reads a
            // different start.
            Intent live = nextStarted();
            assertEquals(MainActivity.class.getName(), live.getComponent().getClassName());
            assertEquals(trains[i], live.getStringExtra("train_no"));
            cards.getChildAt(i).findViewById(R.id.scedule).performClick();
            Intent schedule = nextStarted();
            assertEquals(Details_activity.class.getName(), schedule.getComponent().getClassName());
            assertEquals(trains[i], schedule.getStringExtra("train_no"));
        }
    }
}
