/*
 * Shows toast messages through TastyToast on the application context from MyApp.getContext(), so
 * callers need no Activity to report a result. Two methods show fixed Spanish texts, one for a
 * failed response and one for a connection failure. The other four show the caller's text and
 * differ only in style and duration.
 */
package com.norrevel.pestwareapp.api;

import com.sdsmdg.tastytoast.TastyToast;
import com.norrevel.pestwareapp.common.MyApp;

public class ResponseMessages {
    /**
     * Uses the warning style for a server answer that came back unsuccessful, which keeps it
     * distinct from the error style used for connection failures below.
     */
    public static void messageOnResponseFail() {
        TastyToast.makeText(MyApp.getContext(), "Algo ha ido mal.", TastyToast.LENGTH_LONG, TastyToast.WARNING);
    }

    public static void messageOnFailure() {
        TastyToast.makeText(MyApp.getContext(), "Problemas de conexión. Intentelo de nuevo.", TastyToast.LENGTH_LONG, TastyToast.ERROR);
    }

    public static void messageOnResponseSuccessful(String message) {
        TastyToast.makeText(MyApp.getContext(), message, TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
    }

    public static void messageSuccess(String message) {
        TastyToast.makeText(MyApp.getContext(), message, TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
    }
    public static void messageWarning(String message) {
        TastyToast.makeText(MyApp.getContext(), message, TastyToast.LENGTH_SHORT, TastyToast.WARNING);
    }
    public static void messageError(String message) {
        TastyToast.makeText(MyApp.getContext(), message, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
    }

}
