/*
 * Models a cart's contents and totals, filled by Moshi from the JSON keys in the @Json annotations
 * and passed between Android components as a Parcelable. writeToParcel, readFromParcel and the
 * Parcel constructor all walk the same nine fields in the same order, which is what lets one side
 * read what the other wrote. getProducts and getPartnerName add null handling on top of the raw
 * fields, while the other accessors return fields as stored.
 */
package com.dratelin.successpartner.models.PartnerDetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratelin.successpartner.models.PartnerProduct;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

public class GetCartDetailsResponse implements Parcelable {

    @Json(name = "cart_id")
    private String cartId;

    @Json(name = "product")
    private List<PartnerProduct> products;

    @Json(name = "total_price")
    private int totalPrice;

    @Json(name = "vendor_reference")
    private String vendorReference;

    @Json(name = "total_count")
    private int totalCount;

    @Json(name = "partner_name_ara")
    private String partnerNameAra;

    @Json(name = "tax")
    private int tax;

    @Json(name = "partner_name_eng")
    private String partnerNameEng;

    @Json(name = "currency_code")
    private String currencyCode;

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getCartId() {
        return cartId;
    }

    public void setProducts(List<PartnerProduct> products) {
        this.products = products;
    }

    /**
     * A missing product list yields a new empty list that is not stored, so adding to the returned
     * list changes nothing here until setProducts is called.
     */
    public List<PartnerProduct> getProducts() {
        if (products == null) {
            return new ArrayList<>();
        }
        return products;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setVendorReference(String vendorReference) {
        this.vendorReference = vendorReference;
    }

    public String getVendorReference() {
        return vendorReference;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setPartnerNameAra(String partnerNameAra) {
        this.partnerNameAra = partnerNameAra;
    }

    public String getPartnerNameAra() {
        return partnerNameAra;
    }

    public void setTax(int tax) {
        this.tax = tax;
    }

    public int getTax() {
        return tax;
    }

    public void setPartnerNameEng(String partnerNameEng) {
        this.partnerNameEng = partnerNameEng;
    }

    public String getPartnerNameEng() {
        return partnerNameEng;
    }

    /**
     * Prefers the English name and falls back to the Arabic one when the English is null or empty;
     * for example partnerNameEng "" with partnerNameAra "X" gives "X", and both null gives null.
     */
    public String getPartnerName() {
        if (partnerNameEng == null || partnerNameEng.isEmpty()) {
            return partnerNameAra;
        }
        return partnerNameEng;
    }


    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cartId);
        // writeTypedList pairs with createTypedArrayList(PartnerProduct.CREATOR) on the read side;
        // a null list is written as a -1 count and comes back as null.
        dest.writeTypedList(this.products);
        dest.writeInt(this.totalPrice);
        dest.writeString(this.vendorReference);
        dest.writeInt(this.totalCount);
        dest.writeString(this.partnerNameAra);
        dest.writeInt(this.tax);
        dest.writeString(this.partnerNameEng);
        dest.writeString(this.currencyCode);
    }

    /**
     * Mirrors the Parcel constructor field for field so an existing instance can be refilled; any
     * change to the write order must be made here and in the constructor too.
     */
    public void readFromParcel(Parcel source) {
        this.cartId = source.readString();
        this.products = source.createTypedArrayList(PartnerProduct.CREATOR);
        this.totalPrice = source.readInt();
        this.vendorReference = source.readString();
        this.totalCount = source.readInt();
        this.partnerNameAra = source.readString();
        this.tax = source.readInt();
        this.partnerNameEng = source.readString();
        this.currencyCode = source.readString();
    }

    public GetCartDetailsResponse() {
    }

    protected GetCartDetailsResponse(Parcel in) {
        this.cartId = in.readString();
        this.products = in.createTypedArrayList(PartnerProduct.CREATOR);
        this.totalPrice = in.readInt();
        this.vendorReference = in.readString();
        this.totalCount = in.readInt();
        this.partnerNameAra = in.readString();
        this.tax = in.readInt();
        this.partnerNameEng = in.readString();
        this.currencyCode = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel, and
     * newArray lets it allocate typed arrays.
     */
    public static final Creator<GetCartDetailsResponse> CREATOR = new Creator<GetCartDetailsResponse>() {
        @Override
        public GetCartDetailsResponse createFromParcel(Parcel source) {
            return new GetCartDetailsResponse(source);
        }

        @Override
        public GetCartDetailsResponse[] newArray(int size) {
            return new GetCartDetailsResponse[size];
        }
    };
}
