/*
 * Carries a file route together with the service order, company, employee and two text
 * identifiers. Gson maps each field to the snake-case key in its annotation. The constructor
 * builds the object in full, and setters only replace single values.
 */
package com.norrevel.pestwareapp.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestDataPhotoControl {

    @Expose
    @SerializedName("id_service_order")
    private int idService;
    @Expose
    @SerializedName("file_route")
    private String fileRoute;
    /**
     * Unlike the int ids around it, this id and idTransfer are Strings. Gson therefore writes them
     * as JSON strings, for example "id":"12" rather than "id":12.
     */
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("id_company")
    private int idCompany;
    @Expose
    @SerializedName("id_employee")
    private int idEmployee;
    @Expose
    @SerializedName("id_transfer")
    private String idTransfer;

    /**
     * idCompany and idEmployee are adjacent int parameters, so passing them in the wrong order
     * still compiles and only shows in the sent data.
     */
    public RequestDataPhotoControl(int idService, String fileRoute, String id, int idCompany, int idEmployee, String idTransfer) {
        this.idService = idService;
        this.fileRoute = fileRoute;
        this.id = id;
        this.idCompany = idCompany;
        this.idEmployee = idEmployee;
        this.idTransfer = idTransfer;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIdCompany() {
        return idCompany;
    }

    public void setIdCompany(int idCompany) {
        this.idCompany = idCompany;
    }

    public int getIdEmployee() {
        return idEmployee;
    }

    public void setIdEmployee(int idEmployee) {
        this.idEmployee = idEmployee;
    }

    public String getIdTransfer() {
        return idTransfer;
    }

    public void setIdTransfer(String idTransfer) {
        this.idTransfer = idTransfer;
    }
}
