package com.norrevel.pestwareapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the data list in ServiceJsonResponse: an id and the name it belongs to, for example
 * the id saved for "station".
 */
public class Datum {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
