/*
 * Maps a token refresh reply through Moshi: is_refreshed becomes a Boolean flag and refresh_token
 * a String, each exposed by a plain getter and setter.
 */
package com.dratelin.successpartner.models.splash;

import com.squareup.moshi.Json;

public class UpdateTokenResponse {

    @Json(name = "is_refreshed")
    private Boolean isRefreshed;
    @Json(name = "refresh_token")
    private String refreshToken;

    /**
     * @return The isRefreshed
     */
    public Boolean getIsRefreshed() {
        return isRefreshed;
    }

    /**
     * @param isRefreshed The is_refreshed
     */
    public void setIsRefreshed(Boolean isRefreshed) {
        this.isRefreshed = isRefreshed;
    }

    /**
     * @return The refreshToken
     */
    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * @param refreshToken The refresh_token
     */
    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

}
