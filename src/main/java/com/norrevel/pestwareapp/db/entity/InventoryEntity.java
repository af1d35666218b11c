package com.norrevel.pestwareapp.db.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One product of an employee's inventory, as the server sends it and the inventory table keeps it.
 * stock counts whole units; stockOtherUnits is the same stock in the product's unit.
 */
public class InventoryEntity {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("stock")
    private int stock;

    @Expose
    @SerializedName("stock_other_units")
    private float stockOtherUnits;

    @Expose
    @SerializedName("total")
    private float total;

    @Expose
    @SerializedName("product")
    private String product;

    @Expose
    @SerializedName("unit")
    private String unit;

    public InventoryEntity(int id, int stock, float stockOtherUnits, float total, String product, String unit) {
        this.id = id;
        this.stock = stock;
        this.stockOtherUnits = stockOtherUnits;
        this.total = total;
        this.product = product;
        this.unit = unit;
    }

    public int getId() {
        return id;
    }

    public int getStock() {
        return stock;
    }

    public float getStockOtherUnits() {
        return stockOtherUnits;
    }

    public float getTotal() {
        return total;
    }

    public String getProduct() {
        return product;
    }

    public String getUnit() {
        return unit;
    }
}
