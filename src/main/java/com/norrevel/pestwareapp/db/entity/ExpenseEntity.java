/*
 * Cannot be changed from outside: one sixteen-argument constructor sets all fields and only
 * getters follow, so changing an expense means building a new object. Gson maps every field to the
 * snake_case key in its @SerializedName when reading or writing JSON.
 */
package com.norrevel.pestwareapp.db.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One expense of the user, as the server sends it and the expenses table keeps it. total is the
 * number and amount the text shown for it (for example "$150.5"). status and accountStatus are
 * 2 for paid and captured; an expense saved on the device while offline gets 1 for both.
 */
public class ExpenseEntity {

    @Expose
    @SerializedName("id")
    private int id;

    /**
     * A text identifier kept apart from the int id.
     */
    @Expose
    @SerializedName("id_expense")
    private String idExpense;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("concept")
    private String concept;

    /**
     * A float, so 150.5 is held exactly but a value such as 0.1 is only approximated; amount
     * carries the text for display.
     */
    @Expose
    @SerializedName("total")
    private float total;

    @Expose
    @SerializedName("credit_days")
    private int creditDays;

    @Expose
    @SerializedName("voucher")
    private String voucher;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    /**
     * Uses the same 1 and 2 values as status, but the two are separate fields, so each must be set
     * on its own.
     */
    @Expose
    @SerializedName("account_status")
    private int accountStatus;

    @Expose
    @SerializedName("type_payment")
    private String typePayment;

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("color")
    private String color;

    @Expose
    @SerializedName("updated")
    private int updated;

    /**
     * Arguments are positional and many neighbours share a type (name, description, date and
     * concept are all String), so a swapped pair compiles silently. The order must follow the
     * field order.
     */
    public ExpenseEntity(int id, String idExpense, String name, String description, String date, String concept, float total, int creditDays, String voucher, String createdAt, int accountStatus, String typePayment, int status, String amount, String color, int updated) {
        this.id = id;
        this.idExpense = idExpense;
        this.name = name;
        this.description = description;
        this.date = date;
        this.concept = concept;
        this.total = total;
        this.creditDays = creditDays;
        this.voucher = voucher;
        this.createdAt = createdAt;
        this.accountStatus = accountStatus;
        this.typePayment = typePayment;
        this.status = status;
        this.amount = amount;
        this.color = color;
        this.updated = updated;
    }

    public int getId() {
        return id;
    }

    public String getIdExpense() {
        return idExpense;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    public String getConcept() {
        return concept;
    }

    /**
     * Returns the raw float with no rounding; formatting is left to the caller or to amount.
     */
    public float getTotal() {
        return total;
    }

    public int getCreditDays() {
        return creditDays;
    }

    public String getVoucher() {
        return voucher;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public String getTypePayment() {
        return typePayment;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The display text as received, not derived from total here.
     */
    public String getAmount() {
        return amount;
    }

    public String getColor() {
        return color;
    }

    public int getUpdated() {
        return updated;
    }
}
