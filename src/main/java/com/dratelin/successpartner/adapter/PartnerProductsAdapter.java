/*
 * Shows partner products through data binding and tracks the cart selection as a flag on each
 * PartnerProduct object rather than in a separate set. Every row binding receives its product, its
 * position and its own holder as handler, and the holder forwards add-to-cart taps to the
 * ProductHandler given to the adapter. reflectSelection and setItemEnabled change one product's
 * state and redraw only that row, while getSelectedProducts and getSumOfAmounts read the flags
 * back to build the current selection and its total.
 */
package com.dratelin.successpartner.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dratelin.successpartner.R;
import com.dratelin.successpartner.databinding.RowProductBinding;
import com.dratelin.successpartner.handlers.ProductHandler;
import com.dratelin.successpartner.models.PartnerProduct;

import java.util.ArrayList;
import java.util.List;

public class PartnerProductsAdapter extends RecyclerView.Adapter<PartnerProductsAdapter.PartnerProductsViewHolder> {
    /**
     * Stored by reference, so the flag changes below alter the caller's PartnerProduct objects as
     * well.
     */
    private List<PartnerProduct> partnerProductList;
    private final ProductHandler productHandler;

    public PartnerProductsAdapter(ProductHandler productHandler, List<PartnerProduct> partnerProductList) {
        this.productHandler = productHandler;
        this.partnerProductList = partnerProductList;
    }

    @Override
    public PartnerProductsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RowProductBinding rowProductBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.row_product, viewGroup, false);
        return new PartnerProductsViewHolder(rowProductBinding);
    }

    @Override
    public void onBindViewHolder(PartnerProductsViewHolder partnerProductsViewHolder, final int position) {
        partnerProductsViewHolder.bind(partnerProductList.get(position));
    }

    @Override
    public int getItemCount() {
        return partnerProductList.size();
    }

    public List<PartnerProduct> getPartnerProductList() {
        return partnerProductList;
    }

    public void reflectSelection(int position) {
        // Flips the flag, so two calls with the same position leave the product as it was; a
        // position outside the list throws IndexOutOfBoundsException.
        partnerProductList.get(position).setIsAddedToCart(!partnerProductList.get(position).isIsAddedToCart());
        notifyItemChanged(position);
    }

    public void setItemEnabled(int position, boolean b) {
        partnerProductList.get(position).setClickEnabled(b);
        notifyItemChanged(position);
    }

    public List<PartnerProduct> getSelectedProducts() {
        // Builds a new list on each call, in list order, and returns it empty when nothing is
        // flagged.
        List<PartnerProduct> selectedProducts = new ArrayList<>();
        for (PartnerProduct partnerProduct : partnerProductList) {
            if (partnerProduct.isIsAddedToCart()) {
                selectedProducts.add(partnerProduct);
            }
        }
        return selectedProducts;
    }

    public int getSumOfAmounts() {
        int sum = 0;

        for (PartnerProduct partnerProduct : getSelectedProducts()) {
            // Offer costs must parse as whole numbers: selected products costing "120" and "80"
            // give 200, no selection gives 0, and a cost such as "12.5" or null throws
            // NumberFormatException.
            sum = sum + Integer.parseInt(partnerProduct.getOfferCost());
        }

        return sum;
    }

    public class PartnerProductsViewHolder extends RecyclerView.ViewHolder implements ProductHandler {
        private final RowProductBinding rowProductBinding;

        public PartnerProductsViewHolder(RowProductBinding rowProductBinding) {
            super(rowProductBinding.getRoot());
            this.rowProductBinding = rowProductBinding;
        }

        public void bind(PartnerProduct partnerProduct) {
            // The position stored is the one read from the holder at bind time;
            // executePendingBindings applies the new values at once instead of on the next frame,
            // so a reused row does not keep showing its previous product.
            rowProductBinding.setPosition(getAbsoluteAdapterPosition());
            rowProductBinding.setPartnerProduct(partnerProduct);
            rowProductBinding.setHandler(this);
            rowProductBinding.executePendingBindings();
        }

        @Override
        public void onAddCartClicked(int position, PartnerProduct partnerProduct) {
            productHandler.onAddCartClicked(position, partnerProduct);
        }
    }
}
