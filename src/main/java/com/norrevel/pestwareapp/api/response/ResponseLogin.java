/*
 * Receives the login reply: Gson fills the fields from their keys, and the getters return them.
 * Callers branch on getCode first, because on a 401 the absent keys leave the ints at 0, the
 * Strings null and both booleans false, and those defaults look like real values.
 */
package com.norrevel.pestwareapp.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a login. code is 200 for valid credentials and 401 for wrong ones; the ids, name,
 * email and the two permissions are filled only on 200.
 */
public class ResponseLogin {

    @Expose
    @SerializedName("code")
    private int code;
    /**
     * message is text meant for the user, and it is null when the key is absent.
     */
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * idUser and idEmployee are separate ids; the request classes here that carry id_employee take
     * idEmployee, not idUser.
     */
    @Expose
    @SerializedName("id_user")
    private int idUser;
    @Expose
    @SerializedName("id_employee")
    private int idEmployee;
    @Expose
    @SerializedName("id_job_center")
    private int idJobCenter;
    /**
     * idCompany has the same key and type as the id_company field of RequestControlPlague.
     */
    @Expose
    @SerializedName("id_company")
    private int idCompany;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("email")
    private String email;
    /**
     * Both permissions default to false when absent; ResponseUserProfile carries the same two
     * keys.
     */
    @Expose
    @SerializedName("show_price")
    private boolean showPrice;
    @Expose
    @SerializedName("create_quote")
    private boolean createQuote;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getIdUser() {
        return idUser;
    }

    public void setIdUser(int idUser) {
        this.idUser = idUser;
    }

    public int getIdEmployee() {
        return idEmployee;
    }

    public void setIdEmployee(int idEmployee) {
        this.idEmployee = idEmployee;
    }

    public int getIdJobCenter() {
        return idJobCenter;
    }

    public void setIdJobCenter(int idJobCenter) {
        this.idJobCenter = idJobCenter;
    }

    public int getIdCompany() {
        return idCompany;
    }

    public void setIdCompany(int idCompany) {
        this.idCompany = idCompany;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isShowPrice() {
        return showPrice;
    }

    public void setShowPrice(boolean showPrice) {
        this.showPrice = showPrice;
    }

    public boolean isCreateQuote() {
        return createQuote;
    }

    public void setCreateQuote(boolean createQuote) {
        this.createQuote = createQuote;
    }
}
