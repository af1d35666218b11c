/*
 * Collects everything a new account needs into one JSON body: the company, contact and login the
 * user typed, followed by ten fields describing where the request came from. The constructor takes
 * all fifteen values at once, and the getters and setters only store and return them, so every
 * check on the typed values has to happen before construction.
 */
package com.norrevel.pestwareapp.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A new account: the company and its contact, the login, and where the request came from as
 * the geo lookup reported it (empty strings and 0, 0 when the lookup failed).
 */
public class RequestRegister {

    /**
     * Java names are camelCase while keys are snake_case, so countryCode is sent as country_code;
     * renaming a field leaves the JSON unchanged as long as its SerializedName stays.
     */
    @Expose
    @SerializedName("company")
    private String company;
    @Expose
    @SerializedName("contact")
    private String contact;
    /**
     * email and password go out under the same keys as in RequestLogin.
     */
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("password")
    private String password;
    @Expose
    @SerializedName("phone")
    private String phone;
    /**
     * ip through longitude use the same JSON keys and the same order as the fields and constructor
     * of ResponseFinger, so a lookup reply can be passed through value by value, from getIp to
     * getLongitude, into the last ten arguments.
     */
    @Expose
    @SerializedName("ip")
    private String ip;
    @Expose
    @SerializedName("country_code")
    private String countryCode;
    @Expose
    @SerializedName("country_name")
    private String countryName;
    @Expose
    @SerializedName("region_code")
    private String regionCode;
    @Expose
    @SerializedName("region_name")
    private String regionName;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("zip_code")
    private String zipCode;
    @Expose
    @SerializedName("time_zone")
    private String timeZone;
    /**
     * latitude and longitude are doubles and go out as JSON numbers, unlike RequestStartedService,
     * which sends its coordinates as text.
     */
    @Expose
    @SerializedName("latitude")
    private double latitude;
    @Expose
    @SerializedName("longitude")
    private double longitude;

    /**
     * Thirteen String parameters come before the two doubles, so swapping countryCode and
     * countryName, for example, compiles and is only visible in the sent body; the order is
     * company, contact, email, password, phone, then the geo values.
     */
    public RequestRegister(String company, String contact, String email, String password, String phone, String ip, String countryCode, String countryName, String regionCode, String regionName, String city, String zipCode, String timeZone, double latitude, double longitude) {
        this.company = company;
        this.contact = contact;
        this.email = email;
        this.password = password;
        this.phone = phone;
        this.ip = ip;
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.regionCode = regionCode;
        this.regionName = regionName;
        this.city = city;
        this.zipCode = zipCode;
        this.timeZone = timeZone;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
