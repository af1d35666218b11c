package com.norrevel.pestwareapp.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrevel.pestwareapp.model.Datum;

import java.util.List;

/**
 * Reply listing the ids the server gave to the parts of a saved service.
 */
public class ServiceJsonResponse {

    @Expose
    @SerializedName("data")
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }
}
