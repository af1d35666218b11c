/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase.database). No registry
 * reachable here serves it, and its server can't be had: this one keeps the database tree in
 * memory for the life of the process and calls the listeners on the main thread.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * One in-memory tree for the process. A node is null (absent), a leaf (String, Long, Double,
 * Boolean) or a map of child name to node; maps are never empty (a node with no children does
 * not exist).
 */
public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private Object data;
    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }

    /** Writes every (path, value) pair, then fires the value listeners whose data changed. */
    void write(Map<List<String>, Object> writes) {
        List<Registration> changed = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        synchronized (this) {
            List<Object> before = new ArrayList<>();
            for (Registration registration : registrations) {
                before.add(copy(valueAt(registration.path)));
            }
            for (Map.Entry<List<String>, Object> write : writes.entrySet()) {
                data = with(data, write.getKey(), 0, normalize(write.getValue()));
            }
            for (int i = 0; i < registrations.size(); i++) {
                Registration registration = registrations.get(i);
                Object after = valueAt(registration.path);
                if (!Objects.equals(before.get(i), after)) {
                    changed.add(registration);
                    values.add(copy(after));
                }
            }
        }
        for (int i = 0; i < changed.size(); i++) {
            deliver(changed.get(i).listener, new DataSnapshot(values.get(i)));
        }
    }

    /** Fires the listener now with the current value; keeps it for later changes if asked. */
    void listen(List<String> path, ValueEventListener listener, boolean keep) {
        Object value;
        synchronized (this) {
            if (keep) {
                registrations.add(new Registration(path, listener));
            }
            value = copy(valueAt(path));
        }
        deliver(listener, new DataSnapshot(value));
    }

    synchronized void unlisten(ValueEventListener listener) {
        registrations.removeIf(registration -> registration.listener == listener);
    }

    /** Runs the handler on the current value and writes its result, all under this lock. */
    void transact(List<String> path, Transaction.Handler handler) {
        Object value;
        synchronized (this) {
            MutableData mutableData = new MutableData(copy(valueAt(path)));
            value = handler.doTransaction(mutableData).data.getValue();
            write(Collections.singletonMap(path, value));
        }
        handler.onComplete(null, true, new DataSnapshot(copy(valueAt(path))));
    }

    private static void deliver(ValueEventListener listener, DataSnapshot snapshot) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onDataChange(snapshot);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
        }
    }

    private Object valueAt(List<String> path) {
        return child(data, path);
    }

    static Object child(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** Returns node with value placed at path[i..]; empty maps left behind are dropped. */
    @SuppressWarnings("unchecked")
    private static Object with(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) {
            return value;
        }
        if (!(node instanceof Map)) {
            if (value == null) {
                return node;
            }
            node = new LinkedHashMap<String, Object>();
        }
        Map<String, Object> map = (Map<String, Object>) node;
        String key = path.get(i);
        Object child = with(map.get(key), path, i + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : map;
    }

    /** Maps become trees (null children and empty maps dropped), whole numbers Long, others Double. */
    private static Object normalize(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(entry.getValue());
                if (child != null) {
                    map.put(String.valueOf(entry.getKey()), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float || value instanceof Double) {
            return ((Number) value).doubleValue();
        }
        return value;
    }

    static Object copy(Object node) {
        if (node instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                map.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
            }
            return map;
        }
        return node;
    }

    /** "a/b" and "a", "b" give the same segments; empty segments are skipped. */
    static List<String> segments(List<String> base, String path) {
        List<String> result = new ArrayList<>(base);
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                result.add(segment);
            }
        }
        return result;
    }

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
