/*
 * Carries an area node id, a technician id, an order id and three text fields as a Gson-mapped
 * object, each sent under the key in its annotation. The constructor sets every field, and setters
 * replace single values.
 */
package com.norrevel.pestwareapp.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestInspectionArea {

    /**
     * The field is named id but goes out under "id_area_node". It is a String, while the
     * technician and order ids are ints.
     */
    @Expose
    @SerializedName("id_area_node")
    private String id;
    @Expose
    @SerializedName("id_technician")
    private int idTechnician;
    @Expose
    @SerializedName("comments")
    private String comments;
    @Expose
    @SerializedName("plagues")
    private String plagues;
    /**
     * plagues and grades are single Strings, so any list of values must be packed into one string
     * by the caller before construction.
     */
    @Expose
    @SerializedName("grades")
    private String grades;
    @Expose
    @SerializedName("id_order")
    private int id_order;

    public RequestInspectionArea(String id, int idTechnician, String comments, String plagues, String grades, int id_order) {
        this.id = id;
        this.idTechnician = idTechnician;
        this.comments = comments;
        this.plagues = plagues;
        this.grades = grades;
        this.id_order = id_order;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIdTechnician() {
        return idTechnician;
    }

    public void setIdTechnician(int idTechnician) {
        this.idTechnician = idTechnician;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getPlagues() {
        return plagues;
    }

    public void setPlagues(String plagues) {
        this.plagues = plagues;
    }

    public String getGrades() {
        return grades;
    }

    public void setGrades(String grades) {
        this.grades = grades;
    }

    public int getId_order() {
        return id_order;
    }

    public void setId_order(int id_order) {
        this.id_order = id_order;
    }
}
