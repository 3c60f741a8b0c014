/*
 * Checks that a PNR entered on the search screen is kept as a saved trip. After its status has
 * loaded, reopening the search screen lists exactly one trip, and tapping that trip starts
 * PNR_activity with the same PNR as its pnr extra.
 */
package in.sylerex.itrain;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import in.sylerex.itrain.activity.Home_Activity;
import in.sylerex.itrain.activity.PNR_SerachActivity;
import in.sylerex.itrain.activity.PNR_activity;

import org.junit.Test;

public class PnrSearchTest extends AppTest {
    @Test
    public void savedTripsAreListedAndATappedOneOpensItsStatus() throws Exception {
        Home_Activity home = HomeTest.startHome();
        home.findViewById(R.id.pnr).performClick();
        PNR_SerachActivity pnrScreen = open(PNR_SerachActivity.class);
        pnrScreen.<TextView>findViewById(R.id.pnr).setText("4512345678");
        final PNR_activity status = open(PNR_activity.class);
        // Waits until the status has loaded before the list is checked.
        await(() -> status.<TextView>findViewById(R.id.from).getText().length() > 0);

        home.findViewById(R.id.pnr).performClick();
        RecyclerView trips = open(PNR_SerachActivity.class).findViewById(R.id.recycler_view);
        assertEquals(1, trips.getAdapter().getItemCount());
        clickRow(trips, 0);
        assertEquals("4512345678", open(PNR_activity.class).getIntent().getStringExtra("pnr"));
    }
}
