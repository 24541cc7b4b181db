/*
 * A plain holder of five string fields, each with a getter and a setter. SliderAdapterExample
 * reads only the English name and the cover URL. The fields have no defaults, so any value never
 * set stays null.
 */
package com.dratelin.successpartner.adapter;

/**
 * One featured partner shown in the image slider; the fields are filled from the
 * "featured_partners" entries of Home/init.
 */
public class SliderItem {

    /**
     * Package-private, so code in this package can read and write the fields without the
     * accessors.
     */
    String partnerId;
    String name_eng;
    String description;
    String cover_img_url;
    String vendor;

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getName_eng() {
        return name_eng;
    }

    public void setName_eng(String name_eng) {
        this.name_eng = name_eng;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCover_img_url() {
        return cover_img_url;
    }

    public void setCover_img_url(String cover_img_url) {
        this.cover_img_url = cover_img_url;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }
}
