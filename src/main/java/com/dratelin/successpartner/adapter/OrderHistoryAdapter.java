/*
 * Shows a list of Order rows through data binding. Each bind gives the row's binding its adapter
 * position, the order, the holder as click handler and a Prefs built over the default shared
 * preferences, then applies them at once. A details click in the row reaches the holder's
 * onDetailsClicked, which passes it on to the OrderHistoryHandler given to the adapter.
 */
package com.dratelin.successpartner.adapter;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dratelin.successpartner.R;
import com.dratelin.successpartner.data.prefs.Prefs;
import com.dratelin.successpartner.data.prefs.PrefsImpl;
import com.dratelin.successpartner.databinding.RowOrderHistoryBinding;
import com.dratelin.successpartner.handlers.OrderHistoryHandler;
import com.dratelin.successpartner.models.Order;

import java.util.ArrayList;
import java.util.List;

public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.ProductOrderHistoryViewHolder> {

    /**
     * Starts as an empty list, so the adapter shows no rows until setOrderList is called.
     */
    private List<Order> orderList = new ArrayList<>();
    private final OrderHistoryHandler orderHistoryHandler;

    public OrderHistoryAdapter(OrderHistoryHandler orderHistoryHandler) {
        this.orderHistoryHandler = orderHistoryHandler;
    }

    @NonNull
    @Override
    public ProductOrderHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RowOrderHistoryBinding rowOrderHistoryBinding
                = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                R.layout.row_order_history,
                viewGroup,
                false);
        return new ProductOrderHistoryViewHolder(rowOrderHistoryBinding);
    }

    @Override
    public void onBindViewHolder(ProductOrderHistoryViewHolder productOrderHistoryViewHolder, final int i) {
        productOrderHistoryViewHolder.bind(orderList.get(i));
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    /**
     * Stores the given list itself rather than a copy, then redraws every row.
     */
    public void setOrderList(List<Order> orderList){
        this.orderList = orderList;
        notifyDataSetChanged();
    }

    public List<Order> getOrderList() {
        return orderList;
    }

    public class ProductOrderHistoryViewHolder extends RecyclerView.ViewHolder implements OrderHistoryHandler {

        private final RowOrderHistoryBinding rowOrderHistoryBinding;

        public ProductOrderHistoryViewHolder(@NonNull RowOrderHistoryBinding rowOrderHistoryBinding) {
            super(rowOrderHistoryBinding.getRoot());
            ButterKnife.bind(this, itemView);
            this.rowOrderHistoryBinding = rowOrderHistoryBinding;
        }

        public void bind(Order order){
            // The position is read when the row is bound, so it is the row's index in this adapter
            // at that moment.
            rowOrderHistoryBinding.setPosition(getAbsoluteAdapterPosition());
            rowOrderHistoryBinding.setOrder(order);
            // The holder is set as the handler instead of the outer handler, so clicks pass
            // through onDetailsClicked below.
            rowOrderHistoryBinding.setHandler(this);

            // A new PrefsImpl over the default shared preferences is built on every bind.
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(itemView.getContext());
            Prefs prefs = new PrefsImpl(sharedPreferences);

            rowOrderHistoryBinding.setPrefs(prefs);
            // Applies the bound values now instead of on the next frame, so a recycled row never
            // shows the previous order.
            rowOrderHistoryBinding.executePendingBindings();
        }

        @Override
        public void onDetailsClicked(int position, Order order) {
            // Forwards the position and order exactly as the layout supplied them.
            orderHistoryHandler.onDetailsClicked(position, order);
        }
    }
}
