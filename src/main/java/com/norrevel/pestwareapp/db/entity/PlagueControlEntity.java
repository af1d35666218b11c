/*
 * Carries a plague control record tied to an event through id_event, with its control areas and
 * commentary as free text. Gson maps each field to the JSON key in its @SerializedName.
 */
package com.norrevel.pestwareapp.db.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlagueControlEntity {
    /**
     * The constructor does not take an id, so it stays 0 until setId or a deserialized "id" key
     * sets it.
     */
    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("id_event")
    private int id_event;


    @Expose
    @SerializedName("control_areas")
    private String control_areas;

    @Expose
    @SerializedName("commentary")
    private String commentary;

    /**
     * Strings are stored as passed; null or empty text is accepted without checks.
     */
    public PlagueControlEntity(int id_event, String control_areas, String commentary) {
        this.id_event = id_event;
        this.control_areas = control_areas;
        this.commentary = commentary;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId_event() {
        return id_event;
    }

    public void setId_event(int id_event) {
        this.id_event = id_event;
    }

    public String getControl_areas() {
        return control_areas;
    }

    public void setControl_areas(String control_areas) {
        this.control_areas = control_areas;
    }

    public String getCommentary() {
        return commentary;
    }

    public void setCommentary(String commentary) {
        this.commentary = commentary;
    }
}
