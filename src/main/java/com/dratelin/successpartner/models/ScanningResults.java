/*
 * Holds one set of scanning results as strings handed to the constructor and exposes them through
 * getters only. No value is parsed, validated or converted; each getter returns exactly what the
 * constructor stored.
 */
package com.dratelin.successpartner.models;

public class ScanningResults {

    /**
     * Fields are package-private with no setters, so code outside this package can only set them
     * through the constructor.
     */
    String firstName;
    String familyName;
    String email;
    String profilePhoto;
    String school;

    String score;
    String classColorName;
    String cardUrl;
    String dateOfBirth;
    String classHexColor;

    /**
     * Assigns each stored field from the argument of the same name; null arguments are kept as
     * null.
     */
    public ScanningResults(String firstName, String familyName, String email, String profilePhoto,
                           String school, String schoolName, String score, String classColorName,
                           String cardUrl, String dateOfBirth, String classHexColor) {
        this.firstName = firstName;
        this.familyName = familyName;
        this.email = email;
        this.profilePhoto = profilePhoto;
        this.school = school;

        this.score = score;
        this.classColorName = classColorName;
        this.cardUrl = cardUrl;
        this.dateOfBirth = dateOfBirth;
        this.classHexColor = classHexColor;


    }

    public String getFirstName() {
        return firstName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getEmail() {
        return email;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public String getSchool() {
        return school;
    }

    public String getScore() {
        return score;
    }

    public String getClassColorName() {
        return classColorName;
    }

    public String getCardUrl() {
        return cardUrl;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getClassHexColor() {
        return classHexColor;
    }

}
