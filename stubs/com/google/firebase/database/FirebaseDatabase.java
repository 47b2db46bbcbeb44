/*
 * Stand-in for the Firebase Realtime Database client, which no package registry serves and whose
 * server can't be had here. It keeps one in-memory tree per app process, loaded at first use from
 * stubs/database.json (the server's contents for the start), and serves the members the app calls.
 */
package com.google.firebase.database;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;

public class FirebaseDatabase {
    private static final Map<Application, FirebaseDatabase> instances = new WeakHashMap<>();

    final Map<String, Object> root = new TreeMap<>();
    final List<Query.Registration> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized FirebaseDatabase getInstance() {
        Application app = ActivityThread.currentApplication();
        FirebaseDatabase database = instances.get(app);
        if (database == null) {
            database = new FirebaseDatabase();
            instances.put(app, database);
        }
        return database;
    }

    @SuppressWarnings("unchecked")
    private FirebaseDatabase() {
        InputStream in = FirebaseDatabase.class.getResourceAsStream("/database.json");
        if (in != null) {
            Map<?, ?> start = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
            root.putAll((Map<String, Object>) DataSnapshot.normalise(start));
        }
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    /** Value at a slash-separated path, or null. */
    Object read(String path) {
        return DataSnapshot.at(root, DatabaseReference.keys(path));
    }

    /** Sets the value at a path below the root (null removes it, and empty parents with it), then notifies. */
    @SuppressWarnings("unchecked")
    void write(String path, Object value) {
        String[] keys = DatabaseReference.keys(path);
        List<Map<String, Object>> parents = new ArrayList<>();
        Map<String, Object> node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            parents.add(node);
            Object child = node.get(keys[i]);
            if (!(child instanceof Map)) {
                if (value == null) return;
                child = new TreeMap<String, Object>();
                node.put(keys[i], child);
            }
            node = (Map<String, Object>) child;
        }
        if (value == null) node.remove(keys[keys.length - 1]);
        else node.put(keys[keys.length - 1], value);
        for (int i = keys.length - 2; i >= 0 && node.isEmpty(); i--) {
            parents.get(i).remove(keys[i]);
            node = parents.get(i);
        }
        // Every write notifies each related listener even if its value is unchanged; Firebase
        // raises no event then.
        for (Query.Registration registration : new ArrayList<>(listeners)) {
            if (related(registration.query.path, path)) deliver(registration);
        }
    }

    /** Posts the value at once for a single read; for a kept listener, only while it is still registered. */
    void deliver(Query.Registration registration) {
        boolean kept = listeners.contains(registration);
        main.post(() -> {
            if (!kept || listeners.contains(registration)) registration.listener.onDataChange(registration.query.snapshot());
        });
    }

    private static boolean related(String a, String b) {
        return a.equals(b) || a.startsWith(b + "/") || b.startsWith(a + "/") || a.isEmpty() || b.isEmpty();
    }
}
