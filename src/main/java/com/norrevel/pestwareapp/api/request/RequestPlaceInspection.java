/*
 * Holds the plague, infestation grade, nesting area and commentary text for a service order with
 * an int order id, mapped by Gson to snake-case keys. It also provides a toString for readable
 * output.
 */
package com.norrevel.pestwareapp.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestPlaceInspection {

    @Expose
    @SerializedName("id_service_order")
    private int idService;
    @Expose
    @SerializedName("plagues")
    private String plagues;
    /**
     * gradesInfestation goes out as "grades_infestation". comments goes out as "commentary", the
     * same key RequestPlaceConditions uses for its comments.
     */
    @Expose
    @SerializedName("grades_infestation")
    private String gradesInfestation;
    @Expose
    @SerializedName("nesting_areas")
    private String nestingAreas;
    @Expose
    @SerializedName("commentary")
    private String comments;

    /**
     * All five fields are set without checks. Empty Strings are kept, while null ones are left out
     * of the JSON under Gson's defaults.
     */
    public RequestPlaceInspection(int idService, String plagues, String gradesInfestation, String nestingAreas, String comments) {
        this.idService = idService;
        this.plagues = plagues;
        this.gradesInfestation = gradesInfestation;
        this.nestingAreas = nestingAreas;
        this.comments = comments;
    }

    public int getIdService() {
        return idService;
    }

    public void setIdService(int idService) {
        this.idService = idService;
    }

    public String getPlagues() {
        return plagues;
    }

    public void setPlagues(String plagues) {
        this.plagues = plagues;
    }

    public String getGradesInfestation() {
        return gradesInfestation;
    }

    public void setGradesInfestation(String gradesInfestation) {
        this.gradesInfestation = gradesInfestation;
    }

    public String getNestingAreas() {
        return nestingAreas;
    }

    public void setNestingAreas(String nestingAreas) {
        this.nestingAreas = nestingAreas;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * Quotes the Strings but not the int. With idService 3 and plagues "x", the output begins
     * RequestPlaceInspection{idService=3, plagues='x', and any null field shows as 'null'.
     */
    @Override
    public String toString() {
        return "RequestPlaceInspection{" +
                "idService=" + idService +
                ", plagues='" + plagues + '\'' +
                ", gradesInfestation='" + gradesInfestation + '\'' +
                ", nestingAreas='" + nestingAreas + '\'' +
                ", comments='" + comments + '\'' +
                '}';
    }
}
