/*
 * Checks how the API key read from Firebase reaches both Prefs and Url_Uttil.getApiKey, and that
 * requests made afterwards succeed with it. liveStatus walks from the home screen's Live status
 * button through the train search to the live screen, and LiveStatusTest reuses it.
 */
package in.sylerex.itrain;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import in.sylerex.itrain.activity.Home_Activity;
import in.sylerex.itrain.activity.Train_search;
import in.sylerex.itrain.uttils.Prefs;
import in.sylerex.itrain.uttils.Url_Uttil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ApiKeyTest extends AppTest {
    /** Searches the train from the home screen's Live status and opens its live status. */
    static MainActivity liveStatus(Home_Activity home, String train) {
        home.findViewById(R.id.train_status).performClick();
        Train_search search = open(Train_search.class);
        ((EditText) search.findViewById(R.id.train_no)).setText(train);
        search.findViewById(R.id.search).performClick();
        return open(MainActivity.class);
    }

    @Test
    public void theKeyFromFirebaseIsStoredAndCarriedByTheRequestsThatFollow() throws Exception {
        // The static key is cleared so that the value found afterwards in Prefs and Url_Uttil can
        // only have come from the home screen's start-up.
        Url_Uttil.getApiKey = null;
        Home_Activity home = HomeTest.startHome();
        assertEquals(KEY, Prefs.with(home).getApiKey());
        final MainActivity live = liveStatus(home, "12951");
        // The location text fills only when the server accepts the key, since the other tests get
        // a non-200 answer with a wrong key.
        await(() -> ((TextView) live.findViewById(R.id.location)).getText().length() > 0);

        // With the key cleared again and the Firebase node changed to other-key, a fresh home
        // screen must still restore KEY, the value already kept in Prefs.
        Url_Uttil.getApiKey = null;
        FirebaseDatabase.getInstance().getReference().child("apikey").setValue("other-key");
        Robolectric.buildActivity(Home_Activity.class).create();
        assertEquals(KEY, Url_Uttil.getApiKey);
    }

    @Test
    public void anEmptyNodeStoresTheTextNull() throws Exception {
        // Setting a Firebase node to null removes it, and the app then stores the four-letter text
        // "null" rather than a null value.
        FirebaseDatabase.getInstance().getReference().child("apikey").setValue(null);
        Home_Activity home = HomeTest.startHome();
        assertEquals("null", Prefs.with(home).getApiKey());
        assertEquals("null", Url_Uttil.getApiKey);
    }
}
