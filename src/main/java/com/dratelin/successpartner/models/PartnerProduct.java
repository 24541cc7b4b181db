/*
 * Product record whose @Json names let Moshi bind snake_case JSON keys to camelCase fields. It
 * carries text amounts, an int price and usage, several booleans, and a boxed quantity. The no-arg
 * and Parcel constructors both start quantity at 1 and isClickEnabled at true. writeToParcel, the
 * Parcel constructor and readFromParcel share one field sequence: booleans travel as single bytes,
 * and quantity as a tagged value so that null survives the trip. CREATOR lets Android rebuild
 * products from parcels.
 */
package com.dratelin.successpartner.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

@SuppressWarnings({"unused"})
public class PartnerProduct implements Parcelable {

    @Json(name = "title_eng")
    private String titleEng;
    @Json(name = "image")
    private String image;
    // amount, offerCost and totalOfferCost are strings and price is an int; nothing here computes
    // one from another, so totalOfferCost is only what was set or parsed.
    @Json(name = "amount")
    private String amount;
    @Json(name = "created")
    private String created;
    @Json(name = "vendor_reference_id")
    private String vendorReferenceId;
    @Json(name = "description_en")
    private String descriptionEn;
    // usage is a primitive int, so it reads 0 when never set.
    @Json(name = "usage")
    private int usage;
    // active, enabled and deleted are separate booleans, and no getter combines them.
    @Json(name = "active")
    private boolean active;
    @Json(name = "description")
    private String description;
    @Json(name = "currency_code_eng")
    private String currencyCodeEng;
    @Json(name = "offer_cost")
    private String offerCost;
    @Json(name = "total_offer_cost")
    private String totalOfferCost;
    @Json(name = "type")
    private String type;
    @Json(name = "is_added_to_cart")
    private boolean isAddedToCart;
    @Json(name = "enabled")
    private boolean enabled;
    @Json(name = "partner_id")
    private String partnerId;
    @Json(name = "deleted")
    private boolean deleted;
    // price is an int, so a fractional value cannot be held; Moshi's int adapter rejects a
    // non-integer number for this key.
    @Json(name = "price")
    private int price;
    @Json(name = "modified")
    private String modified;
    @Json(name = "id")
    private String id;
    @Json(name = "support_cpay")
    private String supportCpay;
    @Json(name = "currency_code_ara")
    private String currencyCodeAra;
    @Json(name = "title_ara")
    private String titleAra;
    @Json(name = "score_level")
    private String scoreLevel;
    @Json(name = "description_ar")
    private String descriptionAr;
    // A boxed Integer, so it can be null: a JSON null, or a parcel that carried null, leaves it
    // null, and a caller unboxing it into an int would throw NullPointerException.
    @Json(name = "quantity")
    private Integer quantity;
    @Json(name = "currency_code")
    private String currencyCode;
    // Has no @Json annotation and is never written to or read from the parcel; it changes only
    // through setClickEnabled or the constructors' default of true.
    private boolean isClickEnabled;

    // These defaults apply when no value arrives: quantity 1 and clickable. Moshi's reflective
    // adapter builds objects through a no-arg constructor when one exists, so a JSON body without
    // a quantity key keeps 1.
    public PartnerProduct() {
        this.quantity = 1;
        this.isClickEnabled = true;
    }

    public void setTitleEng(String titleEng) {
        this.titleEng = titleEng;
    }

