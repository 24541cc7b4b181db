package com.dratelin.successpartner.models.PartnerDetails;

/**
 * Data of the reply to adding an offer to the cart.
 * Callers read only Wrapper.isSuccess(), so no field is mapped; data must be a JSON object or null.
 */
public class AddToCartResponse {
}
