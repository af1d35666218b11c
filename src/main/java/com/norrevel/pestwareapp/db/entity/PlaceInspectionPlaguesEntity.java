/*
 * Holds one plague entry with a grade and an id_place_inspection value, mapped to JSON by Gson
 * under each field's @SerializedName key, with @Expose keeping fields when unexposed ones are
 * skipped. The constructor sets everything except id, which stays 0 until setId or deserialisation
 * fills it, and the setters assign without checks.
 */
package com.norrevel.pestwareapp.db.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlaceInspectionPlaguesEntity {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("id_place_inspection")
    private int id_place_inspection;

    @Expose
    @SerializedName("id_plague")
    private int id_plague;

    @Expose
    @SerializedName("id_grade")
    private int id_grade;

    /**
     * plague_name and grade_name are carried beside id_plague and id_grade rather than looked up,
     * so changing an id leaves its name as it was until the name is also set.
     */
    @Expose
    @SerializedName("plague_name")
    private String plague_name;

    @Expose
    @SerializedName("grade_name")
    private String grade_name;

    /**
     * Three int ids come first in a row, so passing id_plague and id_grade in swapped order still
     * compiles.
     */
    public PlaceInspectionPlaguesEntity(int id_place_inspection, int id_plague, int id_grade, String plague_name, String grade_name) {
        this.id_place_inspection = id_place_inspection;
        this.id_plague = id_plague;
        this.id_grade = id_grade;
        this.plague_name = plague_name;
        this.grade_name = grade_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId_place_inspection() {
        return id_place_inspection;
    }

    public void setId_place_inspection(int id_place_inspection) {
        this.id_place_inspection = id_place_inspection;
    }

    public int getId_plague() {
        return id_plague;
    }

    public void setId_plague(int id_plague) {
        this.id_plague = id_plague;
    }

    public int getId_grade() {
        return id_grade;
    }

    public void setId_grade(int id_grade) {
        this.id_grade = id_grade;
    }

    public String getPlague_name() {
        return plague_name;
    }

    public void setPlague_name(String plague_name) {
        this.plague_name = plague_name;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }
}
