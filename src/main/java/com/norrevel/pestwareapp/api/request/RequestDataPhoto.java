/*
 * Pairs a service order id with a file route string, which Gson writes under the keys
 * "id_service_order" and "file_route".
 */
package com.norrevel.pestwareapp.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestDataPhoto {

    @Expose
    @SerializedName("id_service_order")
    private int idService;
    @Expose
    @SerializedName("file_route")
    private String fileRoute;

    /**
     * Both values are stored as given. A null route is kept and, under Gson's defaults, omitted
     * from the JSON.
     */
    public RequestDataPhoto(int idService, String fileRoute) {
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
