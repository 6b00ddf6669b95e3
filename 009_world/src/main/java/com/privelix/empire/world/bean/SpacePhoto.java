/*
 * Plain holder for a photo URL and an int status, with no checks.
 */
package com.privelix.empire.world.bean;

public class SpacePhoto {
    private String photoURL;
    private int photoStatus;

    public String getPhotoURL() {
        // Null is stored as given but read back as an empty string, so callers never get null
        // here.
        return photoURL == null ? "" : photoURL;
    }

    public void setPhotoURL(String photoURL) {
        this.photoURL = photoURL;
    }

    public int getPhotoStatus() {
        return photoStatus;
    }

    public void setPhotoStatus(int photoStatus) {
        this.photoStatus = photoStatus;
    }
}
