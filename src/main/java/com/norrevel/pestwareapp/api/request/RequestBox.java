/*
 * Holds one payment record for a service order as a Gson-mapped object. The constructor fills all
 * eight fields, and setters can change them later. Gson reads the fields themselves, not the
 * accessors, to write JSON. Each @SerializedName fixes the JSON key, so the Java name and the key
 * differ; idService, for example, goes out as "id_service_order".
 */
package com.norrevel.pestwareapp.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestBox {
    @Expose
    @SerializedName("id_service_order")
    private int idService;
    @Expose
    @SerializedName("id_event")
    private int idEvent;
    @Expose
    @SerializedName("id_company")
    private int idCompany;
    @Expose
    @SerializedName("id_payment_method")
    private int idPaymentMethod;
    @Expose
    @SerializedName("id_payment_way")
    private int idPaymentWay;
    /**
     * The amount is kept as text, so Gson writes it as a JSON string exactly as given, with no
     * number formatting or rounding. For example, "150.50" goes out as "amount_received":"150.50".
     */
    @Expose
    @SerializedName("amount_received")
    private String amount;
    @Expose
    @SerializedName("commentary")
    private String comments;
    @Expose
    @SerializedName("payment")
    private String payment;

    /**
     * Arguments are stored without checks. A null String is kept, and with Gson's default settings
     * its key is left out of the JSON.
     */
    public RequestBox(int idService, int idEvent, int idCompany, int idPaymentMethod, int idPaymentWay, String amount, String comments, String payment) {
        this.idService = idService;
        this.idEvent = idEvent;
        this.idCompany = idCompany;
        this.idPaymentMethod = idPaymentMethod;
        this.idPaymentWay = idPaymentWay;
        this.amount = amount;
        this.comments = comments;
        this.payment = payment;
    }

    public int getIdService() {
        return idService;
    }

    public void setIdService(int idService) {
        this.idService = idService;
    }

    public int getIdEvent() {
        return idEvent;
    }

    public void setIdEvent(int idEvent) {
        this.idEvent = idEvent;
    }

    public int getIdCompany() {
        return idCompany;
    }

    public void setIdCompany(int idCompany) {
        this.idCompany = idCompany;
    }

    public int getIdPaymentMethod() {
        return idPaymentMethod;
    }

    public void setIdPaymentMethod(int idPaymentMethod) {
        this.idPaymentMethod = idPaymentMethod;
    }

    public int getIdPaymentWay() {
        return idPaymentWay;
    }

    public void setIdPaymentWay(int idPaymentWay) {
        this.idPaymentWay = idPaymentWay;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }
}
