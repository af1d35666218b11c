/*
 * Holds a service order entry that Gson reads from the keys id, id_service_order and title.
 * Because id is a primitive int, a missing key leaves it 0 rather than null, while the two string
 * fields stay null.
 */
package com.norrevel.pestwareapp.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseOrdersCustomer {
    
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("id_service_order")
    private String id_service_order;
    @Expose
    @SerializedName("title")
    private String title;

    /**
     * Joins title and the order id with a spaced dash, so title "Casa" and id_service_order "120"
     * give "Casa - 120". A missing title prints as "null".
     */
    @Override
    public String toString() {
        return
                title+" - "+ id_service_order;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getId_service_order() {
        return id_service_order;
    }

    public void setId_service_order(String id_service_order) {
        this.id_service_order = id_service_order;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
