/*
 * Describes a quote with customer, address, price and scheduling data as a flat Gson-mapped
 * object. Its JSON keys are camelCase and spelled like the Java fields, unlike most of the other
 * request classes here, which use snake-case keys. The constructor takes all seventeen values at
 * once, and setters allow later changes. Gson reads and writes the fields directly, so accessor
 * names such as getIdJobCenterId have no effect on the JSON.
 */
package com.norrevel.pestwareapp.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestExpressQuote {

    /**
     * The boolean goes out as JSON true or false under "isSchedule". Its getter is named
     * getIsSchedule, which matters to code that calls accessors but not to Gson.
     */
    @Expose
    @SerializedName("isSchedule")
    private boolean isSchedule;
    @Expose
    @SerializedName("companyId")
    private int companyId;
    @Expose
    @SerializedName("jobCenterId")
    private int jobCenterId;
    @Expose
    @SerializedName("customerName")
    private String customerName;
    /**
     * The phone number is a String, so leading zeros and symbols such as a plus sign survive. An
     * int would lose or refuse them.
     */
    @Expose
    @SerializedName("cellphone")
    private String cellphone;
    @Expose
    @SerializedName("establishmentId")
    private int establishmentId;
    @Expose
    @SerializedName("colony")
    private String colony;
    @Expose
    @SerializedName("address")
    private String address;
    /**
     * The address number is text, so values that are not pure digits stay intact.
     */
    @Expose
    @SerializedName("addressNumber")
    private String addressNumber;
    @Expose
    @SerializedName("sourceOriginId")
    private int sourceOriginId;
    /**
     * The total is text and is written as a JSON string exactly as given, such as
     * "total":"350.00", with no rounding.
     */
    @Expose
    @SerializedName("total")
    private String total;
    @Expose
    @SerializedName("userId")
    private int userId;
    @Expose
    @SerializedName("employeeId")
    private int employeeId;
    @Expose
    @SerializedName("plagues")
    private String plagues;
    /**
     * The date and the two hours are free-form Strings. Nothing here checks their format or that
     * initialHour comes before finalHour, so their shape is set entirely by the caller.
     */
    @Expose
    @SerializedName("initialDate")
    private String initialDate;
    @Expose
    @SerializedName("initialHour")
    private String initialHour;
    @Expose
    @SerializedName("finalHour")
    private String finalHour;

    /**
     * All seventeen values are assigned in parameter order without validation. Adjacent int ids
     * such as userId and employeeId share a type, so mixing them up still compiles.
     */
    public RequestExpressQuote(boolean isSchedule, int companyId, int jobCenterId, String customerName, String cellphone, int establishmentId, String colony, String address, String addressNumber, int sourceOriginId, String total, int userId, int employeeId, String plagues, String initialDate, String initialHour, String finalHour) {
        this.isSchedule = isSchedule;
        this.companyId = companyId;
        this.jobCenterId = jobCenterId;
        this.customerName = customerName;
        this.cellphone = cellphone;
        this.establishmentId = establishmentId;
        this.colony = colony;
        this.address = address;
        this.addressNumber = addressNumber;
        this.sourceOriginId = sourceOriginId;
        this.total = total;
        this.userId = userId;
        this.employeeId = employeeId;
        this.plagues = plagues;
        this.initialDate = initialDate;
        this.initialHour = initialHour;
        this.finalHour = finalHour;
    }

    public boolean getIsSchedule() {
        return isSchedule;
    }

    public void setIsSchedule(boolean schedule) {
        isSchedule = schedule;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    /**
     * These accessors use the name IdJobCenterId, while the field and the JSON key are
     * jobCenterId.
     */
    public int getIdJobCenterId() {
        return jobCenterId;
    }

    public void setIdJobCenterId(int jobCenterId) {
        this.jobCenterId = jobCenterId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public int getEstablishmentId() {
        return establishmentId;
    }

    public void setEstablishmentId(int establishmentId) {
        this.establishmentId = establishmentId;
    }

    public String getColony() {
        return colony;
    }

    public void setColony(String colony) {
        this.colony = colony;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressNumber() {
        return addressNumber;
    }

    public void setAddressNumber(String addressNumber) {
        this.addressNumber = addressNumber;
    }

    public int getSourceOriginId() {
        return sourceOriginId;
    }

    public void setSourceOriginId(int sourceOriginId) {
        this.sourceOriginId = sourceOriginId;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getPlagues() {
        return plagues;
    }

    public void setPlagues(String plagues) {
        this.plagues = plagues;
    }

    public String getInitialDate() {
        return initialDate;
    }

    public void setInitialDate(String initialDate) {
        this.initialDate = initialDate;
    }

    public String getInitialHour() {
        return initialHour;
    }

    public void setInitialHour(String initialHour) {
        this.initialHour = initialHour;
    }

    public String getFinalHour() {
        return finalHour;
    }

    public void setFinalHour(String finalHour) {
        this.finalHour = finalHour;
    }

    public int getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }
}
