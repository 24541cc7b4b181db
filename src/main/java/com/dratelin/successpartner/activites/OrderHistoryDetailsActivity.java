/*
 * Reads the Order passed by OrderHistoryActivity, shows its id in the title and its partner name
 * under it, then fetches the order's lines by id. The reply is parsed with MoshiUtils into a
 * Wrapper of GetOrderDetailsResponse. Only a successful reply with a product list fills
 * ProductOrderHistorySummaryAdapter and the count and total texts. A failed request changes
 * nothing on screen.
 */
package com.dratelin.successpartner.activites;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.dratelin.successpartner.R;
import com.dratelin.successpartner.adapter.ProductOrderHistorySummaryAdapter;
import com.dratelin.successpartner.application.AppController;
import com.dratelin.successpartner.data.prefs.PrefsImpl;
import com.dratelin.successpartner.models.Order;
import com.dratelin.successpartner.models.PartnerDetails.GetOrderDetailsResponse;
import com.dratelin.successpartner.models.PartnerDetails.Wrapper;
import com.dratelin.successpartner.networking.api.Links;
import com.dratelin.successpartner.util.MoshiUtils;
import com.dratelin.successpartner.util.SessionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * One order of the history (extra OrderHistoryActivity.EXTRA_ORDER): its products, count and
 * total, fetched by order id.
 */
public class OrderHistoryDetailsActivity extends NewBaseActivity {

    /**
     * Created with the activity so it can be attached to the list before the reply arrives; the
     * response later replaces its product list.
     */
    private final ProductOrderHistorySummaryAdapter adapter = new ProductOrderHistorySummaryAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history_summary);
        // Expects the extra set by OrderHistoryActivity.onDetailsClicked; the lines below use
        // order directly.
        Order order = getIntent().getParcelableExtra(OrderHistoryActivity.EXTRA_ORDER);
        setSupportActionBar((Toolbar) findViewById(R.id.cart_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // For example, an order id of 1045 gives the title #1045.
        getSupportActionBar().setTitle("#" + order.getOrderId());
        ((TextView) findViewById(R.id.partner_name_text_view))
                .setText(order.getPartnerName(new PrefsImpl(PreferenceManager.getDefaultSharedPreferences(this))));
        ((RecyclerView) findViewById(R.id.recycler_view_cart)).setAdapter(adapter);
        // The partner name comes from the Order itself, chosen through the saved preferences; only
        // the lines and totals need the server.
        getOrderDetails(order.getOrderId());
    }

    private void getOrderDetails(String orderId) {
        SessionManager auth = new SessionManager(this, "Auth");
        // The id is appended to the query, so order 1045 requests GET_ORDER_DETAILS?order_id=1045
        // with the same auth headers as the history list.
        StringRequest request = new StringRequest(Request.Method.GET, Links.GET_ORDER_DETAILS + "?order_id=" + orderId, response -> {
            Wrapper<GetOrderDetailsResponse> wrapper = MoshiUtils.fromJsonWrapper(response, GetOrderDetailsResponse.class);
            GetOrderDetailsResponse details = wrapper.getData();
            // Success, data and product list are all checked, so a partial reply leaves the list
            // and totals as laid out.
            if (wrapper.isSuccess() && details != null && details.getProducts() != null) {
                // The texts that follow join the values with a space. For example, a count of 3
                // shows 3 followed by the items string, and a price of 12.5 with code USD shows
                // 12.5 USD.
                adapter.setPartnerProductList(details.getProducts());
                ((TextView) findViewById(R.id.total_products_number_txt_view)).setText(details.getTotalCount() + " " + getString(R.string.items));
                ((TextView) findViewById(R.id.total_amount_value_txt_view)).setText(details.getTotalPrice() + " " + details.getCurrencyCode());
            }
        }, error -> { }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authtoken", auth.getSessionByKey("auth"));
                headers.put("Network", auth.getSessionByKey("userNetwork"));
                return headers;
            }
        };
        // Queued on the app's shared queue; the listener runs on the main thread, so it may update
        // the views.
        AppController.getInstance().addToRequestQueue(request);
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
