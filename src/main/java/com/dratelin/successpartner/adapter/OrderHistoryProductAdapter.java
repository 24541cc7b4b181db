/*
 * Shows the PartnerProduct items of one order through data binding. The list is fixed at
 * construction. Each bind gives the row's binding its adapter position and product, then applies
 * them at once, and the adapter has no click handling.
 */
package com.dratelin.successpartner.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dratelin.successpartner.R;
import com.dratelin.successpartner.databinding.RowOrderHistoryProductBinding;
import com.dratelin.successpartner.models.PartnerProduct;

import java.util.List;

public class OrderHistoryProductAdapter extends RecyclerView.Adapter<OrderHistoryProductAdapter.OrderHistoryProductViewHolder> {

    /**
     * Final, so the adapter never swaps the list, and getItemCount reads its current size.
     */
    private final List<PartnerProduct> partnerProductList;

    public OrderHistoryProductAdapter(List<PartnerProduct> partnerProductList) {
        this.partnerProductList = partnerProductList;
    }

    @NonNull
    @Override
    public OrderHistoryProductViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RowOrderHistoryProductBinding rowOrderHistoryProductBinding
                = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                R.layout.row_order_history_product,
                viewGroup,
                false);
        return new OrderHistoryProductViewHolder(rowOrderHistoryProductBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderHistoryProductViewHolder orderHistoryProductViewHolder, final int i) {
        orderHistoryProductViewHolder.bind(partnerProductList.get(i));
    }

    @Override
    public int getItemCount() {
        return partnerProductList.size();
    }

    /**
     * Returns the same list object, so changes made through it appear only after the caller calls
     * a notify method on this adapter.
     */
    public List<PartnerProduct> getPartnerProductList() {
        return partnerProductList;
    }

    public class OrderHistoryProductViewHolder extends RecyclerView.ViewHolder {

        private final RowOrderHistoryProductBinding rowOrderHistoryProductBinding;

        public OrderHistoryProductViewHolder(@NonNull RowOrderHistoryProductBinding rowOrderHistoryProductBinding) {
            super(rowOrderHistoryProductBinding.getRoot());
            this.rowOrderHistoryProductBinding = rowOrderHistoryProductBinding;
        }

        public void bind(PartnerProduct partnerProduct){
            // Read at bind time from getAbsoluteAdapterPosition.
            rowOrderHistoryProductBinding.setPosition(getAbsoluteAdapterPosition());
            rowOrderHistoryProductBinding.setPartnerProduct(partnerProduct);
            // Forces the values into the views now, so a recycled row does not briefly show the
            // previous product.
            rowOrderHistoryProductBinding.executePendingBindings();
        }
    }
}
