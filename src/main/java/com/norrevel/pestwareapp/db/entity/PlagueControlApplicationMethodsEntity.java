/*
 * Holds one link between a plague control record, named by id_plague_control, and an application
 * method, named by id_application_method, together with that method's display name. Gson reads and
 * writes each field under the key in its @SerializedName. @Expose keeps the fields included when
 * the Gson instance is set to skip unannotated fields.
 */
package com.norrevel.pestwareapp.db.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlagueControlApplicationMethodsEntity {


    /**
     * The constructor does not take an id, so it stays 0 until setId or a deserialized "id" key
     * sets it.
     */
    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("id_plague_control")
    private int id_plague_control;


    @Expose
    @SerializedName("id_application_method")
    private int id_application_method;

    @Expose
    @SerializedName("application_method_name")
    private String application_method_name;

    /**
     * The name is stored as given, and nothing checks that it belongs to id_application_method.
     */
    public PlagueControlApplicationMethodsEntity(int id_plague_control, int id_application_method, String application_method_name) {
        this.id_plague_control = id_plague_control;
        this.id_application_method = id_application_method;
        this.application_method_name = application_method_name;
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

    public void setId_plague_control(int id_plague_control) {
        this.id_plague_control = id_plague_control;
    }

    public int getId_application_method() {
        return id_application_method;
    }

    public void setId_application_method(int id_application_method) {
        this.id_application_method = id_application_method;
    }

    public String getApplication_method_name() {
        return application_method_name;
    }

    public void setApplication_method_name(String application_method_name) {
        this.application_method_name = application_method_name;
    }
}
