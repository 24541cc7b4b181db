/*
 * Single callback for a details request on an order row, passing its position and the order.
 */
package com.dratelin.successpartner.handlers;

import com.dratelin.successpartner.models.Order;

public interface OrderHistoryHandler {

    void onDetailsClicked(int adapterPosition, Order data);
}
