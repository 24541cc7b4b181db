/*
 * Shows the products of one order history entry through data binding, without totals. The list is
 * empty until setPartnerProductList replaces it and redraws every row. reflectSelection flips one
 * product's cart flag and redraws that row only.
 */
package com.dratelin.successpartner.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dratelin.successpartner.R;
import com.dratelin.successpartner.databinding.RowOrderHistorySummaryBinding;
import com.dratelin.successpartner.models.PartnerProduct;

import java.util.ArrayList;
import java.util.List;

public class ProductOrderHistorySummaryAdapter extends RecyclerView.Adapter<ProductOrderHistorySummaryAdapter.ProductOrderHistorySummaryViewHolder> {
    /**
     * Starts empty so the adapter shows no rows, rather than failing, before a list is supplied.
     */
    private List<PartnerProduct> partnerProductList = new ArrayList<>();

    @Override
    public ProductOrderHistorySummaryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RowOrderHistorySummaryBinding rowOrderHistorySummaryBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.row_order_history_summary, viewGroup, false);
        return new ProductOrderHistorySummaryViewHolder(rowOrderHistorySummaryBinding);
    }

    @Override
    public void onBindViewHolder(ProductOrderHistorySummaryViewHolder partnerProductsViewHolder, final int position) {
        partnerProductsViewHolder.bind(partnerProductList.get(position));
    }

    @Override
    public int getItemCount() {
        return partnerProductList.size();
    }

    public void reflectSelection(int position) {
        // Flips the flag on the product object, which the caller's list shares; an out-of-range
        // position throws IndexOutOfBoundsException.
        partnerProductList.get(position).setIsAddedToCart(!partnerProductList.get(position).isIsAddedToCart());
        notifyItemChanged(position);
    }

    public void setPartnerProductList(List<PartnerProduct> partnerProductList) {
        // Stores the list by reference; notifyDataSetChanged is used because the new list may
        // differ from the old in both size and contents.
        this.partnerProductList = partnerProductList;
        notifyDataSetChanged();
    }

    public List<PartnerProduct> getPartnerProductList() {
        return partnerProductList;
    }

    public class ProductOrderHistorySummaryViewHolder extends RecyclerView.ViewHolder {
        private final RowOrderHistorySummaryBinding rowOrderHistorySummaryBinding;

        public ProductOrderHistorySummaryViewHolder(RowOrderHistorySummaryBinding rowOrderHistorySummaryBinding) {
            super(rowOrderHistorySummaryBinding.getRoot());
            this.rowOrderHistorySummaryBinding = rowOrderHistorySummaryBinding;
        }

        public void bind(PartnerProduct partnerProduct) {
            // executePendingBindings writes position and product into the views at once, so a
            // reused row does not show the previous product until the next frame.
            rowOrderHistorySummaryBinding.setPosition(getAbsoluteAdapterPosition());
            rowOrderHistorySummaryBinding.setPartnerProduct(partnerProduct);
            rowOrderHistorySummaryBinding.executePendingBindings();
        }
    }
}
