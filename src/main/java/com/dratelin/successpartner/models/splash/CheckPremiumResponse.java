/*
 * Carries the is_premium value as an int through Moshi, exposed unchanged by a plain getter and
 * setter.
 */
package com.dratelin.successpartner.models.splash;

import com.squareup.moshi.Json;

public class CheckPremiumResponse {
    @Json(name = "is_premium")
    private int ispremium;


    public int getIsPremium() {
        return ispremium;
    }

    public void setIsPremium(int ispremium) {
        this.ispremium = ispremium;
    }
}
