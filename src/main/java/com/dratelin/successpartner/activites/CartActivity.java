/*
 * Shows one partner's cart: fetches the cart details from the server, hands the products to
 * ProductCartAdapter and renders the partner name, item count and total. onCreate runs in a fixed
 * order: bind views, set up the toolbar, create the session, create the adapter, wire the continue
 * button, then fetch. The fetch stores the reply in getCartDetailsResponse and cartCounter, which
 * the totals, the continue button and the cart_id parameter of update and remove requests all read
 * later. The three CartHandler callbacks send quantity changes and deletions, and each successful
 * send leads back to another fetch.
 */
package com.dratelin.successpartner.activites;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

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
import com.dratelin.successpartner.adapter.ProductCartAdapter;
import com.dratelin.successpartner.application.AppController;
import com.dratelin.successpartner.handlers.CartHandler;
import com.dratelin.successpartner.models.PartnerDetails.GetCartDetailsResponse;
import com.dratelin.successpartner.models.PartnerDetails.RemoveFromCartResponse;
import com.dratelin.successpartner.models.PartnerDetails.UpdateCartResponse;
import com.dratelin.successpartner.models.PartnerDetails.Wrapper;
import com.dratelin.successpartner.models.PartnerProduct;
import com.dratelin.successpartner.util.MoshiUtils;
import com.dratelin.successpartner.util.SessionManager;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartActivity extends NewBaseActivity implements CartHandler {
    static final String CART_ID = "cartId";
    /**
     * Item count shown in the totals; it starts at 0 and is replaced by the server's total count
     * on each successful fetch that carries data.
     */
    private int cartCounter;
    /**
     * Session store named "Auth"; its "auth" and "userNetwork" values become the Authtoken and
     * Network headers of every request here.
     */
    private SessionManager auth;

    /**
     * Holds the rows shown and gives the amount sum used for the total; renderTotalValues reads
     * from it, so it must be filled before that runs.
     */
    private ProductCartAdapter productCartAdapter;
    /**
     * These view fields are set by CartActivity$$ViewBinder, which assigns them directly, so they
     * cannot be made private.
     */
    ConstraintLayout totalConstraintLayout;
    RecyclerView cartRecyclerView;
    AppCompatTextView totalProductsNumber;
    AppCompatTextView totalAmount;
    AppCompatTextView partnerNameTextView;
    MaterialButton continueButton;
    Toolbar toolbar;
    ConstraintLayout clCartEmpty;


    /**
     * Partner logo from the launching intent (null when the extra is absent); it is copied onto
     * every product as its image after each fetch.
     */
    private String partnerLogo;

    /**
     * Extra keys for CartSummaryActivity, which reads the same constants back through
     * CartActivity.
     */
    static final String GET_CART_DETAILS_RESPONSE = "get_cart_details_response";
    static final String PARTNER_PRODUCT_LIST = "partner_product_list";
    static final String PARTNER_NAME = "partner_name";


    /**
     * Last cart details the server returned with success, or null before any such reply; update
     * and remove requests take their cart_id from it.
     */
    private GetCartDetailsResponse getCartDetailsResponse;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before ButterKnife.bind, since bind looks each view up by id
        // in it.
        setContentView(R.layout.activity_cart);
        partnerLogo = getIntent().getStringExtra(DetailsActivitySP.EXTRA_PARTNER_LOGO);
        ButterKnife.bind(this);
        setToolbarTitle();
      declare();
      // The adapter is created before getCartDetails queues the fetch, so the reply always finds
      // an adapter to fill.
      setupRecyclerView();

        setContinueButtonListener();
      getCartDetails();
    }

    private void setToolbarTitle() {
        setSupportActionBar(toolbar);
        // getSupportActionBar is not null here because the toolbar was set as the action bar on
        // the previous line.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Window window = getWindow();
        // The window needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    private void declare() {


        auth = new SessionManager(this, "Auth");

    }
    private void setupRecyclerView() {

        productCartAdapter = new ProductCartAdapter(this);
        cartRecyclerView.setAdapter(productCartAdapter);
    }
    /**
     * Does nothing until a fetch has stored details. The count comes from cartCounter and not from
     * the adapter, and the amount is the adapter's sum followed by a space and the currency code;
     * for example, cartCounter 3 shows "3" plus the items string.
     */
    private void renderTotalValues() {
        if (getCartDetailsResponse != null) {
            partnerNameTextView.setText(getCartDetailsResponse.getPartnerName());
            totalProductsNumber.setText(cartCounter + " "+getString(R.string.items));
            totalAmount.setText((productCartAdapter.getSumOfAmounts())+ " "+ getCartDetailsResponse.getCurrencyCode());
        }
    }

    private void getCartDetails() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://portal.example//Cart/get_cart_details",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The raw reply is parsed into a Wrapper; a reply whose wrapper reports no
                        // success leaves the list and totals as they were.
                        Wrapper<GetCartDetailsResponse> wrapper = MoshiUtils.fromJsonWrapper(response, GetCartDetailsResponse.class);

                        if (wrapper.isSuccess()) {
                            getCartDetailsResponse = wrapper.getData();
                            if(getCartDetailsResponse != null) {
                                List<PartnerProduct> partnerProductList = wrapper.getData().getProducts();
                                // The count is the server's total count, not the size of the
                                // product list.
                                cartCounter=wrapper.getData() == null ? 0:wrapper.getData().getTotalCount();
                                // Each product's image is replaced by the partner logo before the
                                // list reaches the adapter, so every row shows the logo this
                                // screen was opened with.
                                for (PartnerProduct partnerProduct : partnerProductList) {
                                    partnerProduct.setImage(partnerLogo);
                                }
                                productCartAdapter.setPartnerProductList(partnerProductList);
                            }
                            else{
                                // With no data the list is emptied, but renderTotalValues then
                                // skips its work because the stored details are null, so the
                                // totals keep their earlier text.
                                productCartAdapter.setPartnerProductList(new ArrayList <PartnerProduct>());
                            }
                            // This runs after the adapter gets the new list because the total
                            // amount is summed from the adapter.
                            renderTotalValues();

                        }

                    }
                }, new Response.ErrorListener() {
            // Network errors are ignored here; the screen keeps whatever it showed before.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            private String url;

            // This GET carries getParams in its query (ClsGlobal.withQuery), built once so that
            // every look-up of the URL (and of the cache key) agrees.
            @Override
            public String getUrl() {
                if (url == null) url = ClsGlobal.withQuery(super.getUrl(), getParams());
                return url;
            }

            // getUrl puts these in the query; a missing target_app is left out.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("OS", "0");
                params.put("target_app", getIntent().getStringExtra("target_app"));
                // getUrl asks for these params only once, so the cached URL keeps the open_time
                // taken on that first call.
                params.put("open_time", ClsGlobal.getCurrentDateTime());
                System.out.println(params.toString());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Headers are built fresh for each send from the current session values.
                Map<String, String> headers = new HashMap<>();
                headers.put("Authtoken", auth.getSessionByKey("auth"));
                headers.put("Network", auth.getSessionByKey("userNetwork"));
                return headers;
            }
        };

        AppController.getInstance().

                addToRequestQueue(stringRequest);

    }
    private void setContinueButtonListener(){
        // The click passes the stored details (still null if no fetch has succeeded) and the
        // adapter's list. The cast requires the adapter to hand back an ArrayList, or a
        // ClassCastException is thrown.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CartActivity.this, CartSummaryActivity.class);
                intent.putExtra(GET_CART_DETAILS_RESPONSE, getCartDetailsResponse);
                intent.putParcelableArrayListExtra(PARTNER_PRODUCT_LIST, (ArrayList<PartnerProduct>) productCartAdapter.getPartnerProductList());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onAddQuantityClicked(int position, PartnerProduct partnerProduct) {
        updateCart(position, partnerProduct);
    }

    @Override
    public void onRemoveQuantityClicked(int position, PartnerProduct partnerProduct) {
        updateCart(position, partnerProduct);
    }

    @Override
    public void onDeleteProductClicked(int position, PartnerProduct partnerProduct) {
        // Deleting a product uses its own request, which sends no quantity.
        removeFromCart(position, partnerProduct);
    }

    /**
     * The toolbar's up arrow acts as the back button; other items go to the superclass.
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


    /**
     * Sends the new quantity for one offer, then refetches the cart, on success and on failure
     * alike. The position is not used.
     */
    private void updateCart(int position, PartnerProduct partnerProduct) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://portal.example//Cart/update_cart_item",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                       Wrapper<UpdateCartResponse> wrapper = MoshiUtils.fromJsonWrapper(response, UpdateCartResponse.class);
                        if(wrapper.isSuccess()){
                         getCartDetails();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Fetches the cart again, so the screen shows the quantity the server holds.
                getCartDetails();
            }
        })
        {


            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("OS", "0");
                params.put("open_time", ClsGlobal.getCurrentDateTime());
                params.put("offer_id",partnerProduct.getVendorReferenceId() );
                // cart_id comes from the stored details, so this relies on an earlier successful
                // fetch having set them.
                params.put("cart_id", getCartDetailsResponse.getCartId());
                // The quantity is read when Volley builds the body, not when the button was
                // tapped.
                params.put("quantity",partnerProduct.getQuantity().toString() );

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
     * Posts the offer and cart ids to remove one product. On success it checks how many rows the
     * adapter holds when the reply arrives: if any remain, it shows the totals and refetches;
     * otherwise it shows the empty-cart panel and does not fetch. Network errors are ignored.
     */
    private void removeFromCart(int position, PartnerProduct partnerProduct) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://portal.example//Cart/remove_from_cart",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Wrapper <RemoveFromCartResponse> wrapper = MoshiUtils.fromJsonWrapper(response, RemoveFromCartResponse.class);
                        if(wrapper.isSuccess()){
                            // This method does not change the adapter, so the count is whatever
                            // the adapter held before the reply arrived.
                            if(productCartAdapter.getItemCount()!=0) {
                                totalConstraintLayout.setVisibility(View.VISIBLE);
                                partnerNameTextView.setVisibility(View.VISIBLE);
                                clCartEmpty.setVisibility(View.GONE);
                                getCartDetails();
                            }else {
                                // An empty cart hides the totals and the partner name and shows
                                // the empty-cart panel in their place.
                                totalConstraintLayout.setVisibility(View.GONE);
                                partnerNameTextView.setVisibility(View.GONE);
                                clCartEmpty.setVisibility(View.VISIBLE);
                            }

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        })
        {


            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("OS", "0");
                params.put("open_time", ClsGlobal.getCurrentDateTime());
                params.put("offer_id",partnerProduct.getVendorReferenceId() );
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


}
