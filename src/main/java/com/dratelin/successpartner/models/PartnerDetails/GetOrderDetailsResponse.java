/*
 * Holds an order's products, totals, partner names and currency, filled by Moshi from the @Json
 * keys and carried across Android components as a Parcelable. The write path and both read paths
 * handle the six fields in one fixed order.
 */
package com.dratelin.successpartner.models.PartnerDetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratelin.successpartner.models.PartnerProduct;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

public class GetOrderDetailsResponse implements Parcelable {

    @Json(name = "product")
    private List<PartnerProduct> products;

    @Json(name = "total_price")
    private int totalPrice;

    @Json(name = "total_count")
    private int totalCount;

    @Json(name = "partner_name_ara")
    private String partnerNameAra;

    @Json(name = "partner_name_eng")
    private String partnerNameEng;

    @Json(name = "currency_code")
    private String currencyCode;

    public void setProducts(List<PartnerProduct> products) {
        this.products = products;
    }

    /**
     * Returns the field as stored, so this can be null when the JSON had no product key and the
     * object was not rebuilt from a Parcel.
     */
    public List<PartnerProduct> getProducts() {
        return products;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getTotalPrice() {
        return totalPrice;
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

    public void setPartnerNameEng(String partnerNameEng) {
        this.partnerNameEng = partnerNameEng;
    }

    public String getPartnerNameEng() {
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
        // writeList writes each element through Parcel's generic value writer with a type tag, so
        // every element must be a type Parcel can write, here PartnerProduct as a Parcelable.
        dest.writeList(this.products);
        dest.writeInt(this.totalPrice);
        dest.writeInt(this.totalCount);
        dest.writeString(this.partnerNameAra);
        dest.writeString(this.partnerNameEng);
        dest.writeString(this.currencyCode);
    }

    public void readFromParcel(Parcel source) {
        // A fresh list is created before readList because readList only appends, and
        // PartnerProduct's class loader lets Parcel find the element class. A null list written as
        // a -1 count reads back as an empty list, not null.
        this.products = new ArrayList<PartnerProduct>();
        source.readList(this.products, PartnerProduct.class.getClassLoader());
        this.totalPrice = source.readInt();
        this.totalCount = source.readInt();
        this.partnerNameAra = source.readString();
        this.partnerNameEng = source.readString();
        this.currencyCode = source.readString();
    }

    public GetOrderDetailsResponse() {
    }

    /**
     * Used by CREATOR; reads in exactly the order writeToParcel writes, since Parcel data carries
     * no field names.
     */
    protected GetOrderDetailsResponse(Parcel in) {
        this.products = new ArrayList<PartnerProduct>();
        in.readList(this.products, PartnerProduct.class.getClassLoader());
        this.totalPrice = in.readInt();
        this.totalCount = in.readInt();
        this.partnerNameAra = in.readString();
        this.partnerNameEng = in.readString();
        this.currencyCode = in.readString();
    }

    public static final Creator<GetOrderDetailsResponse> CREATOR = new Creator<GetOrderDetailsResponse>() {
        @Override
        public GetOrderDetailsResponse createFromParcel(Parcel source) {
            return new GetOrderDetailsResponse(source);
        }

        @Override
        public GetOrderDetailsResponse[] newArray(int size) {
            return new GetOrderDetailsResponse[size];
        }
    };
}
