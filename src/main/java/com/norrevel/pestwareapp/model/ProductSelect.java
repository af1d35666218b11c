/*
 * Holds one picked product whose id and name are fixed at construction, while dosis and quantity
 * stay as typed text and can be replaced later through their setters.
 */
package com.norrevel.pestwareapp.model;

/**
 * A product picked for a plague control, with the dose and quantity typed for it.
 */
public class ProductSelect {
    private int id;
    private String name;
    /**
     * Kept as a String; nothing here parses or checks the value.
     */
    private String dosis;
    private String quantity;

    public ProductSelect(int id, String name, String dosis, String quantity) {
        this.id = id;
        this.name = name;
        this.dosis = dosis;
        this.quantity = quantity;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDosis() {
        return dosis;
    }

    public void setDosis(String dosis) {
        this.dosis = dosis;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
