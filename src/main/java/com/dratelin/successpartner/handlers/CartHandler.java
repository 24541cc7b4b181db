/*
 * Callbacks a cart list fires when a row's quantity is raised or lowered, or its product is
 * deleted, each with the row position.
 */
package com.dratelin.successpartner.handlers;

import com.dratelin.successpartner.models.PartnerProduct;

public interface CartHandler {

    void onAddQuantityClicked(int position, PartnerProduct product);

    void onRemoveQuantityClicked(int position, PartnerProduct product);

    void onDeleteProductClicked(int productPosition, PartnerProduct partnerProduct);
}
