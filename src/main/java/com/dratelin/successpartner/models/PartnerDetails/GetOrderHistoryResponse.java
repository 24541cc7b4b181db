/*
 * Wraps the list of orders returned under the JSON key orders and makes it Parcelable so the whole
 * list can travel between Android components in one object.
 */
package com.dratelin.successpartner.models.PartnerDetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.dratelin.successpartner.models.Order;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

public class GetOrderHistoryResponse implements Parcelable {

    @Json(name = "orders")
    private List<Order> orders;

    public List<Order> getOrders() {
        return orders;
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each Order is written with a type tag through Parcel's generic writer, so Order must be
        // a type Parcel can write.
        dest.writeList(this.orders);
    }

    public void readFromParcel(Parcel source) {
        this.orders = new ArrayList<Order>();
        source.readList(this.orders, Order.class.getClassLoader());
    }

    public GetOrderHistoryResponse() {
    }

    /**
     * Reading appends into a new list using Order's class loader; a null list written as a -1
     * count comes back empty rather than null.
     */
    protected GetOrderHistoryResponse(Parcel in) {
        this.orders = new ArrayList<Order>();
        in.readList(this.orders, Order.class.getClassLoader());
    }

    public static final Creator<GetOrderHistoryResponse> CREATOR = new Creator<GetOrderHistoryResponse>() {
        @Override
        public GetOrderHistoryResponse createFromParcel(Parcel source) {
            return new GetOrderHistoryResponse(source);
        }

        @Override
        public GetOrderHistoryResponse[] newArray(int size) {
            return new GetOrderHistoryResponse[size];
        }
    };
}
