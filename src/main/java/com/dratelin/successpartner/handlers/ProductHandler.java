/*
 * Single callback for an add-to-cart press on a product row, with its position.
 */
package com.dratelin.successpartner.handlers;

import com.dratelin.successpartner.models.PartnerProduct;

public interface ProductHandler {

    void onAddCartClicked(int position, PartnerProduct model);
}
