/*
 * Plain holder of one ad's texts: each field is stored and returned unchanged by its own setter
 * and getter, with no check or conversion, so every field stays null until something sets it.
 */
package com.dratelin.successpartner.models;

/**
 * One ad of a success partner, filled from the "SuccessPartnersAd" object of the ads list; date
 * holds the ad's end_date.
 */
public class Ads {

    String id;
    String title;
    String image;
    /**
     * Stays text: nothing here parses or checks it, so a date in any format is stored and returned
     * exactly as given.
     */
    String date;
    String body;
    String success_partner_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getSuccess_partner_id() {
        return success_partner_id;
    }

    public void setSuccess_partner_id(String success_partner_id) {
        this.success_partner_id = success_partner_id;
    }
}
