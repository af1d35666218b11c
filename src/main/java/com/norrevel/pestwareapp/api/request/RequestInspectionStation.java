/*
 * Carries one station check for a service order: monitoring and node ids, technician, activity,
 * comments, actions, plagues, quantity, conditions, and a date and hour. Gson maps each field to
 * the key in its annotation. Most keys match the snake-case field names, but orderId keeps a
 * camelCase key. The constructor takes all thirteen values; only id_technician and orderId are
 * ints, and the rest are Strings.
 */
package com.norrevel.pestwareapp.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestInspectionStation {

    @Expose
    @SerializedName("id_monitoring")
    private String id_monitoring;
    @Expose
    @SerializedName("id_technician")
    private int id_technician;
    @Expose
    @SerializedName("station")
    private String station;
    @Expose
    @SerializedName("activity")
    private String activity;
    @Expose
    @SerializedName("comments")
    private String comments;
    @Expose
    @SerializedName("actions")
    private String actions;
    @Expose
    @SerializedName("plagues")
    private String plagues;
    /**
     * quantity is a String, so Gson writes it as a JSON string, for example "quantity":"3" instead
     * of "quantity":3. Nothing checks that it holds a number.
     */
    @Expose
    @SerializedName("quantity")
    private String quantity;
    /**
     * hour and date are separate Strings with no format check, so their shape is whatever the
     * caller passes.
     */
    @Expose
    @SerializedName("hour")
    private String hour;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("id_node")
    private String id_node;
    @Expose
    @SerializedName("conditions")
    private String conditions;
    /**
     * The order key here is "orderId", while the area request sends its order id as "id_order".
     */
    @Expose
    @SerializedName("orderId")
    private int orderId;

    /**
     * Eleven of the thirteen parameters are Strings, so swapping two of them, such as hour and
     * date, compiles and only shows in the sent data.
     */
    public RequestInspectionStation(String id_monitoring, int id_technician, String station, String activity, String comments, String actions, String plagues, String quantity, String hour, String date, String id_node, String conditions, int orderId) {
        this.id_monitoring = id_monitoring;
        this.id_technician = id_technician;
        this.station = station;
        this.activity = activity;
        this.comments = comments;
        this.actions = actions;
        this.plagues = plagues;
        this.quantity = quantity;
        this.hour = hour;
        this.date = date;
        this.id_node = id_node;
        this.conditions = conditions;
        this.orderId = orderId;
    }

    public String getId_monitoring() {
        return id_monitoring;
    }

    public void setId_monitoring(String id_monitoring) {
        this.id_monitoring = id_monitoring;
    }

    public int getId_technician() {
        return id_technician;
    }

    public void setId_technician(int id_technician) {
        this.id_technician = id_technician;
    }

    public String getStation() {
        return station;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getActions() {
        return actions;
    }

    public void setActions(String actions) {
        this.actions = actions;
    }

    public String getPlagues() {
        return plagues;
    }

    public void setPlagues(String plagues) {
        this.plagues = plagues;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getId_node() {
        return id_node;
    }

    public void setId_node(String id_node) {
        this.id_node = id_node;
    }

    public String getConditions() {
        return conditions;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
