/*
 * Base class whose @Before starts the shared server once per JVM and resets the static state the
 * app keeps between tests: base URL, key, Firebase node and adapter flags. The helpers serve a
 * fixed body, drive the main looper, read started intents and lay out RecyclerViews, so subclasses
 * can walk through screens synchronously.
 */
package in.sylerex.itrain;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.database.FirebaseDatabase;

import in.sylerex.itrain.realm_adapter.Train_LIst_Adapter;
import in.sylerex.itrain.uttils.Url_Uttil;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import railwayapi.RailwayApiServer;

/**
 * Runs the app under Robolectric against the railway API stand-in, with its key in the Firebase
 * stand-in. The server's clock stands at 02:00 tomorrow, so today's run of the daily train 12951
 * has reached KOTA and RTM but not BRC and BCT.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The key the server accepts. Tests set any other value to get a non-200 answer.
     */
    static final String KEY = "test-key";
    /**
     * Static, so every test in the run shares one server. It is built on first use and never
     * stopped.
     */
    static RailwayApiServer server;

    @Before
    public void startServer() throws IOException {
        // Only the first test builds the server, fixing its clock at 02:00 tomorrow, local time,
        // as seen at that moment. Later tests reuse that clock.
        if (server == null) {
            server = new RailwayApiServer(KEY, Clock.fixed(
                    LocalDate.now().plusDays(1).atTime(2, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault()));
        }
        // These statics persist across tests in one JVM, and answering and the key tests change
        // them, so each test restores them here.
        Url_Uttil.baseURL = server.baseUrl();
        Url_Uttil.getApiKey = KEY;
        FirebaseDatabase.getInstance().getReference().child("apikey").setValue(KEY);
        // Both flags are static, so a value left by one test would carry into the next. Clearing
        // them starts every test from the default walk.
        Train_LIst_Adapter.from_Details_activity = false;
        Train_LIst_Adapter.isFrom_Fare_activity = false;
    }

    /**
     * Points the app at a server on 127.0.0.1 that answers every request with the body, in which
     * ' stands for ", and returns the server for the test to stop.
     */
    static HttpServer answering(String body) throws IOException {
        // Swapping ' for " lets callers write JSON inside Java strings without escapes. The length
        // is taken from the encoded bytes, so non-ASCII text is counted correctly.
        final byte[] bytes = body.replace('\'', '"').getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, which is read back below for the base URL.
        HttpServer answering = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        answering.createContext("/", exchange -> {
            // Every path and method gets HTTP 200 with a fixed length, so any error code the app
            // sees comes only from the JSON body.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        answering.start();
        // Overrides the URL set in startServer for the rest of this test only, because the next
        // @Before resets it.
        Url_Uttil.baseURL = "http://127.0.0.1:" + answering.getAddress().getPort() + "/";
        return answering;
    }

    /** Idles the main looper until the condition holds, for up to ten seconds. */
    static void await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        // The condition is checked before each idle, so one that already holds returns without
        // touching the looper.
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // Idling runs queued main-thread work, such as responses Volley delivers there. The
            // short sleep lets background network threads progress between idles.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static Intent nextStarted() {
        // Each call removes the intent it returns from Robolectric's list, so two calls never
        // return the same start.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity that the last started intent names, with that intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Class<T> clazz) {
        Intent intent = nextStarted();
        // Fails at once if the app started a different screen than the test expects.
        org.junit.Assert.assertEquals(clazz.getName(), intent.getComponent().getClassName());
        // setup runs create, start, resume and visible, so the views are ready when it returns.
        return Robolectric.buildActivity(clazz, intent).setup().get();
    }

    /** Lays the RecyclerView out on a phone-sized screen, so that it holds its rows, and returns it. */
    static ViewGroup laidOut(ViewGroup recycler) {
        // Measuring and laying out by hand makes the RecyclerView create child views for the rows
        // that fit in 1080 by 1920.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler;
    }

    /** Clicks the row at the position in a laid-out RecyclerView. */
    static void clickRow(ViewGroup recycler, int position) {
        // Child index matches adapter position only while the list is unscrolled, which holds
        // right after laidOut.
        laidOut(recycler).getChildAt(position).findViewById(R.id.linearLayout).performClick();
    }
}
