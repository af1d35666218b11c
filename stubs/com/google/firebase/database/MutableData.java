/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase.database). No registry
 * reachable here serves it, and its server can't be had: the value a transaction reads and sets.
 */
package com.google.firebase.database;

public class MutableData {

    private Object value;

    MutableData(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
