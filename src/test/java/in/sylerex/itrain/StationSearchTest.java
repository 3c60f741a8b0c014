/*
 * Tests the between-stations search. Each field is filled by typing and then tapping the first
 * suggestion. A search starts Between_sattion_Activity with the two codes and records the pair
 * once as a recent, and a recent row opens the same pair. A search with one field empty only shows
 * a toast.
 */
package in.sylerex.itrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import in.sylerex.itrain.activity.Between_sattion_Activity;
import in.sylerex.itrain.activity.Home_Activity;
import in.sylerex.itrain.activity.Train_BW_Search;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StationSearchTest extends AppTest {
    static void pick(Train_BW_Search search, int field, String text) {
        search.<android.widget.EditText>findViewById(field).setText(text);
        // Tapping the first suggestion is what fills the field with code and name, not the typed
        // text.
        clickRow(search.findViewById(R.id.recycler_view), 0);
    }

    static void assertOpensPair(Intent intent) {
        assertEquals(Between_sattion_Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("NDLS", intent.getStringExtra("from"));
        assertEquals("BCT", intent.getStringExtra("to"));
    }

    @Test
    public void searchStoresThePairOnceAndItsRecentRowOpensItsList() throws Exception {
        Home_Activity home = HomeTest.startHome();
        home.findViewById(R.id.between_station).performClick();
        Train_BW_Search search = open(Train_BW_Search.class);
        RecyclerView suggestions = search.findViewById(R.id.recycler_view);
        search.<android.widget.EditText>findViewById(R.id.from).setText("N");
        // A single typed letter leaves the suggestions hidden.
        assertEquals(android.view.View.GONE, suggestions.getVisibility());
        pick(search, R.id.from, "NDLS");
        // from and to are static fields on Train_BW_Search, read here without the activity
        // instance.
        assertEquals("NDLS - New Delhi", Train_BW_Search.from.getText().toString());
        // Lower-case bct still finds BCT, so the match ignores case.
        pick(search, R.id.to, "bct");
        assertEquals("BCT - Mumbai Central", Train_BW_Search.to.getText().toString());

        RecyclerView recents = search.findViewById(R.id.recycler_view2);
        for (int i = 0; i < 2; i++) {
            search.findViewById(R.id.search).performClick();
            assertOpensPair(nextStarted());
            // Searching the same pair twice still leaves one recent row.
            assertEquals(1, recents.getAdapter().getItemCount());
        }
        clickRow(recents, 0);
        assertOpensPair(nextStarted());

        search.onDateSet(null, 2026, 2, 7);
        // Month index 2 shows as 03 because onDateSet months are zero-based; the day is not
        // padded.
        assertEquals("7-03", ((Button) search.findViewById(R.id.date)).getText().toString());
    }

    @Test
    public void searchWithOneFieldEmptyAsksForBoth() throws Exception {
        HomeTest.startHome().findViewById(R.id.between_station).performClick();
        Train_BW_Search search = open(Train_BW_Search.class);
        pick(search, R.id.from, "NDLS");
        search.findViewById(R.id.search).performClick();
        assertEquals("Please Fill Source and Destination", ShadowToast.getTextOfLatestToast());
        // No activity is started when a field is empty.
        assertNull(nextStarted());
    }
}
