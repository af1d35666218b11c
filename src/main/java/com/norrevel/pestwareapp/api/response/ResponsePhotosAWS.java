/*
 * Holds the same shape as the other photo record but reads its link from the key url_s3 into
 * urlS3. The constructor parameter, getter and setter still use the name fileRoute, so callers use
 * the same method names for both classes.
 */
package com.norrevel.pestwareapp.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponsePhotosAWS {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("url_s3")
    private String urlS3;

    public ResponsePhotosAWS(Integer id, String fileRoute) {
        this.id = id;
        this.urlS3 = fileRoute;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getFileRoute() {
        return urlS3;
    }

    public void setFileRoute(String fileRoute) {
        this.urlS3 = fileRoute;
    }
}
