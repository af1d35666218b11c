/*
 * Pairs a user id with a device token string, which Gson writes as "id_user" and "device_token".
 */
package com.norrevel.pestwareapp.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestTokenFcm {

    @Expose
    @SerializedName("id_user")
    private int idUser;
    @Expose
    @SerializedName("device_token")
    private String deviceToken;

    /**
     * The token is stored as passed; a null or blank token is not rejected here.
     */
    public RequestTokenFcm(int idUser, String deviceToken) {
        this.idUser = idUser;
        this.deviceToken = deviceToken;
    }

    public int getIdUser() {
        return idUser;
    }

    public void setIdUser(int idUser) {
        this.idUser = idUser;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
