package com.norrevel.pestwareapp.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One attendance mark of an employee. type is "Entrada" or "Salida" and code is the code the
 * employee typed. The employee id travels as a string.
 */
public class RequestAttendance {

    @Expose
    @SerializedName("id_employee")
    private String idEmployee;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("code")
    private String code;

    public RequestAttendance(String idEmployee, String type, String code) {
        this.idEmployee = idEmployee;
        this.type = type;
        this.code = code;
    }

    public String getIdEmployee() {
        return idEmployee;
    }

    public void setIdEmployee(String idEmployee) {
        this.idEmployee = idEmployee;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
