/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a location, optionally
 * with its children ordered by one child's value.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseDatabase database;
    final String path;
    final String orderKey;

    Query(FirebaseDatabase database, String path, String orderKey) {
        this.database = database;
        this.path = path;
        this.orderKey = orderKey;
    }

    /** The listener gets the current value at once (posted on the main thread), then after every related write. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Registration registration = new Registration(this, listener);
        database.listeners.add(registration);
        database.deliver(registration);
        return listener;
    }

    /** The listener gets the current value once (posted on the main thread), and nothing after. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.deliver(new Registration(this, listener));
    }

    /** Stops the deliveries that addValueEventListener set up for this listener at this location. */
    public void removeEventListener(ValueEventListener listener) {
        database.listeners.removeIf(registration -> registration.listener == listener && registration.query.path.equals(path));
    }

    @SuppressWarnings("unchecked")
    DataSnapshot snapshot() {
        String[] keys = DatabaseReference.keys(path);
        String key = keys.length == 0 ? null : keys[keys.length - 1];
        Object value = DataSnapshot.copy(database.read(path));
        if (orderKey == null || !(value instanceof Map)) return new DataSnapshot(key, value, null);
        List<String> order = new ArrayList<>(((Map<String, Object>) value).keySet());
        // Equal values keep the map's own key order here, as the sort is stable, unlike Firebase,
        // which orders ties by key name.
        Collections.sort(order, (a, b) -> compare(child(value, a), child(value, b)));
        return new DataSnapshot(key, value, order);
    }

    private Object child(Object value, String key) {
        Object child = ((Map<?, ?>) value).get(key);
        return child instanceof Map ? ((Map<?, ?>) child).get(orderKey) : null;
    }

    /** Firebase's order: no value first, then booleans, numbers, strings; ties keep key order. */
    private static int compare(Object a, Object b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0 || a == null) return rank;
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        if (a instanceof String) return ((String) a).compareTo((String) b);
        // Maps all tie here, unlike Firebase, which orders them by key.
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof String) return 3;
        return 4;
    }

    static final class Registration {
        final Query query;
        final ValueEventListener listener;

        Registration(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }
    }
}
