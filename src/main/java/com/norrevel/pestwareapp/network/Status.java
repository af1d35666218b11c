/*
 * Outcome states for a loaded result: finished, failed or still in progress.
 */
package com.norrevel.pestwareapp.network;

public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
