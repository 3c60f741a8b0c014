/*
 * Drives the home screen. It covers the five buttons, the PNR box with its clear button, the fare
 * and live-status walks through train search, the first-start download of train and station lists
 * into Realm, a failed list answer, and the copy of the store. startHome is shared with the other
 * tests and returns only once both lists are stored.
 */
package in.sylerex.itrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import in.sylerex.itrain.activity.Fare_Activity;
import in.sylerex.itrain.activity.Home_Activity;
import in.sylerex.itrain.activity.PNR_SerachActivity;
import in.sylerex.itrain.activity.PNR_activity;
import in.sylerex.itrain.activity.Train_BW_Search;
import in.sylerex.itrain.activity.Train_search;
import in.sylerex.itrain.realm.RealmController;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTest extends AppTest {
    static Home_Activity startHome() throws Exception {
        final Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        // Reads RealmController's cached instance, which the home screen must have built. An empty
        // text counts every row, so two non-empty tables mean the first-start fill has finished.
        await(() -> !RealmController.getInstance().getTrains("").isEmpty()
                && !RealmController.getInstance().getStations("").isEmpty());
        return home;
    }

    @Test
    public void buttonsOpenTheirScreensAndTenCharactersOpenPnrStatus() throws Exception {
        Home_Activity home = startHome();
        // Three buttons lead to the same Train_search, so only the class is checked here. The fare
        // and live-status walks below check that the right screen follows the search.
        int[] buttons = {R.id.train_status, R.id.between_station, R.id.pnr, R.id.schedule, R.id.fare};
        Class<?>[] screens = {Train_search.class, Train_BW_Search.class, PNR_SerachActivity.class,
                Train_search.class, Train_search.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }

        EditText pnr = home.findViewById(R.id.pnr_no);
        View cancel = home.findViewById(R.id.cancel_action);
        // The clear button shows only while the box has text: it is hidden at start, shown after
        // 45123 is typed, and hidden again once it empties the box.
        assertEquals(View.INVISIBLE, cancel.getVisibility());
        pnr.setText("45123");
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        assertEquals("", pnr.getText().toString());
        assertEquals(View.INVISIBLE, cancel.getVisibility());

        // Reaching ten characters opens PNR status with no button press, passing the typed text as
        // the pnr extra.
        pnr.setText("4512345678");
        assertEquals("4512345678", open(PNR_activity.class).getIntent().getStringExtra("pnr"));
    }

    @Test
    public void fareOpensFareForATappedTrainAndLiveStatusOpensLiveStatusAfterIt() throws Exception {
        Home_Activity home = startHome();
        home.findViewById(R.id.fare).performClick();
        Train_search search = open(Train_search.class);
        ((EditText) search.findViewById(R.id.train_no)).setText("12951");
        // Typing 12951 narrows the search list to that train, so row 0 is the one clicked.
        clickRow(search.findViewById(R.id.recycler_view), 0);
        Fare_Activity fare = open(Fare_Activity.class);
        assertEquals("iTrain", ((Toolbar) fare.findViewById(R.id.toolbar)).getTitle());

        // A live-status walk after the fare walk must open MainActivity, so the choice made on the
        // fare walk must not carry over.
        home.findViewById(R.id.train_status).performClick();
        search = open(Train_search.class);
        ((EditText) search.findViewById(R.id.train_no)).setText("12951");
        clickRow(search.findViewById(R.id.recycler_view), 0);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theFirstStartFillsBothTablesWithFourDigitNumbersPadded() throws Exception {
        startHome();
        // The first start stores four trains and fifteen stations. Searching "special" by name,
        // ignoring case, finds the train whose number keeps its leading zero.
        assertEquals(4, RealmController.getInstance().getTrains("").size());
        assertEquals(15, RealmController.getInstance().getStations("").size());
        assertEquals("02951", RealmController.getInstance().getTrains_By_Name("special").get(0).getNumber());
    }

    @Test
    public void listAnswersOtherThan200CloseTheirDialogs() throws Exception {
        // HTTP 200 with a 500 inside the body. The test ends only if the progress dialog closes,
        // and no rows may be stored.
        HttpServer failing = answering("{'result':{'response':500}}");
        Robolectric.buildActivity(Home_Activity.class).setup();
        LiveStatusTest.awaitLoaded();
        failing.stop(0);
        // An empty train query shows that the failed answer left the table empty.
        assertTrue(RealmController.getInstance().getTrains("").isEmpty());
    }

    @Test
    public void realmCopyCopiesTheStoreToExternalStorage() throws Exception {
        Home_Activity home = startHome();
        // Taking the path from the open Realm lets the test follow wherever the store lives.
        // Comparing lengths checks that the copy is whole.
        File store = new File(RealmController.getInstance().getRealm().getPath());
        home.realmCopy();
        // realmCopy is expected to place the copy at this fixed path under external storage.
        // FileUttil.copy creates the folder if needed.
        File copy = new File(Environment.getExternalStorageDirectory(), "UCDownloads/default.realm");
        assertTrue(copy.exists());
        assertEquals(store.length(), copy.length());
    }
}
