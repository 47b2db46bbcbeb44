/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): an immutable copy of
 * the value at a location when an event fired.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DataSnapshot {
    private final String key;
    private final Object value;
    private final List<String> order;

    DataSnapshot(String key, Object value, List<String> order) {
        this.key = key;
        this.value = value;
        this.order = order;
    }

    public boolean exists() {
        return value != null;
    }

    public DataSnapshot child(String path) {
        String[] keys = DatabaseReference.keys(path);
        return new DataSnapshot(keys.length == 0 ? key : keys[keys.length - 1], at(value, keys), null);
    }

    /** The value below node at the given keys, or null. */
    static Object at(Object node, String[] keys) {
        for (String k : keys) node = node instanceof Map ? ((Map<?, ?>) node).get(k) : null;
        return node;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            // With no order list, children come in plain string order, so "10" precedes "9";
            // Firebase lists keys that parse as integers first, in numeric order.
            for (Object k : order != null ? order : ((Map<?, ?>) value).keySet()) children.add(child((String) k));
        }
        return children;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    /**
     * Maps always come back as maps here; the Firebase client returns a List when the keys look
     * like array indices.
     */
    public Object getValue() {
        return copy(value);
    }

    /** Numbers become Long (or Double when not whole), maps become sorted maps; empty maps and nulls vanish. */
    static Object normalise(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new TreeMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = normalise(entry.getValue());
                if (child != null) map.put(String.valueOf(entry.getKey()), child);
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && !Double.isInfinite(d) ? (Object) (long) d : (Object) d;
        }
        if (value instanceof Number) return ((Number) value).longValue();
        return value;
    }

    static Object copy(Object value) {
        if (!(value instanceof Map)) return value;
        Map<String, Object> map = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) map.put((String) entry.getKey(), copy(entry.getValue()));
        return map;
    }
}
