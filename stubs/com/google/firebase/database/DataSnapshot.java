/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase.database). No registry
 * reachable here serves it, and its server can't be had: a snapshot is a copy of one node of the
 * in-memory tree, taken when the listener was fired.
 */
package com.google.firebase.database;

import java.util.Collections;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public boolean exists() {
        return value != null;
    }

    /** A String, Long, Double or Boolean, a Map of the children, or null when nothing is here. */
    public Object getValue() {
        return value;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(FirebaseDatabase.child(value, FirebaseDatabase.segments(Collections.<String>emptyList(), path)));
    }
}
