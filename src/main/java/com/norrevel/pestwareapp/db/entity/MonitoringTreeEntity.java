/*
 * Holds one node record that Gson maps to JSON under the key in each field's @SerializedName, with
 * @Expose keeping fields when Gson skips unexposed ones. The constructor takes all eight fields in
 * declaration order, id included, and the setters change any of them afterwards without checks.
 */
package com.norrevel.pestwareapp.db.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MonitoringTreeEntity {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("id_monitoring")
    private int id_monitoring;

    @Expose
    @SerializedName("id_company")
    private int id_company;

    /**
     * id_node and parent are Strings, unlike the int id, so any comparison between a parent and a
     * node id has to use String equality.
     */
    @Expose
    @SerializedName("id_node")
    private String id_node;

    @Expose
    @SerializedName("parent")
    private String parent;

    @Expose
    @SerializedName("text")
    private String text;

    @Expose
    @SerializedName("id_type_area")
    private int id_type_area;

    /**
     * parent_text is stored next to parent and text; nothing here fills it from another record, so
     * callers must supply it.
     */
    @Expose
    @SerializedName("parent_text")
    private String parent_text;

    /**
     * The three adjacent String parameters id_node, parent and text can be passed in the wrong
     * order without any compile error.
     */
    public MonitoringTreeEntity(int id, int id_monitoring, int id_company, String id_node, String parent, String text, int id_type_area, String parent_text) {
        this.id = id;
        this.id_monitoring = id_monitoring;
        this.id_company = id_company;
        this.id_node = id_node;
        this.parent = parent;
        this.text = text;
        this.id_type_area = id_type_area;
        this.parent_text = parent_text;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId_monitoring() {
        return id_monitoring;
    }

    public void setId_monitoring(int id_monitoring) {
        this.id_monitoring = id_monitoring;
    }

    public int getId_company() {
        return id_company;
    }

    public void setId_company(int id_company) {
        this.id_company = id_company;
    }

    public String getId_node() {
        return id_node;
    }

    public void setId_node(String id_node) {
        this.id_node = id_node;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getId_type_area() {
        return id_type_area;
    }

    public void setId_type_area(int id_type_area) {
        this.id_type_area = id_type_area;
    }

    public String getParent_text() {
        return parent_text;
    }

    public void setParent_text(String parent_text) {
        this.parent_text = parent_text;
    }
}
