package com.dratelin.successpartner.models.PartnerDetails;

import com.squareup.moshi.Json;

/**
 * Envelope of every Moshi-read reply: {"success": true, "message": "...", "data": {...}}. success
 * must be a JSON boolean; data is decoded with the adapter of T.
 */
public class Wrapper<T> {

    @Json(name = "success")
    private boolean success;

    @Json(name = "data")
    private T data;

    @Json(name = "message")
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }
}
