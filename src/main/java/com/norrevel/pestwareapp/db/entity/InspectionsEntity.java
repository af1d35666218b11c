/*
 * Has no setters: the seven-argument constructor sets all fields and the getters only read them.
 * Gson fills the fields by their serialized keys when parsing.
 */
package com.norrevel.pestwareapp.db.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One monitoring inspection of a customer, as the server sends it and inspections_customer keeps
 * it. idInspection and idMonitoring are text.
 */
public class InspectionsEntity {

    @Expose
    @SerializedName("id")
    private int id;

    /**
     * Text, so comparing it with an int id such as getId needs a conversion.
     */
    @Expose
    @SerializedName("id_inspection")
    private String idInspection;

    @Expose
    @SerializedName("id_monitoring")
    private String idMonitoring;

    @Expose
    @SerializedName("customer_name")
    private String customerName;

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("hour")
    private String hour;

    @Expose
    @SerializedName("detail")
    private String detail;

    /**
     * Six of the seven parameters are adjacent Strings, so argument order must match field order,
     * or values land in the wrong fields without a compile error.
     */
    public InspectionsEntity(int id, String idInspection, String idMonitoring, String customerName, String date, String hour, String detail) {
        this.id = id;
        this.idInspection = idInspection;
        this.idMonitoring = idMonitoring;
        this.customerName = customerName;
        this.date = date;
        this.hour = hour;
        this.detail = detail;
    }

    public int getId() {
        return id;
    }

    public String getIdInspection() {
        return idInspection;
    }

    public String getIdMonitoring() {
        return idMonitoring;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDate() {
        return date;
    }

    public String getHour() {
        return hour;
    }

    /**
     * Returned as stored, with no parsing.
     */
    public String getDetail() {
        return detail;
    }
}
