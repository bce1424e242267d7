/*
 * Replacement for the Firebase Realtime Database (stubs/): a JSON tree read from the file that the
 * system property "firebase.data" names (default stubs/data/firebase.json). Listeners are answered
 * on the main thread with what the file holds; an unreadable file answers onCancelled.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(null, path);
    }
}
