package com.dratelin.successpartner.models.PartnerDetails;

/**
 * Data of the reply to removing an offer from the cart.
 * Callers read only Wrapper.isSuccess(), so no field is mapped; data must be a JSON object or null.
 */
public class RemoveFromCartResponse {
}
