package com.norrevel.pestwareapp.db.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of expenses_json: an expense kept as JSON text until it reaches the server. The same
 * object is the body of the expense request, so it goes out as {"id": ..., "json": "..."}, with
 * the expense itself as a JSON string under "json".
 */
public class ExpenseJsonEntity {

    /**
     * 0 until the row is stored; the insert turns 0 into a new AUTOINCREMENT key.
     */
    @Expose
    @SerializedName("id")
    public int id;

    @Expose
    @SerializedName("json")
    public String json;

    public ExpenseJsonEntity(String json) {
        this.json = json;
    }

    public int getId() {
        return id;
    }
}
