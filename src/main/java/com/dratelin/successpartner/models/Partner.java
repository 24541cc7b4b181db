/*
 * Partner record of twenty-one string fields plus one boolean, each reached through a plain getter
 * and setter, that Android can pass between components as a Parcelable. No field is parsed or
 * checked: flags like is_featured, enabled and is_favorite, and the values in longt and latt, stay
 * text. writeToParcel fixes a field sequence that starts with score_level rather than following
 * declaration order. Both the Parcel constructor and readFromParcel replay that sequence, and
 * CREATOR rebuilds instances from the stream.
 */
package com.dratelin.successpartner.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Partner implements Parcelable {

    /**
     * The string fields are package-private, so other classes in the models package can set them
     * directly without the setters.
     */
    String id;
    String name_eng;
    String name_ara;
    String category_id;
    String sub_category_id;
    String usage_instuctions;
    String is_featured;
    String vendor;
    String cover_img_url;
    String logo_url;
    /**
     * vendor_reference and vendorRefrence are two independent fields with separate accessors, and
     * both are written to the parcel; setting one leaves the other unchanged.
     */
    String vendor_reference;
    String store_type;
    String description;
    String provider;
    String enabled;
    /**
     * score_level is declared late but written first to the parcel, so it is the first value both
     * readers take.
     */
    String score_level;
    String is_favorite;
    /**
     * longt and latt are raw strings; any numeric use needs parsing by the caller, which must
     * handle null and non-numeric text.
     */
    String longt;
    String latt;
    /**
     * fullName is parceled between enabled and longt; readers follow its place in the stream, not
     * its declaration position.
     */
    String fullName;
    String vendorRefrence;
    /**
     * Defaults to false, and the only assignment to it in this class is in setRewardsProduct.
     */
    private boolean isRewardsProduct;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName_eng() {
        return name_eng;
    }

    public void setName_eng(String name_eng) {
        this.name_eng = name_eng;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getSub_category_id() {
        return sub_category_id;
    }

    public void setSub_category_id(String sub_category_id) {
        this.sub_category_id = sub_category_id;
    }

    public String getUsage_instuctions() {
        return usage_instuctions;
    }

    public void setUsage_instuctions(String usage_instuctions) {
        this.usage_instuctions = usage_instuctions;
    }

    public String getIs_featured() {
        return is_featured;
    }

    public void setIs_featured(String is_featured) {
        this.is_featured = is_featured;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getCover_img_url() {
        return cover_img_url;
    }

    public void setCover_img_url(String cover_img_url) {
        this.cover_img_url = cover_img_url;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public String getVendor_reference() {
        return vendor_reference;
    }

    public void setVendor_reference(String vendor_reference) {
        this.vendor_reference = vendor_reference;
    }

    public String getStore_type() {
        return store_type;
    }

    public void setStore_type(String store_type) {
        this.store_type = store_type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName_ara() {
        return name_ara;
    }

    public void setName_ara(String name_ara) {
        this.name_ara = name_ara;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getScore_level() {
        return score_level;
    }

    public void setScore_level(String score_level) {
        this.score_level = score_level;
    }

    public String getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(String is_favorite) {
        this.is_favorite = is_favorite;
    }

    public String getLongt() {
        return longt;
    }

    public void setLongt(String longt) {
        this.longt = longt;
    }

    public String getLatt() {
        return latt;
    }

    public void setLatt(String latt) {
        this.latt = latt;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getVendorRefrence() {
        return vendorRefrence;
    }

    public void setVendorRefrence(String vendorRefrence) {
        this.vendorRefrence = vendorRefrence;
    }

    public void setRewardsProduct(boolean rewardsProduct) {
        isRewardsProduct = rewardsProduct;
    }

    public boolean isRewardsProduct() {
        return isRewardsProduct;
    }

    /**
     * Returns 0 because the parcel holds only strings, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every value goes out through writeString, so a reader that gets the order wrong does not
     * fail: it silently puts one field's text into another. Keep this sequence, score_level first
     * and vendorRefrence last, identical in both readers.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.score_level);
        dest.writeString(this.id);
        dest.writeString(this.name_eng);
        dest.writeString(this.name_ara);
        dest.writeString(this.category_id);
        dest.writeString(this.sub_category_id);
        dest.writeString(this.usage_instuctions);
        dest.writeString(this.is_featured);
        dest.writeString(this.vendor);
        dest.writeString(this.cover_img_url);
        dest.writeString(this.logo_url);
        dest.writeString(this.vendor_reference);
        dest.writeString(this.store_type);
        dest.writeString(this.description);
        dest.writeString(this.is_favorite);
        dest.writeString(this.provider);
        dest.writeString(this.enabled);
        dest.writeString(this.fullName);
        dest.writeString(this.longt);
        dest.writeString(this.latt);
        dest.writeString(this.vendorRefrence);
    }

    /**
     * Refills an existing instance in place from a parcel written by writeToParcel, overwriting
     * all twenty-one strings in the same order as the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.score_level = source.readString();
        this.id = source.readString();
        this.name_eng = source.readString();
        this.name_ara = source.readString();
        this.category_id = source.readString();
        this.sub_category_id = source.readString();
        this.usage_instuctions = source.readString();
        this.is_featured = source.readString();
        this.vendor = source.readString();
        this.cover_img_url = source.readString();
        this.logo_url = source.readString();
        this.vendor_reference = source.readString();
        this.store_type = source.readString();
        this.description = source.readString();
        this.is_favorite = source.readString();
        this.provider = source.readString();
        this.enabled = source.readString();
        this.fullName = source.readString();
        this.longt = source.readString();
        this.latt = source.readString();
        this.vendorRefrence = source.readString();

    }

    /**
     * The no-arg constructor leaves every string null and the boolean false.
     */
    public Partner() {
    }

    /**
     * Called by CREATOR.createFromParcel; it mirrors readFromParcel line for line, so a change to
     * one must be made to the other.
     */
    protected Partner(Parcel in) {
        this.score_level = in.readString();
        this.id = in.readString();
        this.name_eng = in.readString();
        this.name_ara = in.readString();
        this.category_id = in.readString();
        this.sub_category_id = in.readString();
        this.usage_instuctions = in.readString();
        this.is_featured = in.readString();
        this.vendor = in.readString();
        this.cover_img_url = in.readString();
        this.logo_url = in.readString();
        this.vendor_reference = in.readString();
        this.store_type = in.readString();
        this.description = in.readString();
        this.is_favorite = in.readString();
        this.provider = in.readString();
        this.enabled = in.readString();
        this.fullName = in.readString();
        this.longt = in.readString();
        this.latt = in.readString();
        this.vendorRefrence = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild Partner objects and typed
     * arrays from parcels, so it must stay public static final.
     */
    public static final Parcelable.Creator<Partner> CREATOR = new Parcelable.Creator<Partner>() {
        @Override
        public Partner createFromParcel(Parcel source) {
            return new Partner(source);
        }

        @Override
        public Partner[] newArray(int size) {
            return new Partner[size];
        }
    };
}
