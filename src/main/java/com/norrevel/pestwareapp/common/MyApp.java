package com.norrevel.pestwareapp.common;

import android.app.Application;
import android.content.Context;

/**
 * The application class. It keeps the application context so code without a Context of its own
 * (repositories, preferences, toasts) can reach one.
 */
public class MyApp extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * Null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }
}