    public String getTitleEng() {
        return titleEng;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getCreated() {
        return created;
    }

    public void setVendorReferenceId(String vendorReferenceId) {
        this.vendorReferenceId = vendorReferenceId;
    }

    public String getVendorReferenceId() {
        return vendorReferenceId;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public void setUsage(int usage) {
        this.usage = usage;
    }

    public int getUsage() {
        return usage;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setCurrencyCodeEng(String currencyCodeEng) {
        this.currencyCodeEng = currencyCodeEng;
    }

    public String getCurrencyCodeEng() {
        return currencyCodeEng;
    }

    public void setOfferCost(String offerCost) {
        this.offerCost = offerCost;
    }

    public String getOfferCost() {
        return offerCost;
    }

    public String getTotalOfferCost() {
        return totalOfferCost;
    }

    public void setTotalOfferCost(String totalOfferCost) {
        this.totalOfferCost = totalOfferCost;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setIsAddedToCart(boolean isAddedToCart) {
        this.isAddedToCart = isAddedToCart;
    }

    public boolean isIsAddedToCart() {
        return isAddedToCart;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPrice() {
        return price;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public String getModified() {
        return modified;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setSupportCpay(String supportCpay) {
        this.supportCpay = supportCpay;
    }

    public String getSupportCpay() {
        return supportCpay;
    }

    public void setCurrencyCodeAra(String currencyCodeAra) {
        this.currencyCodeAra = currencyCodeAra;
    }

    public Object getCurrencyCodeAra() {
        return currencyCodeAra;
    }

    public void setTitleAra(String titleAra) {
        this.titleAra = titleAra;
    }

    public String getTitleAra() {
        return titleAra;
    }

    public void setScoreLevel(String scoreLevel) {
        this.scoreLevel = scoreLevel;
    }

    public String getScoreLevel() {
        return scoreLevel;
    }

    public void setDescriptionAr(String descriptionAr) {
        this.descriptionAr = descriptionAr;
    }

    public String getDescriptionAr() {
        return descriptionAr;
    }

    // May return null (see the field); an object built by this constructor whose quantity was
    // never changed returns 1.
    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    // Returns 0 because the parcel carries no file descriptors.
    @Override
    public int describeContents() {
        return 0;
    }

    // This sequence is the wire format shared with both readers. Each boolean is written as byte 1
    // or 0 and read back as != 0, so any non-zero byte counts as true. Adding a field means
    // inserting it at the same position in all three methods.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.titleEng);
        dest.writeString(this.image);
        dest.writeString(this.amount);
        dest.writeString(this.created);
        dest.writeString(this.vendorReferenceId);
        dest.writeString(this.descriptionEn);
        dest.writeInt(this.usage);
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeString(this.description);
        dest.writeString(this.currencyCodeEng);
        dest.writeString(this.offerCost);
        dest.writeString(this.totalOfferCost);
        dest.writeString(this.type);
        dest.writeByte(this.isAddedToCart ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.partnerId);
        dest.writeByte(this.deleted ? (byte) 1 : (byte) 0);
        dest.writeInt(this.price);
        dest.writeString(this.modified);
        dest.writeString(this.id);
        dest.writeString(this.supportCpay);
        dest.writeString(this.currencyCodeAra);
        dest.writeString(this.titleAra);
        dest.writeString(this.scoreLevel);
        dest.writeString(this.descriptionAr);
        // writeValue tags the type before the number, so a null quantity round-trips as null,
        // where writeInt would have needed a non-null int.
        dest.writeValue(this.quantity);
        dest.writeString(this.currencyCode);
    }

    // Overwrites an existing instance from a parcel but does not touch isClickEnabled, which keeps
    // its current value. quantity is taken as written, so a null from the stream replaces any
    // earlier count.
    public void readFromParcel(Parcel source) {
        this.titleEng = source.readString();
        this.image = source.readString();
        this.amount = source.readString();
        this.created = source.readString();
        this.vendorReferenceId = source.readString();
        this.descriptionEn = source.readString();
        this.usage = source.readInt();
        this.active = source.readByte() != 0;
        this.description = source.readString();
        this.currencyCodeEng = source.readString();
        this.offerCost = source.readString();
        this.totalOfferCost = source.readString();
        this.type = source.readString();
        this.isAddedToCart = source.readByte() != 0;
        this.enabled = source.readByte() != 0;
        this.partnerId = source.readString();
        this.deleted = source.readByte() != 0;
        this.price = source.readInt();
        this.modified = source.readString();
        this.id = source.readString();
        this.supportCpay = source.readString();
        this.currencyCodeAra = source.readString();
        this.titleAra = source.readString();
        this.scoreLevel = source.readString();
        this.descriptionAr = source.readString();
        // readValue needs a class loader for the tagged Integer and returns Object, hence the
        // cast; a written null comes back as null.
        this.quantity = (Integer) source.readValue(Integer.class.getClassLoader());
        this.currencyCode = source.readString();
    }

    // Sets the same defaults as the no-arg constructor first. isClickEnabled stays true because
    // the parcel never holds it. The quantity default of 1 is always overwritten by the read at
    // the end: a written 3 gives 3, and a written null gives null.
    protected PartnerProduct(Parcel in) {
        this.quantity = 1;
        this.isClickEnabled = true;
        this.titleEng = in.readString();
        this.image = in.readString();
        this.amount = in.readString();
        this.created = in.readString();
        this.vendorReferenceId = in.readString();
        this.descriptionEn = in.readString();
        this.usage = in.readInt();
        this.active = in.readByte() != 0;
        this.description = in.readString();
        this.currencyCodeEng = in.readString();
        this.offerCost = in.readString();
        this.totalOfferCost = in.readString();
        this.type = in.readString();
        this.isAddedToCart = in.readByte() != 0;
        this.enabled = in.readByte() != 0;
        this.partnerId = in.readString();
        this.deleted = in.readByte() != 0;
        this.price = in.readInt();
        this.modified = in.readString();
        this.id = in.readString();
        this.supportCpay = in.readString();
        this.currencyCodeAra = in.readString();
        this.titleAra = in.readString();
        this.scoreLevel = in.readString();
        this.descriptionAr = in.readString();
        this.quantity = (Integer) in.readValue(Integer.class.getClassLoader());
        this.currencyCode = in.readString();
    }

    // This flag lives only on this object; since parcels drop it, a product rebuilt through
    // CREATOR is clickable again even if it was disabled before.
    public void setClickEnabled(boolean clickEnabled) {
        isClickEnabled = clickEnabled;
    }

    public boolean isClickEnabled() {
        return isClickEnabled;
    }

    // Android finds this public static CREATOR by name to rebuild products and arrays from a
    // parcel; createFromParcel delegates to the protected constructor.
    public static final Parcelable.Creator<PartnerProduct> CREATOR = new Parcelable.Creator<PartnerProduct>() {
        @Override
        public PartnerProduct createFromParcel(Parcel source) {
            return new PartnerProduct(source);
        }

        @Override
        public PartnerProduct[] newArray(int size) {
            return new PartnerProduct[size];
        }
    };
}
