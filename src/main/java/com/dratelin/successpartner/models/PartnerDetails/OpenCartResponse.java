package com.dratelin.successpartner.models.PartnerDetails;

/**
 * Data of the reply to opening a cart with its first offer.
 * Callers read only Wrapper.isSuccess(), so no field is mapped; data must be a JSON object or null.
 */
public class OpenCartResponse {
}
