/*
 * Loads the order list once in onCreate with a GET that carries the session token and network
 * headers. The reply is parsed with MoshiUtils into a Wrapper of GetOrderHistoryResponse, and its
 * orders go to OrderHistoryAdapter. The empty text shows whenever the adapter ends up with no rows
 * or the request fails. The adapter calls back into onDetailsClicked, which passes the chosen
 * Order to OrderHistoryDetailsActivity under EXTRA_ORDER.
 */
package com.dratelin.successpartner.activites;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.dratelin.successpartner.R;
import com.dratelin.successpartner.adapter.OrderHistoryAdapter;
import com.dratelin.successpartner.application.AppController;
import com.dratelin.successpartner.handlers.OrderHistoryHandler;
import com.dratelin.successpartner.models.Order;
import com.dratelin.successpartner.models.PartnerDetails.GetOrderHistoryResponse;
import com.dratelin.successpartner.models.PartnerDetails.Wrapper;
import com.dratelin.successpartner.networking.api.Links;
import com.dratelin.successpartner.util.MoshiUtils;
import com.dratelin.successpartner.util.SessionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's CPay orders, newest first as the server sends them; a row's details open
 * OrderHistoryDetailsActivity.
 */
public class OrderHistoryActivity extends NewBaseActivity implements OrderHistoryHandler {

    /**
     * Package-visible key shared with OrderHistoryDetailsActivity, which reads the parcelable
     * Order back under it.
     */
    static final String EXTRA_ORDER = "extra.order";

    private OrderHistoryAdapter orderHistoryAdapter;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        setSupportActionBar((Toolbar) findViewById(R.id.cart_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        emptyView = findViewById(R.id.text_view_no_data_found);
        // The activity is the adapter's OrderHistoryHandler and receives its row clicks.
        orderHistoryAdapter = new OrderHistoryAdapter(this);
        ((RecyclerView) findViewById(R.id.recycler_view_cart)).setAdapter(orderHistoryAdapter);
        getOrderHistory();
    }

    private void getOrderHistory() {
        SessionManager auth = new SessionManager(this, "Auth");
        StringRequest request = new StringRequest(Request.Method.GET, Links.GET_USER_ORDER_HISTORY, response -> {
            Wrapper<GetOrderHistoryResponse> wrapper = MoshiUtils.fromJsonWrapper(response, GetOrderHistoryResponse.class);
            // Each level is checked, so an unsuccessful wrapper, missing data or a missing order
            // list leaves the adapter's current rows in place.
            if (wrapper.isSuccess() && wrapper.getData() != null && wrapper.getData().getOrders() != null) {
                orderHistoryAdapter.setOrderList(wrapper.getData().getOrders());
            }
            // Judged after the update, so a successful reply with no orders and an unsuccessful
            // reply both show the empty text while the adapter has no rows.
            emptyView.setVisibility(orderHistoryAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }, error -> emptyView.setVisibility(View.VISIBLE)) {
            @Override
            public Map<String, String> getHeaders() {
                // The same auth headers as the app's other requests: the token from the Auth
                // session key auth and the network from userNetwork.
                Map<String, String> headers = new HashMap<>();
                headers.put("Authtoken", auth.getSessionByKey("auth"));
                headers.put("Network", auth.getSessionByKey("userNetwork"));
                return headers;
            }
        };
        // Sent through the app's single queue; Volley delivers both listeners on the main thread,
        // where the views can be touched.
        AppController.getInstance().addToRequestQueue(request);
    }

    @Override
    public void onDetailsClicked(int position, Order order) {
        startActivity(new Intent(this, OrderHistoryDetailsActivity.class).putExtra(EXTRA_ORDER, order));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
