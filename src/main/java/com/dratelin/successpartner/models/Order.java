/*
 * Order record whose @Json annotations let Moshi map snake_case JSON keys onto camelCase fields,
 * with two derived getters and Android Parcelable support. getPartnerName picks the Arabic or
 * English partner name from the language Prefs reports. getStatusColor turns the colour string
 * into a packed ARGB int, with a fixed fallback. writeToParcel, the Parcel constructor and
 * readFromParcel share one field order, and CREATOR is how Android rebuilds an Order from a
 * parcel, for example one carried in an Intent.
 */
package com.dratelin.successpartner.models;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dratelin.successpartner.data.prefs.Prefs;
import com.squareup.moshi.Json;

import java.util.Objects;

public class Order implements Parcelable {


    @Json(name = "date")
    private String date;

    @Json(name = "cart_id")
    private String cartId;

    /**
     * Held as an int while totalAmount stays a string, so no amount is parsed or formatted in this
     * class.
     */
    @Json(name = "items_count")
    private int itemsCount;

    @Json(name = "total_amount")
    private String totalAmount;

    @Json(name = "partner_name_ara")
    private String partnerNameAra;

    @Json(name = "partner_name_eng")
    private String partnerNameEng;

    @Json(name = "status_color")
    private String statusColor;

    @Json(name = "order_id")
    private String orderId;

    @Json(name = "currency_code")
    private String currencyCode;

    @Json(name = "status")
    private String status;

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getCartId() {
        return cartId;
    }

    public void setItemsCount(int itemsCount) {
        this.itemsCount = itemsCount;
    }

    public int getItemsCount() {
        return itemsCount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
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

    /**
     * Only the exact code "ar" selects partnerNameAra. Any other language, or null (which
     * Objects.equals compares without throwing), yields partnerNameEng; for example, "en" gives
     * the English name.
     */
    public String getPartnerName(Prefs prefs) {
        if (Objects.equals(prefs.getLanguage(), "ar"))
            return partnerNameAra;
        else
            return partnerNameEng;
    }

    /**
     * An empty or null statusColor falls back to the fixed colour. A non-empty value must be in a
     * format Color.parseColor accepts, such as "#RRGGBB", or it throws IllegalArgumentException.
     */
    public int getStatusColor() {

        if (!TextUtils.isEmpty(statusColor)) {
            return Color.parseColor(statusColor);
        } else {
            return Color.parseColor("#acacac");

        }
    }

    public void setStatusColor(String statusColor) {
        this.statusColor = statusColor;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the wire format: the Parcel constructor and readFromParcel read the same
     * fields with the same types in the same sequence. Adding a field means inserting it at the
     * same spot in all three.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        dest.writeString(this.cartId);
        dest.writeInt(this.itemsCount);
        dest.writeString(this.totalAmount);
        dest.writeString(this.partnerNameAra);
        dest.writeString(this.partnerNameEng);
        dest.writeString(this.orderId);
        dest.writeString(this.currencyCode);
        dest.writeString(this.status);
    }

    public void readFromParcel(Parcel source) {
        this.date = source.readString();
        this.cartId = source.readString();
        this.itemsCount = source.readInt();
        this.totalAmount = source.readString();
        this.partnerNameAra = source.readString();
        this.partnerNameEng = source.readString();
        this.orderId = source.readString();
        this.currencyCode = source.readString();
        this.status = source.readString();
    }

    public Order() {
    }

    /**
     * Used by CREATOR; reads exactly what writeToParcel wrote, with itemsCount as the single int
     * among the strings.
     */
    protected Order(Parcel in) {
        this.date = in.readString();
        this.cartId = in.readString();
        this.itemsCount = in.readInt();
        this.totalAmount = in.readString();
        this.partnerNameAra = in.readString();
        this.partnerNameEng = in.readString();
        this.orderId = in.readString();
        this.currencyCode = in.readString();
        this.status = in.readString();
    }

    public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
