// Stand-in for the real Firebase DatabaseError. It only carries a message; the in-memory database
// never reports errors by itself.
package com.google.firebase.database;

/**
 * Why a read was cancelled.
 */
public class DatabaseError {

    private final String message;

    /**
     * Public here; Firebase's constructor is private.
     */
    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
