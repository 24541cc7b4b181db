/*
 * Holds one log entry as eleven string fields, each with a plain getter and setter and no logic,
 * defaults or validation, so each field is null until set. Values that look numeric, such as
 * card_user_score and card_user_role_id, stay text, and color is kept as given rather than parsed
 * into a colour int. Fields are package-private and the class is not Parcelable, so instances
 * cannot be passed through a Parcel the way Order and Partner can.
 */
package com.dratelin.successpartner.models;

public class ScanningLogsModel {
    String card_user_full_name;
    String card_number;
    String card_user_score;
    /**
     * card_user_role_id and role are separate fields, and nothing here keeps them consistent.
     */
    String card_user_role_id;
    String card_class;
    String created;
    String spartner_full_name;
    String name;
    String color;
    String role;
    /**
     * id is declared last but its accessors come first; the order has no effect on behaviour,
     * since nothing here serializes the fields.
     */
    String id;
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getSpartner_full_name() {
        return spartner_full_name;
    }
    public void setSpartner_full_name(String spartner_full_name) {
        this.spartner_full_name = spartner_full_name;
    }
    public String getCard_user_full_name() {
        return card_user_full_name;
    }
    public void setCard_user_full_name(String card_user_full_name) {
        this.card_user_full_name = card_user_full_name;
    }
    public String getCard_number() {
        return card_number;
    }
    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }
    public String getCard_user_score() {
        return card_user_score;
    }
    public void setCard_user_score(String card_user_score) {
        this.card_user_score = card_user_score;
    }
    public String getCard_user_role_id() {
        return card_user_role_id;
    }
    public void setCard_user_role_id(String card_user_role_id) {
        this.card_user_role_id = card_user_role_id;
    }
    public String getCard_class() {
        return card_class;
    }
    public void setCard_class(String card_class) {
        this.card_class = card_class;
    }
    public String getCreated() {
        return created;
    }
    public void setCreated(String created) {
        this.created = created;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getColor() {
        return color;
    }
    public void setColor(String color) {
        this.color = color;
    }
    public String getRole() {
        return role;
    }
    public void setRole(String role) {
        this.role = role;
    }
}
