/*
 * Holds one controlled area of a service order as a JSON body, with each field written under the
 * snake-case key given by its SerializedName. The object is built in one call through the
 * constructor and read back through plain getters and setters, with no checks or conversion.
 */
package com.norrevel.pestwareapp.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One controlled area of a service. The keys are the ones ControlPlagueActivity writes for the
 * same area into the service JSON. products, dose and quantity are comma-separated lists kept
 * aligned by position.
 */
public class RequestControlPlague {

    /**
     * The three ids are ints and go out as JSON numbers; idEmployee and idCompany match the int
     * fields of ResponseLogin under the same keys.
     */
    @Expose
    @SerializedName("id_service_order")
    private int idServiceOrder;
    @Expose
    @SerializedName("id_employee")
    private int idEmployee;
    @Expose
    @SerializedName("id_company")
    private int idCompany;
    @Expose
    @SerializedName("control_areas")
    private String controlAreas;
    @Expose
    @SerializedName("application_methods")
    private String applicationMethods;
    /**
     * Entry i of products, dose and quantity describes the same product: with products "A,B", dose
     * "1,2" and quantity "3,4", product B has dose 2 and quantity 4. A comma inside one entry
     * would shift every later position, and dropping an entry means dropping the same position
     * from all three.
     */
    @Expose
    @SerializedName("products")
    private String products;
    @Expose
    @SerializedName("dose")
    private String dose;
    @Expose
    @SerializedName("quantity")
    private String quantity;
    @Expose
    @SerializedName("commentary")
    private String commentary;
    @Expose
    @SerializedName("is_new_area")
    private boolean newArea;

    /**
     * Six String parameters run in a row from controlAreas to commentary, and the three ids are
     * ints in a row, so a swapped argument still compiles and only shows up in the sent JSON.
     */
    public RequestControlPlague(int idServiceOrder, int idEmployee, int idCompany, String controlAreas, String applicationMethods, String products, String dose, String quantity, String commentary, boolean newArea) {
        this.idServiceOrder = idServiceOrder;
        this.idEmployee = idEmployee;
        this.idCompany = idCompany;
        this.controlAreas = controlAreas;
        this.applicationMethods = applicationMethods;
        this.products = products;
        this.dose = dose;
        this.quantity = quantity;
        this.commentary = commentary;
        this.newArea = newArea;
    }

    public int getIdServiceOrder() {
        return idServiceOrder;
    }

    public void setIdServiceOrder(int idServiceOrder) {
        this.idServiceOrder = idServiceOrder;
    }

    public int getIdEmployee() {
        return idEmployee;
    }

    public void setIdEmployee(int idEmployee) {
        this.idEmployee = idEmployee;
    }

    public int getIdCompany() {
        return idCompany;
    }

    public void setIdCompany(int idCompany) {
        this.idCompany = idCompany;
    }

    public String getControlAreas() {
        return controlAreas;
    }

    public void setControlAreas(String controlAreas) {
        this.controlAreas = controlAreas;
    }

    public String getApplicationMethods() {
        return applicationMethods;
    }

    public void setApplicationMethods(String applicationMethods) {
        this.applicationMethods = applicationMethods;
    }

    public String getProducts() {
        return products;
    }

    public void setProducts(String products) {
        this.products = products;
    }

    public String getDose() {
        return dose;
    }

    public void setDose(String dose) {
        this.dose = dose;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getCommentary() {
        return commentary;
    }

    public void setCommentary(String commentary) {
        this.commentary = commentary;
    }

    public boolean isNewArea() {
        return newArea;
    }

    public void setNewArea(boolean newArea) {
        this.newArea = newArea;
    }
}
