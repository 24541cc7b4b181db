/*
 * Carries the answer to a cart lookup: Moshi fills each field from the JSON key named in its @Json
 * annotation, and callers read the values back through plain getters and setters.
 */
package com.dratelin.successpartner.models.PartnerDetails;

import com.squareup.moshi.Json;

public class CheckHasCartResponse {

    @Json(name = "cart_id")
    private String cartId;

    @Json(name = "partner_id")
    private String partnerId;

    @Json(name = "items_count")
    private int itemsCount;

    /**
     * Primitive fields fall back to false or 0 when the JSON omits their key, so a missing
     * has_cart reads as no cart.
     */
    @Json(name = "has_cart")
    private boolean hasCart;

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getCartId() {
        return cartId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setItemsCount(int itemsCount) {
        this.itemsCount = itemsCount;
    }

    public int getItemsCount() {
        return itemsCount;
    }

    public void setHasCart(boolean hasCart) {
        this.hasCart = hasCart;
    }

    public boolean isHasCart() {
        return hasCart;
    }
}
