package com.norrevel.pestwareapp.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to an area QR validation and to an area inspection save. code is 200 or 201 when the
 * area is valid; customer, area, zone and perimeter name where it is, and inspection tells whether
 * it takes an inspection.
 */
public class ResponseValidateQrArea {

    @Expose
    @SerializedName("code")
    private int code;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("inspection")
    private boolean inspection;
    @Expose
    @SerializedName("customer")
    private String customer;
    @Expose
    @SerializedName("area")
    private String area;
    @Expose
    @SerializedName("zone")
    private String zone;
    @Expose
    @SerializedName("perimeter")
    private String perimeter;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isInspection() {
        return inspection;
    }

    public void setInspection(boolean inspection) {
        this.inspection = inspection;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getPerimeter() {
        return perimeter;
    }

    public void setPerimeter(String perimeter) {
        this.perimeter = perimeter;
    }
}
