/*
 * Carries the one string read from the JSON key start_event into initialHour, which stays null
 * when the key is missing.
 */
package com.norrevel.pestwareapp.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseInitialHour {
    @Expose
    @SerializedName("start_event")
    private String initialHour;

    public String getInitialHour() {
        return initialHour;
    }

    public void setInitialHour(String initialHour) {
        this.initialHour = initialHour;
    }
}
