/*
 * Only single-value reads exist here. Each one rereads and parses the whole file on the main
 * looper, and any failure is reported as UNAVAILABLE, whatever its cause.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for Firebase's DatabaseReference: a path into the JSON tree of
 * {@link FirebaseDatabase}'s file. As in Firebase, the answer reaches the listener later on the
 * main thread; a path with no data gives an empty snapshot, and a file that cannot be read or
 * parsed (the database cannot be reached) is reported through onCancelled.
 */
public class DatabaseReference {
    private final File file;
    private final String path;

    DatabaseReference(File file, String path) {
        this.file = file;
        this.path = path;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> deliver(listener));
    }

    private void deliver(ValueEventListener listener) {
        Object node;
        try {
            node = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            listener.onCancelled(new DatabaseError(DatabaseError.UNAVAILABLE,
                    "The service is unavailable: cannot read " + file + " (" + e + ")"));
            return;
        }
        for (String segment : path.split("/")) {
            if (segment.isEmpty() || node == null) {
                continue;
            }
            if (node instanceof JSONObject) {
                node = ((JSONObject) node).opt(segment);
            } else if (node instanceof JSONArray && segment.matches("\\d+")) {
                node = ((JSONArray) node).opt(Integer.parseInt(segment));
            } else {
                node = null;
            }
        }
        listener.onDataChange(new DataSnapshot(node));
    }
}
