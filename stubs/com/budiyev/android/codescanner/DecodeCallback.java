/*
 * Stand-in for the com.budiyev.android.codescanner camera code scanner library, which no registry
 * reachable here serves, and whose camera (a device) can't be had here.
 */
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

public interface DecodeCallback {

    /** Called on the thread that gave the scanner the image (the main thread for a view). */
    void onDecoded(Result result);
}
