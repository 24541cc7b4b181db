/*
 * Holder of one offer's texts plus the premium flag. Every String field starts as an empty string
 * and changes only through its setter, so a getter returns "" rather than null unless null is
 * passed in. Setters store values as given, with no trimming, parsing or checks, and the premium
 * flag is false until set.
 */
package com.dratelin.successpartner.models;

/**
 * An offer of a partner, filled from the partner details JSON. Strings start empty so that the
 * Kotlin adapter, which reads them as non-null, never meets a null for a key the JSON lacked.
 */
public class PartnerOffers {

    private String id = "";
    /**
     * Points cost kept as text, so no number parsing happens here; a value such as "150" or ""
     * comes back exactly as set.
     */
    private String pointsCost = "";
    private String title = "";
    private String type = "";
    private String description = "";
    private String partnerId = "";
    private String price = "";
    private String usage = "";
    private String vendor_reference_id = "";
    private String vendor = "";
    /**
     * Kept as text, as the JSON gives it; no conversion to a boolean is done here.
     */
    private String enabled = "";
    private String store_type = "";
    private String offer_count = "";
    /**
     * Stored as given; nothing here limits it to a fixed set of statuses.
     */
    private String transactionStatus = "";
    private String offerDescription = "";
    // One partner-level flag copied into every offer.
    private boolean premium;

    /**
     * False unless setPremium(true) was called, since a boolean field starts false.
     */
    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPointsCost() {
        return pointsCost;
    }

    /**
     * Like every setter here, it accepts null, which then replaces the empty default and reaches
     * callers of the getter.
     */
    public void setPointsCost(String pointsCost) {
        this.pointsCost = pointsCost;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getVendor_reference_id() {
        return vendor_reference_id;
    }

    public void setVendor_reference_id(String vendor_reference_id) {
        this.vendor_reference_id = vendor_reference_id;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getStore_type() {
        return store_type;
    }

    public void setStore_type(String store_type) {
        this.store_type = store_type;
    }

    public void setOffer_count(String offer_count) {
        this.offer_count = offer_count;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public String getOfferDescription() {
        return offerDescription;
    }

    public void setOfferDescription(String offerDescription) {
        this.offerDescription = offerDescription;
    }
}
