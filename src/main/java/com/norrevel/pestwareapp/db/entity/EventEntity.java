/*
 * Holds one scheduled event record as Gson reads and writes it: each field maps to the JSON key in
 * its @SerializedName, and @Expose keeps it when Gson is set to skip unexposed fields. There is no
 * declared constructor, so instances start from the implicit no-arg one with ints at 0 and Strings
 * at null, and are then filled either by Gson or through the setters. Every getter and setter only
 * reads or assigns its field with no validation, so null Strings and any int pass through
 * unchanged. Renaming a field leaves the JSON unchanged, while editing a key string changes what
 * Gson reads and writes.
 */
package com.norrevel.pestwareapp.db.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventEntity {

    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("title")
    private String title;
    /**
     * Field names are camelCase while most keys are snake_case, so idEmployee maps to id_employee;
     * the mapping comes only from the annotation.
     */
    @Expose
    @SerializedName("id_employee")
    private int idEmployee;
    /**
     * Hours and dates are plain Strings with no time format parsed, so any comparison between them
     * is a text comparison.
     */
    @Expose
    @SerializedName("initial_hour")
    private String initialHour;
    @Expose
    @SerializedName("final_hour")
    private String finalHour;
    @Expose
    @SerializedName("initial_date")
    private String initialDate;
    @Expose
    @SerializedName("customer")
    private String customer;
    @Expose
    @SerializedName("cellphone")
    private String cellphone;
    @Expose
    @SerializedName("colony")
    private String colony;
    @Expose
    @SerializedName("establishment_name")
    private String establishmentName;
    /**
     * total is an int, so a JSON number with a fraction such as 12.5 cannot be read into it, while
     * totalC further down is a String and keeps whatever text it is given.
     */
    @Expose
    @SerializedName("total")
    private int total;
    @Expose
    @SerializedName("street")
    private String street;
    @Expose
    @SerializedName("address_number")
    private String addressNumber;
    @Expose
    @SerializedName("plague")
    private String plague;
    @Expose
    @SerializedName("color")
    private String color;
    /**
     * Unlike its neighbours, this key is camelCase, idSo, so the JSON must use exactly that
     * spelling.
     */
    @Expose
    @SerializedName("idSo")
    private int idSo;
    @Expose
    @SerializedName("observations")
    private String observations;
    /**
     * No range is defined here for status or the other int codes below: any int is accepted, and a
     * key absent from the JSON leaves 0.
     */
    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("user_schedule_service")
    private String userScheduleService;
    @Expose
    @SerializedName("email")
    private String email;
    /**
     * warranty, reinforcement and tracing are separate int fields read independently, and nothing
     * here makes them exclusive of one another.
     */
    @Expose
    @SerializedName("warranty")
    private int warranty;
    @Expose
    @SerializedName("reinforcement")
    private int reinforcement;
    @Expose
    @SerializedName("tracing")
    private int tracing;
    /**
     * serviceType is an int under service_type, while type is a separate String under type, and
     * this class does not link the two.
     */
    @Expose
    @SerializedName("service_type")
    private int serviceType;
    @Expose
    @SerializedName("type")
    private String type;
    /**
     * address is stored alongside street, addressNumber and colony; none is derived from the
     * others, so updating one leaves the rest as they were.
     */
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("hour")
    private String hour;
    @Expose
    @SerializedName("totalC")
    private String totalC;
    /**
     * The three etiqueta fields are independent Strings, each under its own key.
     */
    @Expose
    @SerializedName("etiqueta")
    private String etiqueta;
    @Expose
    @SerializedName("etiqueta_payment")
    private String etiquetaPayment;
    @Expose
    @SerializedName("etiqueta_color")
    private String etiquetaColor;
    /**
     * payment is an int kept apart from etiquetaPayment, and setting one does not touch the other.
     */
    @Expose
    @SerializedName("payment")
    private int payment;
    /**
     * idServiceOrder is a String under id_service_order while idSo is an int; the two are separate
     * fields with separate keys.
     */
    @Expose
    @SerializedName("id_service_order")
    private String idServiceOrder;

    /**
     * conditions, mascots and inhabitants are Strings taken as given; their accessors sit at the
     * end of the class in a different order.
     */
    @Expose
    @SerializedName("conditions")
    private String conditions;

    @Expose
    @SerializedName("mascots")
    private String mascots;

    @Expose
    @SerializedName("inhabitants")
    private String inhabitants;


    /**
     * All accessors follow one pattern: a getter returns the field and a setter assigns it, with
     * no copying or change notification.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIdEmployee() {
        return idEmployee;
    }

    public void setIdEmployee(int idEmployee) {
        this.idEmployee = idEmployee;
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

    public String getInitialDate() {
        return initialDate;
    }

    public void setInitialDate(String initialDate) {
        this.initialDate = initialDate;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getColony() {
        return colony;
    }

    public void setColony(String colony) {
        this.colony = colony;
    }

    public String getEstablishmentName() {
        return establishmentName;
    }

    public void setEstablishmentName(String establishmentName) {
        this.establishmentName = establishmentName;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAddressNumber() {
        return addressNumber;
    }

    public void setAddressNumber(String addressNumber) {
        this.addressNumber = addressNumber;
    }

    public String getPlague() {
        return plague;
    }

    public void setPlague(String plague) {
        this.plague = plague;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * The accessors for idServiceOrder sit here, before those of idSo, although the field is
     * declared near the end.
     */
    public String getIdServiceOrder() {
        return idServiceOrder;
    }

    public void setIdServiceOrder(String idServiceOrder) {
        this.idServiceOrder = idServiceOrder;
    }


    public int getIdSo() {
        return idSo;
    }

    public void setIdSo(int idSo) {
        this.idSo = idSo;
    }

    public String getObservations() {
        return observations;
    }

    public void setObservations(String observations) {
        this.observations = observations;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUserScheduleService() {
        return userScheduleService;
    }

    public void setUserScheduleService(String userScheduleService) {
        this.userScheduleService = userScheduleService;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getWarranty() {
        return warranty;
    }

    public void setWarranty(int warranty) {
        this.warranty = warranty;
    }

    public int getReinforcement() {
        return reinforcement;
    }

    public void setReinforcement(int reinforcement) {
        this.reinforcement = reinforcement;
    }

    public int getTracing() {
        return tracing;
    }

    public void setTracing(int tracing) {
        this.tracing = tracing;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getTotalC() {
        return totalC;
    }

    public void setTotalC(String totalC) {
        this.totalC = totalC;
    }

    public String getEtiqueta() {
        return etiqueta;
    }

    public void setEtiqueta(String etiqueta) {
        this.etiqueta = etiqueta;
    }

    public String getEtiquetaPayment() {
        return etiquetaPayment;
    }

    public void setEtiquetaPayment(String etiquetaPayment) {
        this.etiquetaPayment = etiquetaPayment;
    }

    public String getEtiquetaColor() {
        return etiquetaColor;
    }

    public void setEtiquetaColor(String etiquetaColor) {
        this.etiquetaColor = etiquetaColor;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public String getConditions() {
        return conditions;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    public String getInhabitants() {
        return inhabitants;
    }

    public void setInhabitants(String inhabitants) {
        this.inhabitants = inhabitants;
    }

    public String getMascots() {
        return mascots;
    }

    public void setMascots(String mascots) {
        this.mascots = mascots;
    }
}
