/*
 * Holds a subcategory's id, titles, parent and vendor references and image address as strings,
 * with one getter and setter per field and no logic of its own.
 */
package com.dratelin.successpartner.models;

public class SubCategory {

    /**
     * Fields are package-private strings, ids included, so ids compare as text and nothing checks
     * their format; accessor names keep the snake_case of the field names.
     */
    String id;
    String title_ara;
    String title_eng;
    String parent_id;
    String vendor_id;
    String vendor_identifier;
    String img_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle_ara() {
        return title_ara;
    }

    public void setTitle_ara(String title_ara) {
        this.title_ara = title_ara;
    }

    public String getTitle_eng() {
        return title_eng;
    }

    public void setTitle_eng(String title_eng) {
        this.title_eng = title_eng;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getVendor_id() {
        return vendor_id;
    }

    public void setVendor_id(String vendor_id) {
        this.vendor_id = vendor_id;
    }

    public String getVendor_identifier() {
        return vendor_identifier;
    }

    public void setVendor_identifier(String vendor_identifier) {
        this.vendor_identifier = vendor_identifier;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
