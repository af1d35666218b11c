/*
 * Holds one place-condition record keyed to an event by id_event, mapped to JSON by Gson through
 * each field's @SerializedName key, with @Expose keeping fields when Gson skips unexposed ones.
 * The constructor sets all fields except id, which stays 0 until setId or deserialisation gives it
 * a value, and the setters assign without checks.
 */
package com.norrevel.pestwareapp.db.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlaceConditionEntity {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("id_event")
    private int id_event;

    /**
     * indications is an int while restricted_access and commentary are Strings, so non-numeric
     * text under indications cannot be read into this field.
     */
    @Expose
    @SerializedName("indications")
    private int indications;

    @Expose
    @SerializedName("restricted_access")
    private String restricted_access;

    @Expose
    @SerializedName("commentary")
    private String commentary;

    public PlaceConditionEntity(int id_event, int indications, String restricted_access, String commentary) {
        this.id_event = id_event;
        this.indications = indications;
        this.restricted_access = restricted_access;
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

    public int getIndications() {
        return indications;
    }

    public void setIndications(int indications) {
        this.indications = indications;
    }

    public String getRestricted_access() {
        return restricted_access;
    }

    public void setRestricted_access(String restricted_access) {
        this.restricted_access = restricted_access;
    }

    public String getCommentary() {
        return commentary;
    }

    public void setCommentary(String commentary) {
        this.commentary = commentary;
    }
}
