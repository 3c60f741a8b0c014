// Stand-in for the real Firebase DataSnapshot. It only wraps the value taken from the in-memory
// database.
package com.google.firebase.database;

/**
 * The value found at a path, or null where there was none.
 */
public class DataSnapshot {

    private final Object value;

    public DataSnapshot(Object value) {
        this.value = value;
    }

    /** Returns the stored object, or null. */
    public Object getValue() {
        // Firebase would give maps, lists or primitives.
        return value;
    }
}
