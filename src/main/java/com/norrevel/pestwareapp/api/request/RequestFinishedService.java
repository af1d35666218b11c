package com.norrevel.pestwareapp.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Finishes a service with the route of the customer's signature picture, like the other picture
 * requests (see RequestDataPhoto).
 */
public class RequestFinishedService {

    @Expose
    @SerializedName("id_service_order")
    private int idService;
    @Expose
    @SerializedName("file_route")
    private String fileRoute;

    public RequestFinishedService(int idService, String fileRoute) {
        this.idService = idService;
        this.fileRoute = fileRoute;
    }

    public int getIdService() {
        return idService;
    }

    public void setIdService(int idService) {
        this.idService = idService;
    }

    public String getFileRoute() {
        return fileRoute;
    }

    public void setFileRoute(String fileRoute) {
        this.fileRoute = fileRoute;
    }
}
