/*
 * Receives one controlled area from the server; Gson fills the fields from the JSON keys, and the
 * getters read them back.
 */
package com.norrevel.pestwareapp.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One area already controlled in a service order, with the application methods and the
 * commentary written for it.
 */
public class ResponseControlAreas {

    @Expose
    @SerializedName("control_areas")
    private String controlAreas;
    /**
     * The field methods and getMethods read the key application_methods, the same key
     * RequestControlPlague sends; a missing key leaves it null.
     */
    @Expose
    @SerializedName("application_methods")
    private String methods;
    @Expose
    @SerializedName("commentary")
    private String commentary;

    public String getControlAreas() {
        return controlAreas;
    }

    public void setControlAreas(String controlAreas) {
        this.controlAreas = controlAreas;
    }

    public String getMethods() {
        return methods;
    }

    public void setMethods(String methods) {
        this.methods = methods;
    }

    public String getCommentary() {
        return commentary;
    }

    public void setCommentary(String commentary) {
        this.commentary = commentary;
    }
}
