/*
 * Holds one payment-related record tied to an event id, mapped to JSON by Gson through the key in
 * each field's @SerializedName, with @Expose keeping each field when Gson skips unexposed ones.
 * The constructor fills every field except id, and after that values change only through the
 * paired setters, which store what they are given without checks. The amount and the free text
 * stay Strings, while the ids, the two positions and is_payment are ints.
 */
package com.norrevel.pestwareapp.db.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CasheEntity {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("id_event")
    private int id_event;

    @Expose
    @SerializedName("id_payment_way")
    private int id_payment_way;

    @Expose
    @SerializedName("id_payment_method")
    private int id_payment_method;

    /**
     * The two position ints are stored apart from the id_payment_way and id_payment_method ids,
     * and nothing here keeps a position in step with its id.
     */
    @Expose
    @SerializedName("payment_way_position")
    private int payment_way_position;

    @Expose
    @SerializedName("payment_method_position")
    private int payment_method_position;

    /**
     * amount is a String, so no numeric parsing or rounding happens here; a value such as "150.50"
     * is kept character for character.
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("commentary")
    private String commentary;

    @Expose
    @SerializedName("is_payment")
    private int is_payment;

    @Expose
    @SerializedName("other_name")
    private String other_name;


    /**
     * The parameter order puts payment_method_position before payment_way_position, the reverse of
     * the field order, and each is assigned by name, so swapping the two arguments silently swaps
     * the positions; id is left at 0.
     */
    public CasheEntity(int id_event, int id_payment_way, int id_payment_method, int payment_method_position, int payment_way_position, String amount, String commentary, int is_payment, String other_name) {
        this.id_event = id_event;
        this.id_payment_way = id_payment_way;
        this.id_payment_method = id_payment_method;
        this.payment_way_position = payment_way_position;
        this.payment_method_position = payment_method_position;
        this.amount = amount;
        this.commentary = commentary;
        this.is_payment = is_payment;
        this.other_name = other_name;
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

    public int getId_payment_way() {
        return id_payment_way;
    }

    public void setId_payment_way(int id_payment_way) {
        this.id_payment_way = id_payment_way;
    }

    public int getId_payment_method() {
        return id_payment_method;
    }

    public void setId_payment_method(int id_payment_method) {
        this.id_payment_method = id_payment_method;
    }

    public int getPayment_way_position() {
        return payment_way_position;
    }

    public void setPayment_way_position(int payment_way_position) {
        this.payment_way_position = payment_way_position;
    }

    public int getPayment_method_position() {
        return payment_method_position;
    }

    public void setPayment_method_position(int payment_method_position) {
        this.payment_method_position = payment_method_position;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCommentary() {
        return commentary;
    }

    public void setCommentary(String commentary) {
        this.commentary = commentary;
    }

    public int getIs_payment() {
        return is_payment;
    }

    public void setIs_payment(int is_payment) {
        this.is_payment = is_payment;
    }

    public String getOther_name() {
        return other_name;
    }

    public void setOther_name(String other_name) {
        this.other_name = other_name;
    }
}
