package com.norrevel.pestwareapp.model;

/**
 * A photo shown in the gallery. offline is true for a photo kept in photos_offline, and id is then
 * its row id; a photo from the server has id 0.
 */
public class ShowPhoto {
    private String image;
    private boolean offline;
    private int id;

    public ShowPhoto(String image, boolean offline, int id) {
        this.image = image;
        this.offline = offline;
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public boolean isOffline() {
        return offline;
    }
}
