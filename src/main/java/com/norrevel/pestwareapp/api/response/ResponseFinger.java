/*
 * Receives the geo lookup reply: Gson fills each field from its snake-case key, and the getters
 * hand the values on in the same order and under the same keys as the last ten constructor
 * arguments of RequestRegister.
 */
package com.norrevel.pestwareapp.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Where a request comes from, as the geo lookup (FingerApi) reports it. The JSON keys match the
 * field names.
 */
public class ResponseFinger {

    /**
     * A String field whose key is missing stays null rather than empty.
     */
    @Expose
    @SerializedName("ip")
    private String ip;
    /**
     * Field and accessor names keep the underscores of the JSON keys, so the getter is
     * getCountry_code, whereas RequestRegister uses getCountryCode for the same key; a search for
     * one spelling will miss the other.
     */
    @Expose
    @SerializedName("country_code")
    private String country_code;
    @Expose
    @SerializedName("country_name")
    private String country_name;
    @Expose
    @SerializedName("region_code")
    private String region_code;
    @Expose
    @SerializedName("region_name")
    private String region_name;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("zip_code")
    private String zip_code;
    @Expose
    @SerializedName("time_zone")
    private String time_zone;
    /**
     * Doubles default to 0.0 when the key is absent, so a missing position reads as 0, 0 and
     * cannot be told apart from a real zero coordinate.
     */
    @Expose
    @SerializedName("latitude")
    private double latitude;
    @Expose
    @SerializedName("longitude")
    private double longitude;

    /**
     * This constructor lets code build a reply by hand; eight String parameters come first, so a
     * swapped pair compiles unnoticed.
     */
    public ResponseFinger(String ip, String country_code, String country_name, String region_code, String region_name, String city, String zip_code, String time_zone, double latitude, double longitude) {
        this.ip = ip;
        this.country_code = country_code;
        this.country_name = country_name;
        this.region_code = region_code;
        this.region_name = region_name;
        this.city = city;
        this.zip_code = zip_code;
        this.time_zone = time_zone;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public String getRegion_code() {
        return region_code;
    }

    public void setRegion_code(String region_code) {
        this.region_code = region_code;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZip_code() {
        return zip_code;
    }

    public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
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
