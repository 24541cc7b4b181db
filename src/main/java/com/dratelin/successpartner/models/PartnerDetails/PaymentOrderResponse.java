package com.dratelin.successpartner.models.PartnerDetails;

import com.squareup.moshi.Json;

/**
 * Data of a payment order: the page where the user pays for the cart.
 */
public class PaymentOrderResponse {

    @Json(name = "payment_link")
    private String paymentLink;

    public String getPaymentLink() {
        return paymentLink;
    }
}
