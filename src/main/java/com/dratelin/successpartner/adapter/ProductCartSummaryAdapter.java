/*
 * Lists cart products as a read-only summary and totals their cost. The list is fixed at
 * construction and rows are bound to their product and position only, with no handler, so nothing
 * in a row can change the list. reflectSelection can still flip one product's cart flag and redraw
 * that row, and getSumOfAmounts multiplies each offer cost by its quantity.
 */
package com.dratelin.successpartner.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dratelin.successpartner.R;
import com.dratelin.successpartner.databinding.RowProductCartSummaryBinding;
import com.dratelin.successpartner.models.PartnerProduct;

import java.util.List;

public class ProductCartSummaryAdapter extends RecyclerView.Adapter<ProductCartSummaryAdapter.ProductCartSummaryViewHolder> {
    /**
     * The reference never changes after construction, but the caller can still change the list's
     * contents; rows show such changes only after a notify call.
     */
    private final List<PartnerProduct> partnerProductList;

    public ProductCartSummaryAdapter(List<PartnerProduct> partnerProductList) {
        this.partnerProductList = partnerProductList;
    }

    @Override
    public ProductCartSummaryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RowProductCartSummaryBinding rowProductCartSummaryBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.row_product_cart_summary, viewGroup, false);
        return new ProductCartSummaryViewHolder(rowProductCartSummaryBinding);
    }

    @Override
    public void onBindViewHolder(ProductCartSummaryViewHolder partnerProductsViewHolder, final int position) {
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

    public List<PartnerProduct> getPartnerProductList() {
        return partnerProductList;
    }

    public int getSumOfAmounts() {
        int sum = 0;

        for (PartnerProduct partnerProduct : getPartnerProductList()) {
            // Sums offer cost times quantity over every listed product: "40" with quantity 3 gives
            // 120; an empty list gives 0 and a cost that is not a whole number throws
            // NumberFormatException.
            sum = sum + (Integer.parseInt(partnerProduct.getOfferCost()) * partnerProduct.getQuantity());
        }

        return sum;
    }

    public class ProductCartSummaryViewHolder extends RecyclerView.ViewHolder {
        private final RowProductCartSummaryBinding rowProductCartSummaryBinding;

        public ProductCartSummaryViewHolder(RowProductCartSummaryBinding rowProductCartSummaryBinding) {
            super(rowProductCartSummaryBinding.getRoot());
            this.rowProductCartSummaryBinding = rowProductCartSummaryBinding;
        }

        public void bind(PartnerProduct partnerProduct) {
            // No handler is set on this binding, unlike the cart rows, so the row only displays
            // its product and position.
            rowProductCartSummaryBinding.setPosition(getAbsoluteAdapterPosition());
            rowProductCartSummaryBinding.setPartnerProduct(partnerProduct);
            rowProductCartSummaryBinding.executePendingBindings();
        }

    }
}
