package com.norrevel.pestwareapp.db.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A photo kept on the device until it is uploaded. section is the form section label (for example
 * "Firma del Cliente"), and id_station is "0" for a photo that belongs to no station.
 * image_encoded holds the photo as Base64.
 */
public class PhotoOfflineEntity {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("id_event")
    private int id_event;

    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("path")
    private String path;

    @Expose
    @SerializedName("image_encoded")
    private String image_encoded;

    @Expose
    @SerializedName("section")
    private String section;

    @Expose
    @SerializedName("id_station")
    private String id_station;

    /**
     * The id stays 0 until setId is called; the insert turns 0 into a new AUTOINCREMENT key.
     */
    public PhotoOfflineEntity(int id_event, String url, String path, String image_encoded, String section, String id_station) {
        this.id_event = id_event;
        this.url = url;
        this.path = path;
        this.image_encoded = image_encoded;
        this.section = section;
        this.id_station = id_station;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId_event() {
        return id_event;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public String getImage_encoded() {
        return image_encoded;
    }

    public String getSection() {
        return section;
    }

    public String getId_station() {
        return id_station;
    }
}
