/*
 * Holds one service record as plain public fields: identifiers, schedule strings, customer contact
 * and address text, pest and pricing values, and several int statuses and flags. The constructor
 * fills every field except id and initial_hour, and each getter and setter reads or writes exactly
 * one field with no checks or conversion. Because the fields are public, other code can also
 * change them directly, so a value set here may never have gone through its setter.
 */
package com.norrevel.pestwareapp.db.entity;

public class ServiceEntity {

    /**
     * id is not a constructor parameter; it keeps 0 until setId or a direct write gives it a
     * value, so 0 cannot be told apart from a record whose id really is 0.
     */
    public int id;
    public int id_service;
    public String folio;
    public int id_event;
    public String date;
    public String hour;
    public String customer;
    public String establishment;
    public String cellphone;
    public String email;
    public String address;
    public String additionalAddress;
    public String plague;
    /**
     * total is kept as a String while priceReinforcement is a double, so any arithmetic on total
     * needs a parse first, and nothing here checks that the text is numeric.
     */
    public String total;
    public String conditions;
    public String inhabitants;
    public String mascots;
    public String comments;
    public String username;
    public String color;
    /**
     * initial_hour is the one String field the constructor skips, so it stays null until
     * setInitial_hour or a direct assignment fills it; code that reads it right after construction
     * must handle null.
     */
    public String initial_hour;

    /**
     * status, payment, activity_status and the other int fields below take any int value; nothing
     * in this class limits them to a range.
     */
    public int status;
    public int payment;
    public int activity_status;
    public double priceReinforcement;
    public int monitoring;
    public int idCustomer;
    public String plaguesQuote;

    /**
     * offline_status changes only through the constructor, setOffline_status or a direct write; no
     * method here updates it as a side effect of another setter.
     */
    public int offline_status;

    public String idOrderEncoded;
    /**
     * is_shared and is_main are ints rather than booleans, so values other than 0 and 1 are stored
     * as given.
     */
    public int is_shared;
    public int is_main;

    public int inspection;

    /**
     * Arguments bind by position, and sixteen String parameters run in a row from date to color,
     * so swapping two of them, say address and additionalAddress, still compiles and stores each
     * value in the other's field. The ints status, payment and activity_status, and likewise
     * is_shared, is_main and inspection, sit side by side and can be swapped the same way without
     * an error.
     */
    public ServiceEntity(int id_service, String folio, int id_event, String date, String hour, String customer, String establishment, String cellphone, String email, String address, String additionalAddress, String plague, String total, String conditions, String inhabitants, String mascots, String comments, String username, String color, int status, int payment, int activity_status, double priceReinforcement, int monitoring, int idCustomer, String plaguesQuote, int offline_status, String idOrderEncoded, int is_shared, int is_main, int inspection) {
        this.id_service = id_service;
        this.folio = folio;
        this.id_event = id_event;
        this.date = date;
        this.hour = hour;
        this.customer = customer;
        this.establishment = establishment;
        this.cellphone = cellphone;
        this.email = email;
        this.address = address;
        this.additionalAddress = additionalAddress;
        this.plague = plague;
        this.total = total;
        this.conditions = conditions;
        this.inhabitants = inhabitants;
        this.mascots = mascots;
        this.comments = comments;
        this.username = username;
        this.color = color;
        this.status = status;
        this.payment = payment;
        this.activity_status = activity_status;
        this.priceReinforcement = priceReinforcement;
        this.monitoring = monitoring;
        this.idCustomer = idCustomer;
        this.plaguesQuote = plaguesQuote;
        this.offline_status = offline_status;
        this.idOrderEncoded = idOrderEncoded;
        this.is_shared = is_shared;
        this.is_main = is_main;
        this.inspection = inspection;
    }

    /**
     * Returns 0 if no id was ever assigned, since construction leaves id unset.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId_service() {
        return id_service;
    }

    /**
     * Changing id_service leaves id untouched; the two identifiers are stored independently.
     */
    public void setId_service(int id_service) {
        this.id_service = id_service;
    }

    public String getFolio() {
        return folio;
    }

    public void setFolio(String folio) {
        this.folio = folio;
    }

    public int getId_event() {
        return id_event;
    }

    public void setId_event(int id_event) {
        this.id_event = id_event;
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

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getEstablishment() {
        return establishment;
    }

    public void setEstablishment(String establishment) {
        this.establishment = establishment;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAdditionalAddress() {
        return additionalAddress;
    }

    public void setAdditionalAddress(String additionalAddress) {
        this.additionalAddress = additionalAddress;
    }

    public String getPlague() {
        return plague;
    }

    public void setPlague(String plague) {
        this.plague = plague;
    }

    public String getTotal() {
        return total;
    }

    /**
     * Stores the text as given, with no parse or format check.
     */
    public void setTotal(String total) {
        this.total = total;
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

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Returns null until an initial hour is assigned, because the constructor leaves initial_hour
     * unset.
     */
    public String getInitial_hour() {
        return initial_hour;
    }

    public void setInitial_hour(String initial_hour) {
        this.initial_hour = initial_hour;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public int getActivity_status() {
        return activity_status;
    }

    public void setActivity_status(int activity_status) {
        this.activity_status = activity_status;
    }

    /**
     * A double, so a value such as 0.1 is held as a binary approximation; adding several prices
     * can show small rounding residue.
     */
    public double getPriceReinforcement() {
        return priceReinforcement;
    }

    public void setPriceReinforcement(double priceReinforcement) {
        this.priceReinforcement = priceReinforcement;
    }

    public int getMonitoring() {
        return monitoring;
    }

    public void setMonitoring(int monitoring) {
        this.monitoring = monitoring;
    }

    public int getIdCustomer() {
        return idCustomer;
    }

    public void setIdCustomer(int idCustomer) {
        this.idCustomer = idCustomer;
    }

    public String getPlaguesQuote() {
        return plaguesQuote;
    }

    public void setPlaguesQuote(String plaguesQuote) {
        this.plaguesQuote = plaguesQuote;
    }

    /**
     * Returns the raw int; callers decide for themselves what each value means.
     */
    public int getOffline_status() {
        return offline_status;
    }

    public void setOffline_status(int offline_status) {
        this.offline_status = offline_status;
    }

    public String getIdOrderEncoded() {
        return idOrderEncoded;
    }

    public void setIdOrderEncoded(String idOrderEncoded) {
        this.idOrderEncoded = idOrderEncoded;
    }

    /**
     * Returns the stored int as is; a caller that treats it as a flag must pick whether any
     * nonzero value counts as set.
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

    /**
     * Setting inspection does not touch is_shared, is_main or any status field; every flag here is
     * stored on its own.
     */
    public void setInspection(int inspection) {
        this.inspection = inspection;
    }
}
