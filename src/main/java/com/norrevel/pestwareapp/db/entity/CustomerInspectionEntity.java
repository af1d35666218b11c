/*
 * Has no setters: the nine-argument constructor sets every field and the getters only read them.
 * Gson fills the same fields by their serialized names when it parses server JSON.
 */
package com.norrevel.pestwareapp.db.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A customer with monitoring inspections, as the server sends it and customers_inspection keeps
 * it: the last inspection's id, date and hour, and how many inspections the customer has.
 */
public class CustomerInspectionEntity {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("id_customer")
    private int idCustomer;

    @Expose
    @SerializedName("customer_name")
    private String customerName;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("hour")
    private String hour;

    /**
     * Kept as text while id and idCustomer are ints, so matching it against an int id needs a
     * conversion.
     */
    @Expose
    @SerializedName("id_inspection")
    private String idInspection;

    @Expose
    @SerializedName("phone")
    private String phone;

    /**
     * When the JSON lacks count_inspections, Gson leaves this at the int default 0.
     */
    @Expose
    @SerializedName("count_inspections")
    private int countInspections;

    /**
     * Six adjacent String parameters (customerName through phone) mean a swapped pair, such as
     * date and hour, compiles without error.
     */
    public CustomerInspectionEntity(int id, int idCustomer, String customerName, String address, String date, String hour, String idInspection, String phone, int countInspections) {
        this.id = id;
        this.idCustomer = idCustomer;
        this.customerName = customerName;
        this.address = address;
        this.date = date;
        this.hour = hour;
        this.idInspection = idInspection;
        this.phone = phone;
        this.countInspections = countInspections;
    }

    /**
     * id is this row's own key, distinct from idCustomer.
     */
    public int getId() {
        return id;
    }

    public int getIdCustomer() {
        return idCustomer;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getAddress() {
        return address;
    }

    public String getDate() {
        return date;
    }

    public String getHour() {
        return hour;
    }

    public String getIdInspection() {
        return idInspection;
    }

    public String getPhone() {
        return phone;
    }

    public int getCountInspections() {
        return countInspections;
    }
}
