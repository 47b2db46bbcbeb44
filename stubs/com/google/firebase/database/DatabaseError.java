/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): the error a cancelled
 * listener would receive. The in-memory tree never cancels a listener.
 */
package com.google.firebase.database;

/**
 * Unlike Firebase's class, this one offers no code or message.
 */
public class DatabaseError {
    private DatabaseError() {
    }
}
