// Stand-in for the real Firebase ValueEventListener. Here it is called by the in-memory
// DatabaseReference instead of by a network client.
package com.google.firebase.database;

/**
 * Receives the answer to a value read.
 */
public interface ValueEventListener {

    /** Called with the value read. */
    void onDataChange(DataSnapshot snapshot);

    /** Called when the read fails; the in-memory stand-in never does this itself. */
    void onCancelled(DatabaseError error);
}
