package com.norrevel.pestwareapp.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to an expense save. code is 200 when it was saved; idExpense is the server's id for it
 * and photo the local path of its picture, "0" when it has none.
 */
public class ExpenseJsonResponse {

    @Expose
    @SerializedName("code")
    private int code;
    @Expose
    @SerializedName("id_expense")
    private int idExpense;
    @Expose
    @SerializedName("photo")
    private String photo;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getIdExpense() {
        return idExpense;
    }

    public void setIdExpense(int idExpense) {
        this.idExpense = idExpense;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
