/*
 * Holds one banner's image URL, click link and key. It has a getter and a setter per field and
 * nothing else.
 */
package com.mellavio.aksarasunda.models;

/**
 * One child of the database's "banner" node; bannerId is the node's key.
 */
public class BannerModel {

    /**
     * The fields are package-private, so code in the models package can also set them directly.
     */
    String bannerId;
    String imageUrl;
    String clickLink;

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getClickLink() {
        return clickLink;
    }

    public void setClickLink(String clickLink) {
        this.clickLink = clickLink;
    }
}
