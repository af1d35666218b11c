/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase.database). No registry
 * reachable here serves it, and its server can't be had: a reference is a path into the
 * in-memory tree kept by FirebaseDatabase.
 */
package com.google.firebase.database;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /** The path may name several levels at once, as in "technicians/5". */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, FirebaseDatabase.segments(path, pathString));
    }

    /** Replaces the value here; a Map sets the whole subtree and null removes it. */
    public void setValue(Object value) {
        database.write(Collections.singletonMap(path, value));
    }

    /** Sets each key (a child name or a relative path) and leaves the other children as they are. */
    public void updateChildren(Map<String, Object> update) {
        Map<List<String>, Object> writes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            writes.put(FirebaseDatabase.segments(path, entry.getKey()), entry.getValue());
        }
        database.write(writes);
    }

    /** Called once now with the current value and again every time the value here changes. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener, true);
        return listener;
    }

    /** Called once with the current value. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.listen(path, listener, false);
    }

    /** Stops every registration of this listener. */
    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(listener);
    }

    /** The handler sees the current value and its result is written before any other write. */
    public void runTransaction(Transaction.Handler handler) {
        database.transact(path, handler);
    }
}
