package com.norrevel.pestwareapp.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A service worked offline: its event id and the whole service JSON as one string.
 */
public class ServiceJsonRequest {

    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("json")
    private String json;

    public ServiceJsonRequest(int id, String json) {
        this.id = id;
        this.json = json;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
