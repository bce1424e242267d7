/*
 * Replacement for the Firebase Realtime Database (stubs/): a JSON tree read from the file that the
 * system property "firebase.data" names (default stubs/data/firebase.json). Listeners are answered
 * on the main thread with what the file holds; an unreadable file answers onCancelled. A listener
 * removed before its answer runs hears nothing.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DatabaseReference {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final DatabaseReference parent;
    private final String key;

    DatabaseReference(DatabaseReference parent, String key) {
        this.parent = parent;
        this.key = key;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(this, name);
    }

    public void keepSynced(boolean keepSynced) {
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        addListenerForSingleValueEvent(listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        MAIN.removeCallbacksAndMessages(listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        MAIN.postAtTime(() -> {
            Object value;
            try {
                String file = System.getProperty("firebase.data", "stubs/data/firebase.json");
                value = valueAt(new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)));
            } catch (IOException | JSONException e) {
                listener.onCancelled(new DatabaseError(e.toString()));
                return;
            }
            listener.onDataChange(new DataSnapshot(key, value));
        }, listener, SystemClock.uptimeMillis());
    }

    /** Walks from the root down to this reference; null where a node is missing. */
    private Object valueAt(JSONObject root) {
        Object node = parent == null ? root : parent.valueAt(root);
        return node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
    }
}
