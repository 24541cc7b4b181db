/*
 * Plain holder of one branch's texts: each setter stores its value unchanged and each getter
 * returns it, with no checking, so a field never set reads as null.
 */
package com.dratelin.successpartner.models;

/**
 * One branch of a success partner, filled from the "SuccessPartnersBranch" object; location holds
 * the branch's what3words address (location_map).
 */
public class Branches {

    String name;
    String country;
    String city;
    String phone;
    /**
     * A text address rather than coordinates; nothing here splits or checks it.
     */
    String location;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
