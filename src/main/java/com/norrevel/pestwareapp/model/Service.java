/*
 * Describes a scheduled service as exchanged in JSON: schedule times and dates, customer and
 * address details, pest and pricing values, order identifiers, label strings and several int
 * flags. Gson reads and writes each field under the key in its @SerializedName, which often
 * differs from the Java name, for example "customer_id" for idCustomer and "establishment_name"
 * for establishmentName. The constructor sets every field, and each getter and setter reads or
 * writes one field with no conversion. Most numbers are boxed Integer or Double and may be null,
 * while is_shared, is_main and inspection are primitive ints.
 */
package com.norrevel.pestwareapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Service {


    /**
     * When Gson fills an instance from JSON, a missing key leaves its field at the Java default:
     * null for the String, Integer and Double fields, 0 for the three int fields near the end.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("id_employee")
    private Integer idEmployee;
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
     * total holds a JSON number as a Double, while totalC further down is a String; they are
     * separate fields, and setting one does not update the other.
     */
    @Expose
    @SerializedName("total")
    private Double total;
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
     * idServiceOrder is a String read from "id_service_order", and idSo is an Integer read from
     * "idSo"; nothing here keeps the two in step.
     */
    @Expose
    @SerializedName("id_service_order")
    private String idServiceOrder;
    @Expose
    @SerializedName("idSo")
    private Integer idSo;
    @Expose
    @SerializedName("observations")
    private String observations;
    /**
     * A null status, as left by a missing "status" key, throws NullPointerException once unboxed
     * into an int, for example in a switch or in a comparison with an int literal.
     */
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("user_schedule_service")
    private String userScheduleService;
    @Expose
    @SerializedName("email")
    private String email;
    /**
     * warranty, reinforcement and tracing are boxed Integers, so each may be null and must be
     * checked before it is unboxed.
     */
    @Expose
    @SerializedName("warranty")
    private Integer warranty;
    @Expose
    @SerializedName("reinforcement")
    private Integer reinforcement;
    @Expose
    @SerializedName("tracing")
    private Integer tracing;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("address")
    private String address;
    /**
     * The key is spelled "aditionalAddress" exactly, so a payload that uses any other spelling
     * leaves this field null.
     */
    @Expose
    @SerializedName("aditionalAddress")
    private String aditionalAddress;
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
     * etiqueta, etiquetaPayment and etiquetaColor are read from "etiqueta", "etiqueta_payment" and
     * "etiqueta_color" and stored as plain strings without checks.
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
    @Expose
    @SerializedName("payment")
    private Integer payment;
    @Expose
    @SerializedName("conditions")
    private String conditions;
    @Expose
    @SerializedName("inhabitants")
    private String inhabitants;
    @Expose
    @SerializedName("mascots")
    private String mascots;

    /**
     * A Double from "price_reinforcement"; when the key is absent it stays null, and unboxing it
     * into a double then throws.
     */
    @Expose
    @SerializedName("price_reinforcement")
    private Double priceReinforcement;
    @Expose
    @SerializedName("monitoring")
    private Integer monitoring;
    @Expose
    @SerializedName("customer_id")
    private Integer idCustomer;
    @Expose
    @SerializedName("plagues_quote")
    private String plaguesQuote;
    /**
     * Read from "id_order_encode"; the Java field name does not take part in the JSON mapping.
     */
    @Expose
    @SerializedName("id_order_encode")
    private String idOrderEncode;
    /**
     * A primitive int, so a missing "is_shared" key leaves 0, which cannot be told apart from an
     * explicit 0 in the payload.
     */
    @Expose
    @SerializedName("is_shared")
    private int is_shared;
    @Expose
    @SerializedName("is_main")
    private int is_main;
    @Expose
    @SerializedName("inspection")
    private int inspection;
    /**
     * Stored as a plain String from "technician"; idEmployee is a separate Integer field, and
     * nothing links the two.
     */
    @Expose
    @SerializedName("technician")
    private String technician;

    /**
     * Arguments bind by position across forty-six parameters with long runs of one type, such as
     * customer, cellphone, colony and establishmentName, so swapped arguments of the same type
     * compile and land in each other's fields. Boxed parameters such as total or status accept
     * null and store it, but passing a null Integer for is_shared, is_main or inspection throws on
     * unboxing.
     */
    public Service(Integer id, String title, Integer idEmployee, String initialHour, String finalHour, String initialDate, String customer, String cellphone, String colony, String establishmentName, Double total, String street, String addressNumber, String plague, String color, String idServiceOrder, Integer idSo, String observations, Integer status, String userScheduleService, String email, Integer warranty, Integer reinforcement, Integer tracing, String type, String address, String aditionalAddress, String date, String hour, String totalC, String etiqueta, String etiquetaPayment, String etiquetaColor, Integer payment, String conditions, String inhabitants, String mascots, Double priceReinforcement, Integer monitoring, Integer idCustomer, String plaguesQuote, String idOrderEncode, int is_shared, int is_main, int inspection, String technician) {
        this.id = id;
        this.title = title;
        this.idEmployee = idEmployee;
        this.initialHour = initialHour;
        this.finalHour = finalHour;
        this.initialDate = initialDate;
        this.customer = customer;
        this.cellphone = cellphone;
        this.colony = colony;
        this.establishmentName = establishmentName;
        this.total = total;
        this.street = street;
        this.addressNumber = addressNumber;
        this.plague = plague;
        this.color = color;
        this.idServiceOrder = idServiceOrder;
        this.idSo = idSo;
        this.observations = observations;
        this.status = status;
        this.userScheduleService = userScheduleService;
        this.email = email;
        this.warranty = warranty;
        this.reinforcement = reinforcement;
        this.tracing = tracing;
        this.type = type;
        this.address = address;
        this.aditionalAddress = aditionalAddress;
        this.date = date;
        this.hour = hour;
        this.totalC = totalC;
        this.etiqueta = etiqueta;
        this.etiquetaPayment = etiquetaPayment;
        this.etiquetaColor = etiquetaColor;
        this.payment = payment;
        this.conditions = conditions;
        this.inhabitants = inhabitants;
        this.mascots = mascots;
        this.priceReinforcement = priceReinforcement;
        this.monitoring = monitoring;
        this.idCustomer = idCustomer;
        this.plaguesQuote = plaguesQuote;
        this.idOrderEncode = idOrderEncode;
        this.is_shared = is_shared;
        this.is_main = is_main;
        this.inspection = inspection;
        this.technician = technician;
    }

    /**
     * May return null when the object came from JSON without an "id" key.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getIdEmployee() {
        return idEmployee;
    }

    public void setIdEmployee(Integer idEmployee) {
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

    /**
     * Returns the Double as stored, possibly null; check it before any arithmetic.
     */
    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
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

    public String getIdServiceOrder() {
        return idServiceOrder;
    }

    public void setIdServiceOrder(String idServiceOrder) {
        this.idServiceOrder = idServiceOrder;
    }

    public Integer getIdSo() {
        return idSo;
    }

    public void setIdSo(Integer idSo) {
        this.idSo = idSo;
    }

    public String getObservations() {
        return observations;
    }

    public void setObservations(String observations) {
        this.observations = observations;
    }

    /**
     * Returns the boxed value; assigning it straight to an int throws NullPointerException when it
     * is null.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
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

    public Integer getWarranty() {
        return warranty;
    }

    public void setWarranty(Integer warranty) {
        this.warranty = warranty;
    }

    public Integer getReinforcement() {
        return reinforcement;
    }

    public void setReinforcement(Integer reinforcement) {
        this.reinforcement = reinforcement;
    }

    public Integer getTracing() {
        return tracing;
    }

    public void setTracing(Integer tracing) {
        this.tracing = tracing;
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

    public String getAditionalAddress() {
        return aditionalAddress;
    }

    public void setAditionalAddress(String aditionalAddress) {
        this.aditionalAddress = aditionalAddress;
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

    /**
     * Returns the text form held in totalC; it is not derived from total, so the two can disagree.
     */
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

    public Integer getPayment() {
        return payment;
    }

    public void setPayment(Integer payment) {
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

    public Double getPriceReinforcement() {
        return priceReinforcement;
    }

    public void setPriceReinforcement(Double priceReinforcement) {
        this.priceReinforcement = priceReinforcement;
    }

    public Integer getMonitoring() {
        return monitoring;
    }

    public void setMonitoring(Integer monitoring) {
        this.monitoring = monitoring;
    }

    /**
     * May be null when the payload lacked "customer_id".
     */
    public Integer getIdCustomer() {
        return idCustomer;
    }

    public void setIdCustomer(Integer idCustomer) {
        this.idCustomer = idCustomer;
    }

    public String getPlaguesQuote() {
        return plaguesQuote;
    }

    public void setPlaguesQuote(String plaguesQuote) {
        this.plaguesQuote = plaguesQuote;
    }

    public String getIdOrderEncode() {
        return idOrderEncode;
    }

    public void setIdOrderEncode(String idOrderEncode) {
        this.idOrderEncode = idOrderEncode;
    }

    /**
     * Returns a primitive, so unlike getStatus and the other Integer getters it never returns
     * null.
     */
    public int getIs_shared() {
        return is_shared;
    }

    public void setIs_shared(int is_shared) {
        this.is_shared = is_shared;
    }

    public int getIs_main() {
        return is_main;
    }

    public void setIs_main(int is_main) {
        this.is_main = is_main;
    }

    public int getInspection() {
        return inspection;
    }

    public void setInspection(int inspection) {
        this.inspection = inspection;
    }

    public String getTechnician() {
        return technician;
    }

    /**
     * Replaces the stored name only; idEmployee keeps its value.
     */
    public void setTechnician(String technician) {
        this.technician = technician;
    }
}
