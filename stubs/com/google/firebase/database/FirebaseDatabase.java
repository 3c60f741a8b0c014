// Stand-in for the real Firebase Realtime Database class. It talks to no server: values live in
// an in-memory map held by the single instance of this process.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

/**
 * One in-memory database per process. Values are kept by path ("a/b"), the root path being "".
 */
public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final Map<String, Object> values = new HashMap<>();

    private FirebaseDatabase() {
    }

    /** Returns the one database of this process, creating it on first use. */
    public static synchronized FirebaseDatabase getInstance() {
        // Needs no FirebaseApp, unlike Firebase, whose getInstance throws when no default app is
        // initialized.
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** Returns a reference to the root of the database. */
    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    /** Stores value at path; a null value removes what was there. */
    synchronized void put(String path, Object value) {
        if (value == null) {
            values.remove(path);
        } else {
            values.put(path, value);
        }
    }

    /** Returns the value stored at path, or null where there is none. */
    synchronized Object get(String path) {
        return values.get(path);
    }
}
