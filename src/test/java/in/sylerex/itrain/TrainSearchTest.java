/*
 * Tests the train search shared by live status, schedule and fare. The same Train_search screen
 * opens MainActivity, Details_activity or Fare_Activity depending on which home button opened it,
 * and a tapped train is saved once as a recent search.
 */
package in.sylerex.itrain;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import in.sylerex.itrain.activity.Details_activity;
import in.sylerex.itrain.activity.Fare_Activity;
import in.sylerex.itrain.activity.Home_Activity;
import in.sylerex.itrain.activity.Train_search;
import in.sylerex.itrain.realm.RealmController;

import org.junit.Test;

public class TrainSearchTest extends AppTest {
    @Test
    public void aTappedTrainIsStoredOnceAsRecentAndOpensLiveStatusScheduleOrFare() throws Exception {
        Home_Activity home = HomeTest.startHome();
        home.findViewById(R.id.train_status).performClick();
        Train_search search = open(Train_search.class);
        RecyclerView results = search.findViewById(R.id.recycler_view);
        EditText field = search.findViewById(R.id.train_no);
        field.setText("129");
        // Part of a number gives one match, and a lower-case word of the name gives two.
        assertEquals(1, results.getAdapter().getItemCount());
        field.setText("rajdhani");
        assertEquals(2, results.getAdapter().getItemCount());
        field.setText("12951");
        // Two taps on the same train check that the recent list gains no duplicate.
        for (int tap = 0; tap < 2; tap++) {
            clickRow(results, 0);
            Intent intent = nextStarted();
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("12951", intent.getStringExtra("train_no"));
        }
        assertEquals(1, RealmController.getInstance().getRecent_search("").size());

        home.findViewById(R.id.schedule).performClick();
        search = open(Train_search.class);
        RecyclerView recents = search.findViewById(R.id.recycler_search);
        // Once a train has been tapped, the recent list shows on a newly opened search screen.
        assertEquals(View.VISIBLE, recents.getVisibility());
        assertEquals(1, recents.getAdapter().getItemCount());
        clickRow(recents, 0);
        Intent intent = nextStarted();
        assertEquals(Details_activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("12951", intent.getStringExtra("train_no"));

        home.findViewById(R.id.fare).performClick();
        // The fare path reuses the same recent list, and its first row starts Fare_Activity.
        clickRow(open(Train_search.class).findViewById(R.id.recycler_search), 0);
        assertEquals(Fare_Activity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
