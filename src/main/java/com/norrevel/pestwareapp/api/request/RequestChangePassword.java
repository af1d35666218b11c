/*
 * Carries an employee's new password as a JSON body under the keys id_employee and password. The
 * id is an int, so it goes out as a JSON number, while RequestAttendance sends the same key as a
 * string.
 */
package com.norrevel.pestwareapp.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The new password of an employee.
 */
public class RequestChangePassword {

    @Expose
    @SerializedName("id_employee")
    private int idEmployee;
    @Expose
    @SerializedName("password")
    private String password;

    public RequestChangePassword(int idEmployee, String password) {
        this.idEmployee = idEmployee;
        this.password = password;
    }

    public int getIdEmployee() {
        return idEmployee;
    }

    public void setIdEmployee(int idEmployee) {
        this.idEmployee = idEmployee;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
