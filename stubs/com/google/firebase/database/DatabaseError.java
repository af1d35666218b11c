/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase.database). No registry
 * reachable here serves it, and its server can't be had. The in-memory tree never refuses a
 * read, so no error is ever made.
 */
package com.google.firebase.database;

public class DatabaseError {

    private DatabaseError() {
    }
}
