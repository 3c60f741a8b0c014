// Stand-in for the real Firebase DatabaseReference. It points at a path in the in-memory map of
// FirebaseDatabase instead of a location on a server.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

/**
 * A path in the in-memory database. Child paths are joined with "/".
 */
public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** Returns a reference to path below this one. */
    public DatabaseReference child(String path) {
        // Unchecked, unlike Firebase, which rejects '.', '#', '$', '[' and ']'.
        return new DatabaseReference(database, this.path.isEmpty() ? path : this.path + "/" + path);
    }

    /**
     * Stores value at this path, as the database's owner would. A null value removes it.
     */
    public void setValue(Object value) {
        // Kept by exact path: a parent read won't see it, unlike Firebase.
        database.put(path, value);
    }

    /**
     * Answers once, later, on the main thread: onDataChange gets a snapshot of the value stored
     * at this path when the answer is delivered, or of null where there is none.
     */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(database.get(path)));
            }
        });
    }
}
