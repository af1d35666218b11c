/*
 * Receives a user's profile: Gson fills each field from its snake-case key, and the getters return
 * the values unchanged.
 */
package com.norrevel.pestwareapp.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The profile of a user. photoUrl and firm are storage paths, empty when there is none. status is
 * "0" for a user who may no longer sign in.
 */
public class ResponseUserProfile {

    @Expose
    @SerializedName("user_name")
    private String userName;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("job_title")
    private String jobTitle;
    /**
     * The field jobcenter and its accessors are spelled in lower case but read the key job_center.
     */
    @Expose
    @SerializedName("job_center")
    private String jobcenter;
    /**
     * createdAt stays the text the server sent; nothing here parses it into a date.
     */
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    /**
     * A missing key leaves photoUrl or firm null, so a check for empty should also check for null.
     */
    @Expose
    @SerializedName("photo_url")
    private String photoUrl;
    @Expose
    @SerializedName("firm")
    private String firm;
    /**
     * status is a String, so it must be compared with equals, as in "0".equals(getStatus()); == on
     * two equal strings can be false, and a missing key leaves it null.
     */
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("show_price")
    private boolean showPrice;
    /**
     * This is the same key as createQuote in ResponseLogin, but the getter here is isCreate_quote.
     */
    @Expose
    @SerializedName("create_quote")
    private boolean create_quote;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getJobcenter() {
        return jobcenter;
    }

    public void setJobcenter(String jobcenter) {
        this.jobcenter = jobcenter;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getFirm() {
        return firm;
    }

    public void setFirm(String firm) {
        this.firm = firm;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isShowPrice() {
        return showPrice;
    }

    public void setShowPrice(boolean showPrice) {
        this.showPrice = showPrice;
    }

    public boolean isCreate_quote() {
        return create_quote;
    }

    public void setCreate_quote(boolean create_quote) {
        this.create_quote = create_quote;
    }
}
