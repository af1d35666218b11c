/*
 * Holds one place-inspection record for an event id, with nesting_areas and commentary as free
 * Strings, mapped by Gson under each field's @SerializedName key and kept by @Expose when
 * unexposed fields are skipped.
 */
package com.norrevel.pestwareapp.db.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlaceInspectionEntity {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("id_event")
    private int id_event;

    @Expose
    @SerializedName("nesting_areas")
    private String nesting_areas;

    @Expose
    @SerializedName("commentary")
    private String commentary;

    /**
     * id is not taken here and stays 0 until setId or an incoming id key fills it; nesting_areas
     * is stored as one String with no splitting.
     */
    public PlaceInspectionEntity(int id_event, String nesting_areas, String commentary) {
        this.id_event = id_event;
        this.nesting_areas = nesting_areas;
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

    public String getNesting_areas() {
        return nesting_areas;
    }

    public void setNesting_areas(String nesting_areas) {
        this.nesting_areas = nesting_areas;
    }

    public String getCommentary() {
        return commentary;
    }

    public void setCommentary(String commentary) {
        this.commentary = commentary;
    }
}
