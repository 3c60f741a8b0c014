/*
 * Boots the whole app once. It starts a railway API server with a fixed key and the system clock,
 * points Url_Uttil at it, and stores the key under apikey in Firebase. It then launches whatever
 * activity the manifest marks as launcher and pumps the main looper until Realm holds both trains
 * and stations, or ten seconds pass. Finally it prints the visible buttons and the stored train
 * count, and stops the server.
 */
package in.sylerex.itrain;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.firebase.database.FirebaseDatabase;

import in.sylerex.itrain.realm_model.Station_list;
import in.sylerex.itrain.realm_model.Train_list_;
import in.sylerex.itrain.uttils.Url_Uttil;

import io.realm.Realm;

import java.time.Clock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import railwayapi.RailwayApiServer;

/**
 * The start: runs the manifest's launcher activity against the railway API stand-in on a loopback
 * port, whose key the Firebase stand-in holds, and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        String key = "local-key";
        RailwayApiServer server = new RailwayApiServer(key, Clock.systemDefaultZone());
        Url_Uttil.baseURL = server.baseUrl();
        FirebaseDatabase.getInstance().getReference().child("apikey").setValue(key);

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) throws if the manifest declares no launcher activity in this package.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        // asSubclass throws ClassCastException if the resolved class is not an Activity.
        Activity home = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class),
                launcher).setup().get();

        Realm realm = Realm.getDefaultInstance();
        // After ten seconds the loop gives up, and the output shows whatever was stored by then,
        // possibly zero trains.
        long deadline = System.currentTimeMillis() + 10000;
        while ((realm.where(Train_list_.class).findAll().isEmpty() || realm.where(Station_list.class).findAll().isEmpty())
                && System.currentTimeMillis() < deadline) {
            // Idling the main looper runs callbacks posted by background loads, and the sleep lets
            // those threads advance between passes.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("Home screen (" + info.activityInfo.name + "):");
        printButtons(home.getWindow().getDecorView());
        System.out.println("Trains stored: " + realm.where(Train_list_.class).findAll().size());
        server.stop();
    }

    private static void printButtons(View view) {
        // Visibility is checked on the button alone, so a visible button inside a hidden parent
        // still prints.
        if (view instanceof Button && view.getVisibility() == View.VISIBLE) {
            System.out.println("  [" + ((Button) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printButtons(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
