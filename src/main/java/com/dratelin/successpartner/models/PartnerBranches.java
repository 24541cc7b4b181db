package com.dratelin.successpartner.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

/**
 * A branch of a partner. Filled by hand from the partner's "branches" array and also decoded by
 * Moshi inside PartnerDetailsResponse, so every field is a String (JSON numbers become text) and
 * the JSON keys are the ones the hand parser reads. isRealLocation is "1" for a navigable branch.
 */
public class PartnerBranches implements Parcelable {

    @Json(name = "city")
    private String title = "";
    @Json(name = "address_en")
    private String description = "";
    @Json(name = "lat")
    private String lat = "";
    // "long" is a Java keyword, so the field takes another name.
    @Json(name = "long")
    private String longitude = "";
    @Json(name = "is_real_location")
    private String isRealLocation = "";

    public PartnerBranches() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLong() {
        return longitude;
    }

    public void setLong(String longitude) {
        this.longitude = longitude;
    }

    public String getIsRealLocation() {
        return isRealLocation;
    }

    public void setIsRealLocation(String isRealLocation) {
        this.isRealLocation = isRealLocation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Five strings, read back in the same order.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.lat);
        dest.writeString(this.longitude);
        dest.writeString(this.isRealLocation);
    }

    protected PartnerBranches(Parcel in) {
        this.title = in.readString();
        this.description = in.readString();
        this.lat = in.readString();
        this.longitude = in.readString();
        this.isRealLocation = in.readString();
    }

    public static final Parcelable.Creator<PartnerBranches> CREATOR = new Parcelable.Creator<PartnerBranches>() {
        @Override
        public PartnerBranches createFromParcel(Parcel source) {
            return new PartnerBranches(source);
        }

        @Override
        public PartnerBranches[] newArray(int size) {
            return new PartnerBranches[size];
        }
    };
}
