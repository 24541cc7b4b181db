/*
 * Edits a cart: shows products with their quantities, lets each row raise, lower or delete, and
 * totals offer cost times quantity. The list starts empty and is replaced by
 * setPartnerProductList. Each holder is the CartHandler set on its row binding: it first changes
 * the product or the list here and asks for a redraw, then reports the same call to the
 * CartHandler passed to the constructor, so that handler sees the state after the change.
 */
package com.dratelin.successpartner.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dratelin.successpartner.R;
import com.dratelin.successpartner.databinding.RowProductCartBinding;
import com.dratelin.successpartner.handlers.CartHandler;
import com.dratelin.successpartner.models.PartnerProduct;

import java.util.ArrayList;
import java.util.List;

public class ProductCartAdapter extends RecyclerView.Adapter<ProductCartAdapter.PartnerProductsViewHolder> {
    /**
     * Starts as an empty list, so getItemCount and getSumOfAmounts return 0 before
     * setPartnerProductList is called.
     */
    private List<PartnerProduct> partnerProductList = new ArrayList<>();
    private final CartHandler cartHandler;

    public ProductCartAdapter(CartHandler cartHandler) {
        this.cartHandler = cartHandler;
    }

    @Override
    public PartnerProductsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RowProductCartBinding rowProductCartBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.row_product_cart, viewGroup, false);
        return new PartnerProductsViewHolder(rowProductCartBinding);
    }

    @Override
    public void onBindViewHolder(PartnerProductsViewHolder partnerProductsViewHolder, final int position) {
        partnerProductsViewHolder.bind(partnerProductList.get(position));
    }

    @Override
    public int getItemCount() {
        return partnerProductList.size();
    }

    public void reflectSelection(int position) {
        partnerProductList.get(position).setIsAddedToCart(!partnerProductList.get(position).isIsAddedToCart());
        notifyItemChanged(position);
    }

    public void setPartnerProductList(List<PartnerProduct> partnerProductList) {
        // Keeps the given list itself; deletions made through the rows remove entries from that
        // same list, so the caller's list shrinks too.
        this.partnerProductList = partnerProductList;
        notifyDataSetChanged();
    }

    public List<PartnerProduct> getPartnerProductList() {
        return partnerProductList;
    }

    public int getSumOfAmounts() {
        int sum = 0;

        for (PartnerProduct partnerProduct : getPartnerProductList()) {
            // Offer cost times quantity per line: "50" with quantity 2 and "30" with quantity 1
            // give 130. A cost that is not a whole number throws NumberFormatException.
            sum = sum + (Integer.parseInt(partnerProduct.getOfferCost()) * partnerProduct.getQuantity());
        }

        return sum;
    }

    public class PartnerProductsViewHolder extends RecyclerView.ViewHolder implements CartHandler {
        private final RowProductCartBinding rowProductCartBinding;

        public PartnerProductsViewHolder(RowProductCartBinding rowProductCartBinding) {
            super(rowProductCartBinding.getRoot());
            this.rowProductCartBinding = rowProductCartBinding;
        }

        public void bind(PartnerProduct partnerProduct) {
            rowProductCartBinding.setPosition(getAbsoluteAdapterPosition());
            rowProductCartBinding.setPartnerProduct(partnerProduct);
            rowProductCartBinding.setHandler(this);
            rowProductCartBinding.executePendingBindings();
        }

        @Override
        public void onAddQuantityClicked(int position, PartnerProduct partnerProduct) {
            // Quantity has no upper bound here; each tap adds one and the row is redrawn before
            // the outer handler hears of it.
            partnerProduct.setQuantity(partnerProduct.getQuantity() + 1);
            notifyItemChanged(position);
            cartHandler.onAddQuantityClicked(position, partnerProduct);
        }

        @Override
        public void onRemoveQuantityClicked(int position, PartnerProduct partnerProduct) {
            // Only a quantity of exactly 1 is left alone, so 3 becomes 2 and 1 stays 1; taking a
            // product out needs the delete action. The outer handler is called in both cases.
            if (partnerProduct.getQuantity() != 1) {
                partnerProduct.setQuantity(partnerProduct.getQuantity() - 1);
            }
            notifyItemChanged(position);
            cartHandler.onRemoveQuantityClicked(position, partnerProduct);
        }

        @Override
        public void onDeleteProductClicked(int position, PartnerProduct partnerProduct) {
            // Removes by the position passed in with the tap; notifyDataSetChanged redraws all
            // rows so later rows rebind with their shifted positions, and the outer handler
            // receives the old position and the removed product.
            partnerProductList.remove(position);
            notifyDataSetChanged();
            cartHandler.onDeleteProductClicked(position, partnerProduct);
        }
    }
}
