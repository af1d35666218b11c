package com.norrevel.pestwareapp.db.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Links one plague control record to one product and carries the product's name, dose and
 * quantity as typed.
 */
public class PlagueControlProductsEntity {

    /**
     * The JSON keys match the field names, as in PlagueControlApplicationMethodsEntity.
     */
    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("id_plague_control")
    private int id_plague_control;

    @Expose
    @SerializedName("id_product")
    private int id_product;

    @Expose
    @SerializedName("product_name")
    private String product_name;

    @Expose
    @SerializedName("dose")
    private String dose;

    @Expose
    @SerializedName("quantity")
    private String quantity;

    /**
     * The constructor does not set id, so it stays 0 until setId is called; the insert turns 0
     * into a new AUTOINCREMENT key.
     */
    public PlagueControlProductsEntity(int id_plague_control, int id_product, String product_name, String dose, String quantity) {
        this.id_plague_control = id_plague_control;
        this.id_product = id_product;
        this.product_name = product_name;
        this.dose = dose;
        this.quantity = quantity;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId_plague_control() {
        return id_plague_control;
    }

    public int getId_product() {
        return id_product;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getDose() {
        return dose;
    }

    public void setDose(String dose) {
        this.dose = dose;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
