/*
 * Holds one area inspection record that Gson maps to and from JSON, reading and writing each field
 * under the key in its @SerializedName; @Expose keeps each field when Gson is set to skip
 * unexposed ones. The constructor fills every field except id, and the paired setters change
 * values afterwards; nothing checks or converts them.
 */
package com.norrevel.pestwareapp.db.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AreaInspectionsEntity {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("id_customer")
    private int id_customer;

    @Expose
    @SerializedName("id_order")
    private int id_order;

    /**
     * The area node is held both as the int id_area_node and as the String area_node, and setting
     * one does not update the other.
     */
    @Expose
    @SerializedName("id_area_node")
    private int id_area_node;

    @Expose
    @SerializedName("area_node")
    private String area_node;

    @Expose
    @SerializedName("parent")
    private String parent;

    /**
     * Kept as the String exactly as given; no date format is parsed or enforced here.
     */
    @Expose
    @SerializedName("date_inspection")
    private String date_inspection;

    @Expose
    @SerializedName("comments")
    private String comments;

    /**
     * id is not a parameter, so it stays 0 until setId is called; when Gson builds the object from
     * JSON, id comes from the id key instead.
     */
    public AreaInspectionsEntity(int id_customer, int id_order, int id_area_node, String area_node, String parent, String date_inspection, String comments) {
        this.id_customer = id_customer;
        this.id_order = id_order;
        this.id_area_node = id_area_node;
        this.area_node = area_node;
        this.parent = parent;
        this.date_inspection = date_inspection;
        this.comments = comments;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId_customer() {
        return id_customer;
    }

    public void setId_customer(int id_customer) {
        this.id_customer = id_customer;
    }

    public int getId_order() {
        return id_order;
    }

    public void setId_order(int id_order) {
        this.id_order = id_order;
    }

    public int getId_area_node() {
        return id_area_node;
    }

    public void setId_area_node(int id_area_node) {
        this.id_area_node = id_area_node;
    }

    public String getArea_node() {
        return area_node;
    }

    public void setArea_node(String area_node) {
        this.area_node = area_node;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getDate_inspection() {
        return date_inspection;
    }

    public void setDate_inspection(String date_inspection) {
        this.date_inspection = date_inspection;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
