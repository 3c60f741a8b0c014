/*
 * Keeps a static handle to the running app, initialises Realm in onCreate before any screen can
 * open it, and owns one Volley queue. getInstance returns null until onCreate has run, and the
 * queue does not exist until the first request is added.
 */
package in.sylerex.itrain.app;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import io.realm.Realm;

/**
 * Holds the one Volley queue that every screen's requests go on, made on first use, and sets up
 * Realm when the app starts.
 */
public class Application extends android.app.Application {
    private static Application mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        Realm.init(this);
    }

    public static synchronized Application getInstance() {
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // Built with the application context on the first add, so the queue never holds on to an
        // activity.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        mRequestQueue.add(req);
    }
}
