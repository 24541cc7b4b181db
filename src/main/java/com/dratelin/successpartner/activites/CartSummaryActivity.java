/*
 * Shows a read-only summary of the cart handed over by CartActivity and starts payment. onCreate
 * reads the product list and cart details from the intent, builds the adapter over that list,
 * renders the name, tax, count and total, and wires the pay button. Paying posts a payment order
 * and, on success, opens CartCPayWebViewActivity with the returned link and the cart id. Nothing
 * is fetched on open; every value shown comes from the extras.
 */
package com.dratelin.successpartner.activites;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dratelin.successpartner.R;
import com.dratelin.successpartner.Utility.ClsGlobal;
import com.dratelin.successpartner.adapter.ProductCartSummaryAdapter;
import com.dratelin.successpartner.application.AppController;
import com.dratelin.successpartner.models.PartnerDetails.GetCartDetailsResponse;
import com.dratelin.successpartner.models.PartnerDetails.PaymentOrderResponse;
import com.dratelin.successpartner.models.PartnerDetails.Wrapper;
import com.dratelin.successpartner.models.PartnerProduct;
import com.dratelin.successpartner.util.MoshiUtils;
import com.dratelin.successpartner.util.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CartSummaryActivity extends NewBaseActivity  {
    /**
     * These view fields are assigned directly by CartSummaryActivity$$ViewBinder, so they cannot
     * be private.
     */
    RecyclerView cartRecyclerView;
    ConstraintLayout totalConstraintLayout;
    AppCompatTextView taxAmountTextView;
    AppCompatTextView totalProductsNumber;
    AppCompatTextView totalAmount;
    AppCompatTextView partnerNameTextView;


    Toolbar toolbar;
    Button payButton;
    private SessionManager auth;


    private ProductCartSummaryAdapter productCartSummaryAdapter;
    private GetCartDetailsResponse getCartDetailsResponse;
    private ArrayList<PartnerProduct> partnerProductList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated before bind because bind finds views in it by id.
        setContentView(R.layout.activity_summary);
        ButterKnife.bind(this);
        setToolbarTitle();
        // The extras must be read before setupRecyclerView and renderValues, which both use them.
        getExtras();
        setupRecyclerView();
        renderValues();
        setPayButtonListener();
        // The session is created last; this still works because auth is only read when a pay
        // request builds its headers after a click.
        declare();


    }

    private void setToolbarTitle() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }


    private void declare() {


        auth = new SessionManager(this, "Auth");

    }
    private void getExtras() {
        // These keys are CartActivity's own constants, so sender and receiver stay in step.
        partnerProductList = getIntent().getParcelableArrayListExtra(CartActivity.PARTNER_PRODUCT_LIST);
        getCartDetailsResponse = getIntent().getParcelableExtra(CartActivity.GET_CART_DETAILS_RESPONSE);
    }
    private void setupRecyclerView() {

        productCartSummaryAdapter = new ProductCartSummaryAdapter(partnerProductList);
        cartRecyclerView.setAdapter(productCartSummaryAdapter);
    }
    /**
     * Requires non-null cart details and a non-empty product list: the currency code is taken from
     * the first product. Unlike the cart screen, the count here is the list size. For example, two
     * products summing to 40 show "2" plus the items string, and "40" followed by that product's
     * currency code.
     */
    private void renderValues() {

        partnerNameTextView.setText(getCartDetailsResponse.getPartnerName());
        // The tax is shown as the raw value from the cart details, with no currency added.
        taxAmountTextView.setText(String.valueOf(getCartDetailsResponse.getTax()));
        totalProductsNumber.setText(productCartSummaryAdapter.getPartnerProductList().size() + " "+getString(R.string.items));
        totalAmount.setText((productCartSummaryAdapter.getSumOfAmounts())+ " "+ productCartSummaryAdapter.getPartnerProductList().get(0).getCurrencyCode());


    }
    private void setPayButtonListener() {
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payRequest();
            }
        });
    }

    /**
     * Asks for a payment order, then opens the returned link in the web view along with the cart
     * id. A failed request asks the user to try again.
     */
    private void payRequest() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://portal.example//InspireCpay/paymnet_order",
                response -> {
                    Wrapper<PaymentOrderResponse> wrapper = MoshiUtils.fromJsonWrapper(response, PaymentOrderResponse.class);
                    if(wrapper.isSuccess()){
                        Intent intent =new Intent(this, CartCPayWebViewActivity.class);
                        intent.putExtra("url",wrapper.getData().getPaymentLink() );
                        intent.putExtra("extra.cart_id",getCartDetailsResponse.getCartId());
                        startActivity(intent);


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(CartSummaryActivity.this, R.string.try_again, Toast.LENGTH_SHORT).show();
            }
        }) {


            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("OS", "0");
                params.put("open_time", ClsGlobal.getCurrentDateTime());
                params.put("vendor_reference", getCartDetailsResponse.getVendorReference());
                // due_amount is the same adapter sum shown as the total, so the amount paid
                // matches the screen.
                params.put("due_amount", String.valueOf(productCartSummaryAdapter.getSumOfAmounts()));
                params.put("cart_id", getCartDetailsResponse.getCartId());
                System.out.println(params.toString());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authtoken", auth.getSessionByKey("auth"));
                headers.put("Network", auth.getSessionByKey("userNetwork"));
                return headers;
            }
        };

        AppController.getInstance().
                addToRequestQueue(stringRequest);
    }
    /**
     * The up arrow behaves as back; other items go to the superclass.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


}
