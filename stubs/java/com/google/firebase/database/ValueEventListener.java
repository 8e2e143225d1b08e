package com.google.firebase.database;

/**
 * Stand-in for Firebase's ValueEventListener: receives the data at a location, or the reason it
 * could not be read.
 */
public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
