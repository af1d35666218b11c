/*
 * Holds one customer-area record as Gson maps it from JSON: the keys id, id_area, folio_area and
 * customer_name fill the fields of the same names, and the @Expose marks keep them included when
 * Gson is set to skip fields without that annotation. Because every field is an object type, a
 * missing key leaves that field null. The four-argument constructor is for code that builds
 * records by hand, and the getters and setters hold no logic.
 */
package com.norrevel.pestwareapp.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseCustomersAreas {
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("id_area")
    private Integer id_area;
    @Expose
    @SerializedName("folio_area")
    private String folio_area;
    @Expose
    @SerializedName("customer_name")
    private String customer_name;

    public ResponseCustomersAreas(Integer id, Integer id_area, String folio_area, String customer_name) {
        this.id = id;
        this.id_area = id_area;
        this.folio_area = folio_area;
        this.customer_name = customer_name;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getId_area() {
        return id_area;
    }

    public void setId_area(Integer id_area) {
        this.id_area = id_area;
    }

    public String getFolio_area() {
        return folio_area;
    }

    public void setFolio_area(String folio_area) {
        this.folio_area = folio_area;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }
}
