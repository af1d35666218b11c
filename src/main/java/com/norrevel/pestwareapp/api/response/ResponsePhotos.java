/*
 * Pairs a photo id with the path read from the JSON key file_route. Gson fills the fields by
 * reflection, so the two-argument constructor only matters to code that creates instances
 * directly, and any absent key leaves its field null.
 */
package com.norrevel.pestwareapp.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponsePhotos {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("file_route")
    private String fileRoute;

    public ResponsePhotos(Integer id, String fileRoute) {
        this.id = id;
        this.fileRoute = fileRoute;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getFileRoute() {
        return fileRoute;
    }

    public void setFileRoute(String fileRoute) {
        this.fileRoute = fileRoute;
    }
}
