/*
 * Holds the indications, cleanings, restricted-access and commentary text for a service order next
 * to an int order id, mapped by Gson to snake-case keys. It also provides a toString for readable
 * output.
 */
package com.norrevel.pestwareapp.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestPlaceConditions {
    @Expose
    @SerializedName("id_service_order")
    private int idService;
    @Expose
    @SerializedName("indications")
    private String indications;
    @Expose
    @SerializedName("cleanings")
    private String cleanings;
    /**
     * The field restricted goes out under "restricted_access" and comments under "commentary", so
     * searching for the JSON key will not find these field names.
     */
    @Expose
    @SerializedName("restricted_access")
    private String restricted;
    @Expose
    @SerializedName("commentary")
    private String comments;

    public RequestPlaceConditions(int idService, String indications, String cleanings, String restricted, String comments) {
        this.idService = idService;
        this.indications = indications;
        this.cleanings = cleanings;
        this.restricted = restricted;
        this.comments = comments;
    }

    public int getIdService() {
        return idService;
    }

    public void setIdService(int idService) {
        this.idService = idService;
    }

    public String getIndications() {
        return indications;
    }

    public void setIndications(String indications) {
        this.indications = indications;
    }

    public String getCleanings() {
        return cleanings;
    }

    public void setCleanings(String cleanings) {
        this.cleanings = cleanings;
    }

    public String getRestricted() {
        return restricted;
    }

    public void setRestricted(String restricted) {
        this.restricted = restricted;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * Builds a one-line dump with Strings in single quotes, and nulls print as 'null'. With
     * idService 7, indications "a" and the rest null, the result is
     * RequestPlaceConditions{idService=7, indications='a', cleanings='null', restricted='null',
     * comments='null'}.
     */
    @Override
    public String toString() {
        return "RequestPlaceConditions{" +
                "idService=" + idService +
                ", indications='" + indications + '\'' +
                ", cleanings='" + cleanings + '\'' +
                ", restricted='" + restricted + '\'' +
                ", comments='" + comments + '\'' +
                '}';
    }
}
