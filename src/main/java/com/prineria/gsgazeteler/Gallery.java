/*
 * Plain holder for one newspaper of a day: its id, name, cover image path, creation and update
 * date strings and an int from the same entry. Tapping an entry opens the newspaper by this id;
 * GalleryTest checks this with ids 41 and 42.
 */
package com.prineria.gsgazeteler;

/**
 * One newspaper of a day, as the panel's api/arsiv lists it.
 */
public class Gallery {

    private int galleryId;
    private String newspaper;
    private String coverImage;
    private String createdDate;
    private String updatedDate;
    private int toGallery;

    public int getGalleryId() {
        return galleryId;
    }

    public void setGalleryId(int galleryId) {
        this.galleryId = galleryId;
    }

    public String getNewspaper() {
        return newspaper;
    }

    public void setNewspaper(String newspaper) {
        this.newspaper = newspaper;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public void setToGallery(int toGallery) {
        this.toGallery = toGallery;
    }
}
