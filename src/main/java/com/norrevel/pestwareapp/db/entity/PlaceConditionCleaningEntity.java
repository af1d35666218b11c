/*
 * Holds one cleaning entry carrying an id_place_condition value, with Gson mapping each field
 * under its @SerializedName key and @Expose keeping it when unexposed fields are skipped. The
 * constructor sets everything except id, which stays 0 until setId or an incoming id key sets it.
 */
package com.norrevel.pestwareapp.db.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlaceConditionCleaningEntity {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("id_place_condition")
    private int id_place_condition;

    @Expose
    @SerializedName("id_cleaning")
    private int id_cleaning;

    /**
     * cleaning_name is stored next to id_cleaning rather than looked up from it, so the two can
     * disagree if only one is changed.
     */
    @Expose
    @SerializedName("cleaning_name")
    private String cleaning_name;

    public PlaceConditionCleaningEntity(int id_place_condition, int id_cleaning, String cleaning_name) {
        this.id_place_condition = id_place_condition;
        this.id_cleaning = id_cleaning;
        this.cleaning_name = cleaning_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId_place_condition() {
        return id_place_condition;
    }

    public void setId_place_condition(int id_place_condition) {
        this.id_place_condition = id_place_condition;
    }

    public int getId_cleaning() {
        return id_cleaning;
    }

    public void setId_cleaning(int id_cleaning) {
        this.id_cleaning = id_cleaning;
    }

    public String getCleaning_name() {
        return cleaning_name;
    }

    public void setCleaning_name(String cleaning_name) {
        this.cleaning_name = cleaning_name;
    }
}
