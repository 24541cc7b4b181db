/*
 * Shows one partner's details across tabs and lets the user manage a server-side cart of that
 * partner's products. onCreate binds views, wires listeners and four base tabs, then
 * getSuccessPartnerDetails fetches the partner through Volley and fills the offers, usage, info
 * and branches panels. A CPay partner also gets a products tab inserted first. Tapping a product's
 * cart control runs checkIfUserHasInProgressCart, which chooses between openCart, addToCart,
 * removeFromCart and a dialog leading to cancelCart. Their successes update the adapter's
 * selection, the totals bar and, through getCartDetails, the badge count in cartCounter, which
 * onResume also refreshes.
 */
package com.dratelin.successpartner.activites;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dratelin.successpartner.R;
import com.dratelin.successpartner.Utility.ClsGlobal;
import com.dratelin.successpartner.adapter.PartnerBranchesAdapter;
import com.dratelin.successpartner.adapter.PartnerOffersAdapter;
import com.dratelin.successpartner.adapter.PartnerProductsAdapter;
import com.dratelin.successpartner.application.AppController;
import com.dratelin.successpartner.data.prefs.Prefs;
import com.dratelin.successpartner.data.prefs.PrefsImpl;
import com.dratelin.successpartner.handlers.ProductHandler;
import com.dratelin.successpartner.models.PartnerBranches;
import com.dratelin.successpartner.models.PartnerDetails.AddToCartResponse;
import com.dratelin.successpartner.models.PartnerDetails.CancelCartResponse;
import com.dratelin.successpartner.models.PartnerDetails.CheckHasCartResponse;
import com.dratelin.successpartner.models.PartnerDetails.GetCartDetailsResponse;
import com.dratelin.successpartner.models.PartnerDetails.OpenCartResponse;
import com.dratelin.successpartner.models.PartnerDetails.PartnerDetailsResponse;
import com.dratelin.successpartner.models.PartnerDetails.RemoveFromCartResponse;
import com.dratelin.successpartner.models.PartnerDetails.Wrapper;
import com.dratelin.successpartner.models.PartnerOffers;
import com.dratelin.successpartner.models.PartnerProduct;
import com.dratelin.successpartner.networking.connectivity.Connection;
import com.dratelin.successpartner.util.ImageLoad;
import com.dratelin.successpartner.util.LoadDialogHelper;
import com.dratelin.successpartner.util.MoshiUtils;
import com.dratelin.successpartner.util.SessionManager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the intent extras id, vendor, type, pname, target_app and notification_id. A missing type
 * or notification_id changes behaviour as described at the points where they are read.
 */
public class DetailsActivitySP extends NewBaseActivity {


    /**
     * Key under which the partner's logo URL travels on the intent that the view-cart button sends
     * to CartActivity.
     */
    static final String EXTRA_PARTNER_LOGO = "extra.partner_logo";
    /**
     * Set from logo_url in the partner response and copied onto every product as its image. It
     * stays null until the first successful response.
     */
    private String logoUrl;
    public static int DETAILS_SCREEN_REQUEST_CODE = 112;
    /**
     * Request code matched in onActivityResult. A successful result for it sends the scanned QR
     * data for redemption.
     */
    public final static int REDEEM_CODE = 123;
    /**
     * These view fields, and the others without an initializer below, are assigned by the
     * ViewBinder during ButterKnife.bind. They must stay package-private for that assignment to
     * compile.
     */
    View productsTab;
    View offersTab, usageTab, infoTab, branchesTab;
    ImageView spCover;
    ImageView spLogo;
    ImageView supportCPayImageView;
    TextView spType;
    TextView spName;
    RecyclerView productsRecyclerView;
    RecyclerView partnerOfferList, partnerBranchesList;
    AppCompatTextView usageContent, partnerInfoName, partnerInfoNameDescription, errorDataFound,usageText;
    LinearLayout phoneInfo, emailInfo, linkInfo, usageEmailLinearLayout, webSiteLink, usagePhoneInfoLinearLayout;
    /**
     * Contact values copied out of the partner response. They stay null until it arrives, or when
     * the response lacks them. Each click listener catches the resulting exception and shows its
     * no-phone, no-email or no-website toast instead.
     */
    private String phone, email, website, usagePhone, usageEmail;
    TabLayout tabLayout;
    private String partnerName;
    private ArrayList<PartnerOffers> arrayListPartnerOffers;
    private List<PartnerProduct> arrayListPartnerProducts;
    private ArrayList<PartnerBranches> arrayListPartnerBranches;
    /**
     * Holds either "ara" or "eng", derived in onCreate from the stored language. It picks between
     * the Arabic and English keys of the response, such as name_ara against name_eng or
     * description_ar against description_en.
     */
    String lang;
    private PartnerOffersAdapter offersAdapter;
    private SessionManager auth;
    /**
     * The lazy wrapper is created and read immediately in onCreate, so in practice nothing is
     * deferred.
     */
    Lazy<Prefs> prefs;
    Prefs prefsValue;

    private PartnerBranchesAdapter branchesAdapter;
    /**
     * Null until a response with at least one product arrives. It holds the product selection that
     * drives the totals bar, the view-cart button and the cart-status updates.
     */
    private PartnerProductsAdapter partnerProductsAdapter;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * JSON key of each offer's points cost. Unlike most offer fields it has no fallback, so an
     * offer without it ends offer parsing.
     */
    private static final String KEY_POINTS_COST = "points_cost";

    /**
     * Cart-CPay
     */
    AppCompatTextView totalProductsNumber, totalAmount;
    ConstraintLayout totalConstraintLayout;
    Button viewCartButton;
    /**
     * Session store opened under the name is_support_cpay. Here it is only read, by
     * updateCartVisibility.
     */
    private SessionManager supportCpay;
    /**
     * Badge inside the cart menu item's action view. It stays null until onCreateOptionsMenu runs.
     */
    private TextView cartCounterTextView;
    /**
     * Total item count from the last successful cart-details reply. Zero hides the badge and makes
     * the cart menu item show the empty-cart toast instead of opening the cart.
     */
    private int cartCounter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested on the window before setContentView, so hardware acceleration covers the whole
        // view tree.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        setContentView(R.layout.activity_details_2);
        // Must follow setContentView, because every lookup in the binder is required. Everything
        // below reads the fields it fills.
        ButterKnife.bind(this);

        // Runs before any request is sent, because the response and error callbacks call
        // setRefreshing on swipeRefreshLayout.
        setSwipeRefreshLayout();
        prefs = LazyKt.lazy(() -> new PrefsImpl(PreferenceManager.getDefaultSharedPreferences(this)));
        prefsValue = prefs.getValue();
        // Example: a stored language of "ar" gives lang "ara", and any other value, such as "en",
        // gives "eng".
        if (prefsValue.getLanguage().equals("ar")) {
            lang = "ara";
        } else {
            lang = "eng";
        }
        // Creates the session stores that every request reads for its headers and that
        // updateCartVisibility reads. It therefore runs before handleNotificationID and the
        // details request queue anything.
        declare();
        showGradientAppBar();
        // Sends one of two notification-tracking POSTs, chosen by the notification_id extra.
        handleNotificationID();


        phoneInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // phone is null until the details response sets it, so isEmpty can throw. The
                    // catch turns that into the same toast as an empty value or the literal text
                    // "null".
                    if (!phone.isEmpty() && !phone.equalsIgnoreCase("null")) {
                        // ACTION_DIAL only opens the dialer with the number filled in. No call is
                        // placed until the user confirms.
                        Uri number = Uri.parse("tel:" + phone);
                        Intent dial = new Intent(Intent.ACTION_DIAL, number);
                        startActivity(dial);
                    } else

                        Toast.makeText(DetailsActivitySP.this, getResources().getString(R.string.no_phone_number), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(DetailsActivitySP.this, getResources().getString(R.string.no_phone_number), Toast.LENGTH_SHORT).show();
                }
            }
        });
        emailInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same guards as the phone listener: null, empty and the literal "null" all
                    // lead to the no-email toast.
                    if (!email.isEmpty() && !email.equalsIgnoreCase("null")) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        // The message/rfc822 type narrows the chooser to email apps. When none
                        // resolves, the tap does nothing and no toast is shown.
                        intent.setType("message/rfc822");
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                        intent.putExtra(Intent.EXTRA_SUBJECT, "");
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(Intent.createChooser(intent, "Choose an email client:"));
                        }
                    } else
                        Toast.makeText(DetailsActivitySP.this, getResources().getString(R.string.no_email), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(DetailsActivitySP.this, getResources().getString(R.string.no_email), Toast.LENGTH_SHORT).show();
                }
            }
        });


        usagePhoneInfoLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // usagePhone comes from partner_phones and stays null when that array is empty
                    // or missing. The tap then shows the no-phone toast. This row is also hidden
                    // for any vendor other than "2".
                    if (!usagePhone.isEmpty() && !usagePhone.equalsIgnoreCase("null")) {
                        Uri number = Uri.parse("tel:" + usagePhone);
                        Intent dial = new Intent(Intent.ACTION_DIAL, number);
                        startActivity(dial);
                    } else

                        Toast.makeText(DetailsActivitySP.this, getResources().getString(R.string.no_phone_number), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(DetailsActivitySP.this, getResources().getString(R.string.no_phone_number), Toast.LENGTH_SHORT).show();
                }
            }
        });
        usageEmailLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // usageEmail comes from partner_emails and stays null when that array is empty
                    // or missing. The catch then shows the no-email toast.
                    if (!usageEmail.isEmpty() && !usageEmail.equalsIgnoreCase("null")) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("message/rfc822");
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{usageEmail});
                        intent.putExtra(Intent.EXTRA_SUBJECT, "");
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(Intent.createChooser(intent, "Choose an email client:"));
                        }
                    } else
                        Toast.makeText(DetailsActivitySP.this, getResources().getString(R.string.no_email), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(DetailsActivitySP.this, getResources().getString(R.string.no_email), Toast.LENGTH_SHORT).show();
                }
            }
        });


        viewCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the cart only when the products adapter holds at least one selected
                // product. The logo URL goes along under EXTRA_PARTNER_LOGO.
                if (partnerProductsAdapter.getSelectedProducts().size() != 0) {
                    Intent cartIntent = new Intent(DetailsActivitySP.this, CartActivity.class);
                    cartIntent.putExtra(EXTRA_PARTNER_LOGO, logoUrl);
                    startActivity(cartIntent);
                }
            }
        });
        // The four base tabs take indices 0 to 3. The response may later insert a products tab at
        // 0 and remove the branches tab, so positions are not fixed.
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.offers)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.usage)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.info)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.branches)));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.colorPrimary));
        tabLayout.setTabTextColors(Color.parseColor("#dbdbdb"), ContextCompat.getColor(this, R.color.colorPrimary));

        errorDataFound.setVisibility(View.GONE);

        // The listener is attached after the base tabs exist, so adding them triggers nothing
        // here. It does fire for the products tab that setSupportCPayVisibility inserts as
        // selected.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                CharSequence tabTitle = tab.getText();
                // Tabs are matched by localized title rather than position, because positions
                // shift when products is inserted or branches removed. Each branch shows one panel
                // and hides errorDataFound, which is shared by the empty-offers and empty-usage
                // messages.
                if (getString(R.string.products).equals(tabTitle)) {
                    productsTab.setVisibility(View.VISIBLE);
                    offersTab.setVisibility(View.GONE);
                    usageTab.setVisibility(View.GONE);
                    infoTab.setVisibility(View.GONE);
                    branchesTab.setVisibility(View.GONE);
                    errorDataFound.setVisibility(View.GONE);
                    // Only the products tab can show the totals bar. showTotalPrice shows it when
                    // a selection exists, and every other branch hides it.
                    showTotalPrice();
                } else if (getString(R.string.offers).equals(tabTitle)) {
                    productsTab.setVisibility(View.GONE);
                    offersTab.setVisibility(View.VISIBLE);
                    usageTab.setVisibility(View.GONE);
                    infoTab.setVisibility(View.GONE);
                    branchesTab.setVisibility(View.GONE);
                    errorDataFound.setVisibility(View.GONE);
                    totalConstraintLayout.setVisibility(View.GONE);

                } else if (getString(R.string.usage).equals(tabTitle)) {
                    productsTab.setVisibility(View.GONE);
                    offersTab.setVisibility(View.GONE);
                    usageTab.setVisibility(View.VISIBLE);
                    infoTab.setVisibility(View.GONE);
                    branchesTab.setVisibility(View.GONE);
                    errorDataFound.setVisibility(View.GONE);
                    // An empty text or the literal "null" counts as having no usage instructions.
                    // The content view is then hidden and errorDataFound shows no_usage. Nothing
                    // in this class makes usageContent visible again afterwards.
                    if (usageContent.getText().length() == 0 || usageContent.getText().toString() == null || usageContent.getText().toString().equalsIgnoreCase("null")) {
                        usageContent.setVisibility(View.GONE);
                        errorDataFound.setVisibility(View.VISIBLE);
                        errorDataFound.setText(getString(R.string.no_usage));
                    }
                    totalConstraintLayout.setVisibility(View.GONE);
                } else if (getString(R.string.info).equals(tabTitle)) {
                    productsTab.setVisibility(View.GONE);
                    offersTab.setVisibility(View.GONE);
                    usageTab.setVisibility(View.GONE);
                    infoTab.setVisibility(View.VISIBLE);
                    branchesTab.setVisibility(View.GONE);
                    errorDataFound.setVisibility(View.GONE);
                    totalConstraintLayout.setVisibility(View.GONE);
                } else if (getString(R.string.branches).equals(tabTitle)) {
                    productsTab.setVisibility(View.GONE);
                    offersTab.setVisibility(View.GONE);
                    usageTab.setVisibility(View.GONE);
                    infoTab.setVisibility(View.GONE);
                    branchesTab.setVisibility(View.VISIBLE);
                    errorDataFound.setVisibility(View.GONE);
                    totalConstraintLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Passing false marks the first load, which lets the response insert the products tab.
        // Pull-to-refresh passes true.
        getSuccessPartnerDetails(false);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cart, menu);
        final MenuItem menuItem = menu.findItem(R.id.action_cart);
        View actionView = menuItem.getActionView();
        cartCounterTextView = actionView.findViewById(R.id.cart_badge);
        // A menu item with a custom action view does not deliver its clicks to
        // onOptionsItemSelected by itself, so the action view forwards them.
        actionView.setOnClickListener(view -> onOptionsItemSelected(menuItem));
        // Menu creation may happen before or after the cart-details reply. The badge is therefore
        // filled here and again whenever that reply arrives.
        showCartCounter();
        updateCartVisibility();
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Creates the session stores for auth data and CPay support
     */
    private void declare() {
        // auth supplies the auth and userNetwork values that every request sends as headers.
        auth = new SessionManager(this, "Auth");
        supportCpay = new SessionManager(this, "is_support_cpay");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so the badge reflects cart changes made in CartActivity.
        getCartDetails();
    }

    private void showCartCounter() {
        // The badge exists once the options menu is inflated, which may come after the reply.
        if (cartCounterTextView == null) return;
        cartCounterTextView.setText(String.valueOf(cartCounter));
        // Example: a cartCounter of 3 shows "3", while 0 hides the badge entirely.
        cartCounterTextView.setVisibility(cartCounter != 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the cart menu item when CPay is supported
     */
    private void updateCartVisibility() {
        // Runs from onCreateOptionsMenu, once the toolbar's menu holds the cart item.
        if (supportCpay.getSessionByKeyBoolean("is_support_cpay")) {
            // The cart item is only ever made visible here. When the stored flag is false, its
            // visibility stays as the menu resource defines it.
            Toolbar myToolbar = findViewById(R.id.my_toolbar);
            Menu menu = myToolbar.getMenu();
            if (menu != null) {
                MenuItem menuItem = menu.findItem(R.id.action_cart);
                if (menuItem != null) {
                    menuItem.setVisible(true);
                }
            }
        }
    }

    private void getSuccessPartnerDetails(boolean fromRefresh) {
        Intent intent = getIntent();
        new Connection(this);
        // A Connection is constructed with this activity before the static isOnline check. When
        // offline, no request is queued and the panels keep whatever they already showed.
        if (Connection.isOnline()) {
            // Request a string response from the provided URL.
            StringRequest stringRequest = new StringRequest(Request.Method.GET,
                    "https://api.partners.example//InspirePartners/partner?access_token=YOUR_ACCESS_TOKEN&partner_id=" + intent.getStringExtra("id") + "&vendor=" + intent.getStringExtra("vendor"),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            System.out.println(response);
                            try {
                                // The data object is read twice: through org.json for most fields,
                                // and through MoshiUtils.fromJsonWrapper for the CPay flag and the
                                // product list. An exception before the inner try blocks falls to
                                // the outer catch, which shows no_data. clickOnLink and
                                // setRefreshing(false) below still run in that case.
                                JSONObject jsonObject = new JSONObject(response).getJSONObject("data");
                                Wrapper<PartnerDetailsResponse> fullObject = MoshiUtils.fromJsonWrapper(response, PartnerDetailsResponse.class);
                                boolean isSupportCpay = fullObject.getData().isSupportCpay();
                                // On a refresh, setSupportCPayVisibility is skipped so the
                                // products tab is not inserted a second time.
                                if (!fromRefresh) {
                                    setSupportCPayVisibility(isSupportCpay);
                                }
                                arrayListPartnerProducts = fullObject.getData().getProductList();
                                logoUrl = jsonObject.getString("logo_url");
                                // A null product list leaves the products adapter and panel as
                                // they were. Otherwise each product takes the partner logo as its
                                // image before the adapter is rebuilt.
                                if (arrayListPartnerProducts != null) {
                                    for (PartnerProduct product : arrayListPartnerProducts) {
                                        product.setImage(logoUrl);
                                    }

                                    setAdapterOfProducts(arrayListPartnerProducts);
                                }

                                // Recomputes the totals bar for the current adapter. It hides
                                // itself when nothing is selected or no adapter exists.
                                showTotalPrice();
                                if (!jsonObject.getString("vendor").equals("2")) // show usage phone only for vendor 2
                                    usagePhoneInfoLinearLayout.setVisibility(View.GONE);


                                // show name according to app lang
                                if (lang.equalsIgnoreCase("ara")) {
                                    partnerName = jsonObject.getString("name_ara");
                                    spName.setText(partnerName);
                                } else {
                                    partnerName = jsonObject.getString("name_eng");
                                    spName.setText(partnerName);
                                }
                                // Cover and logo load into their image views by URL. The logo URL
                                // is the same one copied onto the products.
                                new ImageLoad(DetailsActivitySP.this, jsonObject.getString("cover_img_url"), spCover).loadImageByUrlFull();
                                new ImageLoad(DetailsActivitySP.this, logoUrl, spLogo).loadImageByUrlFull();
                                // show type of partner
                                if (getIntent().getStringExtra("type").equalsIgnoreCase("1")) {
                                    spType.setVisibility(View.VISIBLE);

                                    // With CPay the tabs run products, offers, usage, info,
                                    // branches, so branches sits at index 4.
                                    if (isSupportCpay){
                                        // On a refresh the branches tab is already gone.
                                        if (tabLayout.getTabCount() > 4) tabLayout.removeTabAt(4);
                                    }else {
                                        // Without CPay the tabs run offers, usage, info, branches,
                                        // so branches sits at index 3. On a refresh it is already
                                        // gone and only three tabs remain, so this branch logs
                                        // instead of removing anything.
                                        if (tabLayout.getTabCount() > 3) {
                                            tabLayout.removeTabAt(3);
                                        } else {
                                            Log.e("DetailsActivitySP", "Attempted to remove a tab that doesn't exist.");
                                        }
                                    }
                                } else {
                                    spType.setVisibility(View.GONE);
                                }

                                // parsing offers Array
                                try {
                                    arrayListPartnerOffers = new ArrayList<PartnerOffers>();
                                    JSONArray jsonArrayOffers = jsonObject.getJSONArray("offers");
                                    // is_premium is a partner-level flag copied onto every offer.
                                    // It, id, type and points_cost have no fallback, so a missing
                                    // one abandons the offers list silently and no offers adapter
                                    // is set.
                                    boolean premiumStatus = jsonObject.getBoolean("is_premium");

                                    for (int i = 0; i < jsonArrayOffers.length(); i++) {
                                        PartnerOffers offers = new PartnerOffers();
                                        JSONObject object = jsonArrayOffers.getJSONObject(i);
                                        offers.setId(object.getString("id"));
                                        offers.setPremium(premiumStatus);

                                        // A missing points_cost throws out of the loop, so even
                                        // offers parsed earlier are not shown.
                                        offers.setPointsCost(object.getString(KEY_POINTS_COST));

                                        try {
                                            if (lang.equalsIgnoreCase("ara")) {
                                                offers.setTitle(object.getString("title_ara"));
                                            } else {
                                                offers.setTitle(object.getString("title_eng"));
                                            }
                                        } catch (Exception e) {
                                            offers.setTitle("");
                                        }
                                        offers.setType(object.getString("type"));
                                        try {
                                            offers.setDescription(object.getString("description"));
                                        } catch (Exception e) {
                                            offers.setDescription("");
                                        }
                                        try {
                                            offers.setPartnerId(intent.getStringExtra("id"));
                                        } catch (Exception e) {
                                            offers.setPartnerId("");
                                        }
                                        try {
                                            offers.setPrice(object.getString("price"));
                                        } catch (Exception e) {
                                            offers.setPrice("");
                                        }
                                        try {
                                            offers.setUsage(object.getString("usage"));
                                        } catch (Exception e) {
                                            offers.setUsage("");
                                        }
                                        try {
                                            offers.setVendor_reference_id(object.getString("vendor_reference_id"));
                                        } catch (Exception e) {
                                            offers.setVendor_reference_id("");
                                        }
                                        // When the partner object has no vendor, setVendor is
                                        // simply not called. The other fields are set to an empty
                                        // string in that case.
                                        try {
                                            offers.setVendor(jsonObject.getString("vendor"));
                                        } catch (Exception e) {
                                        }
                                        try {
                                            offers.setEnabled(object.getString("enabled"));
                                        } catch (Exception e) {
                                            offers.setEnabled("");
                                        }
                                        try {
                                            offers.setStore_type(intent.getStringExtra("type"));
                                        } catch (Exception e) {
                                            offers.setStore_type("");
                                        }
                                        try {
                                            // An empty, "null" or missing offer_count becomes
                                            // "10". For example, "null" gives "10" while "3" stays
                                            // "3".
                                            if (object.getString("offer_count").isEmpty() || object.getString("offer_count").equalsIgnoreCase("null")) {
                                                offers.setOffer_count("10");
                                            } else {
                                                offers.setOffer_count(object.getString("offer_count"));
                                            }

                                        } catch (Exception e) {
                                            offers.setOffer_count("10");
                                        }
                                        try {
                                            offers.setTransactionStatus(object.getString("transaction_status"));
                                        } catch (Exception e) {
                                            offers.setTransactionStatus("");
                                        }
                                        try {
                                            if (lang.equalsIgnoreCase("ara")) {
                                                offers.setOfferDescription(object.getString("description_ar"));
                                            } else {
                                                offers.setOfferDescription(object.getString("description_en"));
                                            }

                                        } catch (Exception e) {
                                            offers.setOfferDescription("");
                                        }
                                        arrayListPartnerOffers.add(offers);
                                    }
                                    setAdapterOfOffers(arrayListPartnerOffers);
                                } catch (Exception e) {
                                }


                                // parsing Branches Array
                                try {
                                    arrayListPartnerBranches = new ArrayList<PartnerBranches>();
                                    JSONArray jsonArrayBranches = jsonObject.getJSONArray("branches");
                                    // At most 50 branches are read. For example, a reply with 75
                                    // entries yields the first 50 in their given order.
                                    int branchCount = Math.min(jsonArrayBranches.length(), 50);
                                    for (int i = 0; i < branchCount; i++) {
                                        PartnerBranches branches = new PartnerBranches();
                                        JSONObject object = jsonArrayBranches.getJSONObject(i);
                                        try {
                                            // The title falls back from city to city_name_ar.
                                            branches.setTitle(object.getString("city"));
                                        } catch (Exception e) {
                                            try {
                                                // If city_name_ar is the text "null", no title is
                                                // set at all. The title becomes "" only when both
                                                // keys are missing.
                                                String cityAr = object.getString("city_name_ar");
                                                if (!cityAr.equals("null")) {
                                                    branches.setTitle(cityAr);
                                                }
                                            } catch (Exception ex) {
                                                branches.setTitle("");
                                            }
                                        }
                                        try {
                                            if (lang.equalsIgnoreCase("ara")) {
                                                branches.setDescription(object.getString("address_ar"));
                                            } else {
                                                branches.setDescription(object.getString("address_en"));
                                            }
                                            // A branch joins the list only when its address key
                                            // parses. Otherwise a toast shows the JSON error and
                                            // the branch is skipped.
                                            arrayListPartnerBranches.add(branches);
                                        } catch (Exception e) {
                                            Toast.makeText(DetailsActivitySP.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                        // Coordinates are set after the branch was added, which
                                        // still takes effect because the list holds the same
                                        // object. A failure here can leave is_real_location unset,
                                        // which stops navigation for that branch.
                                        try {
                                            branches.setLat(object.getString("lat"));
                                            branches.setLong(object.getString("long"));
                                            branches.setIsRealLocation(object.getString("is_real_location"));
                                        } catch (Exception e) {
                                            Toast.makeText(DetailsActivitySP.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                    // The branches adapter is set even when the list is empty.
                                    setAdapterBranches(arrayListPartnerBranches);

                                } catch (Exception e) {
                                    Toast.makeText(DetailsActivitySP.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                }

                                // Usage
                                try {
                                    // The raw text is set even when it is the literal "null".
                                    // Selecting the usage tab turns that into the no_usage
                                    // message.
                                    usageContent.setText(jsonObject.getString("usage_instructions"));
                                } catch (Exception e) {
                                }
                                // Info
                                try {
                                    if (lang.equalsIgnoreCase("ara")) {
                                        partnerInfoName.setText(jsonObject.getString("name_ara"));
                                        partnerInfoNameDescription.setText(jsonObject.getString("description_ar"));
                                    } else {
                                        partnerInfoName.setText(jsonObject.getString("name_eng"));
                                        partnerInfoNameDescription.setText(jsonObject.getString("description_en"));
                                    }
                                    // phones and emails are read after the names and descriptions
                                    // are shown. An empty or missing phones array throws here and
                                    // leaves email, usagePhone and usageEmail unset.
                                    phone = jsonObject.getJSONArray("phones").getString(0);
                                    email = jsonObject.getJSONArray("emails").getString(0);
                                    try {
                                        // These two arrays are read only when non-empty, so
                                        // usagePhone and usageEmail keep their earlier value
                                        // otherwise.
                                        if (jsonObject.getJSONArray("partner_phones").length() > 0)
                                            usagePhone = jsonObject.getJSONArray("partner_phones").getString(0);
                                        if (jsonObject.getJSONArray("partner_emails").length() > 0)
                                            usageEmail = jsonObject.getJSONArray("partner_emails").getString(0);
                                    } catch (Exception e) {
                                    }
                                } catch (Exception e) {
                                }
                                try {
                                    website = jsonObject.getString("website");

                                } catch (Exception e) {

                                }
                            } catch (Exception e) {
                                Toast.makeText(DetailsActivitySP.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            }
                            // Runs even after a parse failure. It re-registers the website
                            // listener with the current website value, which may still be null.
                            clickOnLink(website);
                            // Stops the pull-to-refresh spinner after success and after a parse
                            // failure alike.
                            swipeRefreshLayout.setRefreshing(false);

                        }

                        private void clickOnLink(final String link) {
                            webSiteLink.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        if (!website.isEmpty() && !website.equalsIgnoreCase("null")) {
                                            // add a scheme when the link has none
                                            String url = !link.contains("http") && !link.contains("https") ? "http://" + link : link;
                                            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                                            browserIntent.setData(Uri.parse(url));
                                            startActivity(browserIntent);
                                        } else
                                            Toast.makeText(DetailsActivitySP.this, getResources().getString(R.string.no_website), Toast.LENGTH_SHORT).show();
                                    } catch (Exception e) {
                                        Toast.makeText(DetailsActivitySP.this, getResources().getString(R.string.no_website), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // The spinner is stopped first so a failed request does not leave it running.
                    // The error itself is only printed.
                    swipeRefreshLayout.setRefreshing(false);
                    try {
                        System.out.print("Volly Error" + error.toString());
                        NetworkResponse networkResponse = error.networkResponse;
                        if (networkResponse != null) {
                            System.out.print("Status code" + String.valueOf(networkResponse.statusCode));
                        }
                    } catch (Exception e) {
                    }
                }

            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<String, String>();
                    // Every request here carries Authtoken and Network from the Auth session. This
                    // one alone also sends App-Type.
                    headers.put("Authtoken", auth.getSessionByKey("auth"));
                    headers.put("App-Type", "inspire");
                    headers.put("Network", auth.getSessionByKey("userNetwork"));
                    return headers;
                }

            };

// Add the request to the RequestQueue.
            AppController.getInstance().

                    addToRequestQueue(stringRequest);
        }

    }

    private void getCartDetails() {
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET, "https://api.partners.example//Cart/get_cart_details",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Wrapper<GetCartDetailsResponse> fullObject = MoshiUtils.fromJsonWrapper(response, GetCartDetailsResponse.class);
                        if (fullObject.isSuccess()) {
                            // A successful reply with no data counts as an empty cart. A failed or
                            // unsuccessful reply leaves the previous count and badge in place.
                            cartCounter = (fullObject.getData() == null) ? 0 : fullObject.getData().getTotalCount();
                            showCartCounter();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {
            private String url;

            // This GET carries getParams in its query (ClsGlobal.withQuery), built once so that
            // every look-up of the URL (and of the cache key) agrees.
            @Override
            public String getUrl() {
                if (url == null) url = ClsGlobal.withQuery(super.getUrl(), getParams());
                return url;
            }

            // getUrl puts these in the query; a missing target_app is left out.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("OS", "0");
                params.put("target_app", getIntent().getStringExtra("target_app"));
                // Because getUrl caches the URL, open_time is taken once per request object, at
                // the first getUrl call.
                params.put("open_time", ClsGlobal.getCurrentDateTime());

                System.out.println(params.toString());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authtoken", auth.getSessionByKey("auth"));
                headers.put("Network", auth.getSessionByKey("userNetwork"));
                return headers;
            }
        };
        AppController.getInstance().

                addToRequestQueue(stringRequest);
    }

    // handle notification ID
    private void handleNotificationID() {
        try {
            // The text "null" in the extra selects the announcement request, and any other value
            // is sent as notification_id. If the extra is absent altogether, equals throws, the
            // outer catch swallows it and no request is sent.
            final String notificationID = getIntent().getStringExtra("notification_id");
            if (notificationID.equals("null")) {
                //send last API
                StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.partners.example//Notifications/saveAnnouncementNotificationData?access_token=YOUR_ACCESS_TOKEN",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                //on getting successful response
                                System.out.println("LAST API=> \n" + response);
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {

                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("OS", "0");
                        params.put("target_app", getIntent().getStringExtra("target_app"));
                        params.put("open_time", ClsGlobal.getCurrentDateTime());
                        System.out.println(params.toString());
                        return params;
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<String, String>();
                        headers.put("Authtoken", auth.getSessionByKey("auth"));
                        headers.put("Network", auth.getSessionByKey("userNetwork"));
                        return headers;
                    }
                };

                // Fire-and-forget: the reply is only printed and errors are ignored.
                AppController.getInstance().addToRequestQueue(stringRequest);

            } else {
                //send last API
                StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.partners.example//Notifications/updatePartnerZoneNotificationData?access_token=YOUR_ACCESS_TOKEN",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                //on getting successful response
                                System.out.println("LAST API=> \n" + response);
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {

                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("OS", "0");
                        params.put("open_time", ClsGlobal.getCurrentDateTime());
                        // Carries the notification id read from the intent, rather than the
                        // target_app sent by the other request.
                        params.put("notification_id", notificationID);
                        System.out.println(params.toString());
                        return params;
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<String, String>();
                        headers.put("Authtoken", auth.getSessionByKey("auth"));
                        headers.put("Network", auth.getSessionByKey("userNetwork"));
                        return headers;
                    }
                };
                AppController.getInstance().addToRequestQueue(stringRequest);
            }
        } catch (Exception e) {
        }
    }

    private void setAdapterOfProducts(List<PartnerProduct> partnerProductsArrayList) {
        // An empty list hides the recycler and builds no adapter. partnerProductsAdapter then
        // keeps its previous value, which is null on the first load.
        if (partnerProductsArrayList.size() == 0) {
            productsRecyclerView.setVisibility(View.GONE);
        } else {
            productsRecyclerView.setVisibility(View.VISIBLE);
            partnerProductsAdapter = new PartnerProductsAdapter(new ProductHandler() {
                @Override
                public void onAddCartClicked(int position, PartnerProduct product) {

                    // The item is disabled while the cart check runs, so repeated taps on the same
                    // product cannot start overlapping checks.
                    showLoading();
                    partnerProductsAdapter.setItemEnabled(position, false);
                    checkIfUserHasInProgressCart(position, product);
                }
            }, partnerProductsArrayList);
            productsRecyclerView.setAdapter(partnerProductsAdapter);

        }

    }

    private void checkIfUserHasInProgressCart(int position, PartnerProduct product) {
        StringRequest stringRequest = new StringRequest(
                Request.Method.GET, "https://api.partners.example//Cart/check_if_user_has_inProgress_cart?",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Wrapper<CheckHasCartResponse> fullObject = MoshiUtils.fromJsonWrapper(response, CheckHasCartResponse.class);
                        //case: user has a cart of another partner, ask to cancel it first
                        if (fullObject.getData().getPartnerId() != null && !fullObject.getData().getPartnerId().equals(product.getPartnerId())) {
                            // The same cart id is passed twice, as cartId and as id, and both
                            // reach cancelCart.
                            showCartCancellationDialog(fullObject.getData().getCartId(), getString(R.string.delete_cart), position, product, fullObject.getData().getCartId());
                        }
                        //case: remove product from cart and update UI
                        else if (product.isIsAddedToCart()) {
                            removeFromCart(position, product, fullObject.getData());
                        }
                        //case: add product to the existing cart
                        else if (fullObject.getData().isHasCart()) {
                            addToCart(position, product, fullObject.getData().getCartId());
                        } else {
                            openCart(position, product);
                        }
                        // Loading stops and the item is re-enabled as soon as this check answers,
                        // while the chosen cart request is still in flight. That request's own
                        // reply updates the UI later.
                        stopLoading();
                        partnerProductsAdapter.setItemEnabled(position, true);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        stopLoading();
                        partnerProductsAdapter.setItemEnabled(position, true);
                    }
                }
        ) {
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("OS", "0");
                params.put("target_app", getIntent().getStringExtra("target_app"));
                params.put("open_time", ClsGlobal.getCurrentDateTime());

                System.out.println(params.toString());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authtoken", auth.getSessionByKey("auth"));
                headers.put("Network", auth.getSessionByKey("userNetwork"));
                return headers;
            }
        };
        AppController.getInstance().

                addToRequestQueue(stringRequest);

    }

    public void showCartCancellationDialog(final String cartId, String message, final int position, final PartnerProduct product, String id) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_cart_cancel, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(dialogView);
        AppCompatButton cancelButton, removeButton;
        cancelButton = dialogView.findViewById(R.id.cancel_btn);
        removeButton = dialogView.findViewById(R.id.remove_btn);
        AppCompatTextView messageTextView = dialogView.findViewById(R.id.messageTextView);
        messageTextView.setText(message);
        cancelButton.setOnClickListener(v -> {
            dialog.cancel();
        });
        // Remove starts cancelCart, whose success opens a new cart for this product. The dialog
        // closes at once without waiting for the reply.
        removeButton.setOnClickListener(v -> {
            cancelCart(cartId, position, product, id);
            dialog.cancel();
        });
        dialog.show();
        // The transparent window background lets the inflated layout's own shape show instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Opens a new cart that starts with this product. It is reached when no cart exists, or after
     * cancelCart removed another partner's cart.
     */
    private void openCart(int position, PartnerProduct product) {
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST, "https://api.partners.example//Cart/open_cart",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Wrapper<OpenCartResponse> fullObject = MoshiUtils.fromJsonWrapper(response, OpenCartResponse.class);
                        // Only a successful reply marks the product and refreshes the badge.
                        // Failures and network errors change nothing visible.
                        if (fullObject.isSuccess()) {
                            reflectProductCartStatus(position, product);
                            getCartDetails();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("OS", "0");
                params.put("open_time", ClsGlobal.getCurrentDateTime());
                // The product's vendor reference id is sent as offer_id. getQuantity must be
                // non-null for toString to work.
                params.put("offer_id", product.getVendorReferenceId());
                params.put("quantity", product.getQuantity().toString());
                params.put("partner_id", product.getPartnerId());

                System.out.println(params.toString());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authtoken", auth.getSessionByKey("auth"));
                headers.put("Network", auth.getSessionByKey("userNetwork"));
                return headers;
            }
        };
        AppController.getInstance().

                addToRequestQueue(stringRequest);
    }

    /**
     * Adds the product to the cart whose id came from the cart check.
     */
    private void addToCart(int position, PartnerProduct product, String id) {
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST, "https://api.partners.example//Cart/add_to_cart",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Wrapper<AddToCartResponse> fullObject = MoshiUtils.fromJsonWrapper(response, AddToCartResponse.class);
                        if (fullObject.isSuccess()) {
                            reflectProductCartStatus(position, product);
                            getCartDetails();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("OS", "0");
                params.put("open_time", ClsGlobal.getCurrentDateTime());
                params.put("offer_id", product.getVendorReferenceId());
                params.put("quantity", product.getQuantity().toString());
                // cart_id names the existing cart; unlike openCart, no partner_id is sent.
                params.put("cart_id", id);

                System.out.println(params.toString());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authtoken", auth.getSessionByKey("auth"));
                headers.put("Network", auth.getSessionByKey("userNetwork"));
                return headers;
            }
        };
        AppController.getInstance().

                addToRequestQueue(stringRequest);
    }

    /**
     * Removes the product from the cart named in the check reply. It is chosen when the product is
     * already marked as added.
     */
    private void removeFromCart(int position, PartnerProduct product, CheckHasCartResponse checkHasCartResponse) {
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST, "https://api.partners.example//Cart/remove_from_cart",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Wrapper<RemoveFromCartResponse> fullObject = MoshiUtils.fromJsonWrapper(response, RemoveFromCartResponse.class);
                        if (fullObject.isSuccess()) {
                            reflectProductCartStatus(position, product);
                            // showTotalPrice runs again here although reflectProductCartStatus has
                            // just called it.
                            showTotalPrice();
                            getCartDetails();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("OS", "0");
                params.put("open_time", ClsGlobal.getCurrentDateTime());
                params.put("offer_id", product.getVendorReferenceId());
                // Removal sends no quantity, only the offer and the cart id captured from the
                // check reply.
                params.put("cart_id", checkHasCartResponse.getCartId());

                System.out.println(params.toString());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authtoken", auth.getSessionByKey("auth"));
                headers.put("Network", auth.getSessionByKey("userNetwork"));
                return headers;
            }
        };
        AppController.getInstance().

                addToRequestQueue(stringRequest);
    }

    /**
     * Cancels the cart named by cartId, which belongs to another partner. Only its success leads
     * on to the new cart.
     */
    private void cancelCart(String cartId, int position, PartnerProduct product, String id) {
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST, "https://api.partners.example//Cart/cancel_cart",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Wrapper<CancelCartResponse> fullObject = MoshiUtils.fromJsonWrapper(response, CancelCartResponse.class);
                        if (fullObject.isSuccess()) {
                            // Success chains straight into openCart for the product that raised
                            // the dialog, so a new cart is opened with it.
                            openCart(position, product);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("OS", "0");
                params.put("open_time", ClsGlobal.getCurrentDateTime());
                params.put("cart_id", cartId);

                System.out.println(params.toString());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authtoken", auth.getSessionByKey("auth"));
                headers.put("Network", auth.getSessionByKey("userNetwork"));
                return headers;
            }
        };
        AppController.getInstance().

                addToRequestQueue(stringRequest);
    }

    private void reflectProductCartStatus(int position, PartnerProduct product) {
        // Called after the open, add and remove successes alike. The adapter updates the item at
        // position, then the totals are recomputed from its selection.
        partnerProductsAdapter.reflectSelection(position);
        showTotalPrice();
    }

    private void setSupportCPayVisibility(boolean isSupportCPay) {
        // Shows the CPay mark and picks the first visible panel: products for CPay partners,
        // offers otherwise.
        if (isSupportCPay) {
            supportCPayImageView.setVisibility(View.VISIBLE);
            // Inserting at index 0 makes products the first, selected tab and shifts the others by
            // one; the tab-removal logic depends on this.
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.products)), 0, true);
            productsTab.setVisibility(View.VISIBLE);
            offersTab.setVisibility(View.GONE);
        } else {
            supportCPayImageView.setVisibility(View.GONE);
            productsTab.setVisibility(View.GONE);
            offersTab.setVisibility(View.VISIBLE);
        }
    }

    private void showTotalPrice() {
        try {
            // Example: two selected products summing to 150 show "2" with the items label and
            // "150" with a currency code. That code is taken from the first product of the full
            // list, not of the selection. Any exception, such as one from a missing adapter, hides
            // the bar.
            if (partnerProductsAdapter.getSelectedProducts().size() != 0) {
                totalConstraintLayout.setVisibility(View.VISIBLE);
                String totalProductsText = partnerProductsAdapter.getSelectedProducts().size() + " " + getString(R.string.items);
                totalProductsNumber.setText(totalProductsText);
                // get(0) reads the adapter's whole product list, so the currency shown follows
                // whichever product comes first.
                String totalAmounts = partnerProductsAdapter.getSumOfAmounts() + " " + partnerProductsAdapter.getPartnerProductList().get(0).getCurrencyCodeEng();
                totalAmount.setText(totalAmounts);
            } else {
                totalConstraintLayout.setVisibility(View.GONE);
            }
        } catch (Exception exception) {
            totalConstraintLayout.setVisibility(View.GONE);
        }
    }


    private void setAdapterOfOffers(ArrayList<PartnerOffers> arrayListPartnerOffers) {
        // An empty list shows errorDataFound with whatever text it holds and leaves offersAdapter
        // unset.
        if (arrayListPartnerOffers.size() == 0) {
            partnerOfferList.setVisibility(View.GONE);
            errorDataFound.setVisibility(View.VISIBLE);
        } else {
            partnerOfferList.setVisibility(View.VISIBLE);
            // The vendor and pname extras are passed to the adapter. onActivityResult later relies
            // on this adapter for the clicked offer and the promo-code dialog.
            offersAdapter = new PartnerOffersAdapter(DetailsActivitySP.this, arrayListPartnerOffers, getIntent().getStringExtra("vendor"), getIntent().getStringExtra("pname"));
            partnerOfferList.setAdapter(offersAdapter);
        }
    }

    private void setAdapterBranches(final ArrayList<PartnerBranches> arrayListPartnerBranch) {
        branchesAdapter = new PartnerBranchesAdapter(DetailsActivitySP.this, arrayListPartnerBranch, getIntent().getStringExtra("vendor"));
        branchesAdapter.setClickListener((view, position) -> {
            // Navigation opens only for branches flagged "1" (a branch whose coordinates did not
            // parse has no flag). The intent targets the Google Maps app, so without that app
            // nothing opens.
            if ("1".equals(arrayListPartnerBranch.get(position).getIsRealLocation())) {
                // Example: a lat of 30.1 and a long of 31.2 give the query "30.1,31.2".
                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + arrayListPartnerBranch.get(position).getLat() + "," + arrayListPartnerBranch.get(position).getLong());
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                try {
                    startActivity(mapIntent);
                } catch (ActivityNotFoundException e) {
                }

            }
        });
        partnerBranchesList.setAdapter(branchesAdapter);
    }

    private void showGradientAppBar() {
        Toolbar myToolbar = findViewById(R.id.my_toolbar);
        // The toolbar becomes the action bar, so its menu is the one onCreateOptionsMenu fills and
        // updateCartVisibility searches.
        setSupportActionBar(myToolbar);

        // Get a support ActionBar corresponding to this toolbar
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        Window window = getWindow();
        /*Background Color*/
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));

        // The activity title comes from the pname extra, although the toolbar was set above not to
        // display titles.
        setTitle(getIntent().getStringExtra("pname"));
    }


    private void setSwipeRefreshLayout() {
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        // A refresh passes true so the products tab is not inserted again. It also reloads the
        // cart count.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            getSuccessPartnerDetails(true);
            getCartDetails();
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Marks the result as cancelled for any caller that opened this screen for a result.
        setResult(RESULT_CANCELED);
        finish();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (id == R.id.action_cart) {
            // Uses cartCounter from the last cart-details reply. Unlike the view-cart button, this
            // path passes no logo extra.
            if (cartCounter != 0) {
                startActivity(new Intent(this, CartActivity.class));
            } else {
                Toast.makeText(this, R.string.cart_is_empty, Toast.LENGTH_LONG).show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful REDEEM_CODE result sends the redemption request. Other codes and
        // cancelled results do nothing here.
        if (resultCode == RESULT_OK) {
            if (requestCode == REDEEM_CODE) {
                showLoading();
                StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.partners.example//Meeza/getCodeFromQrCode?access_token=YOUR_ACCESS_TOKEN",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                //on getting successful response
                                try {
                                    JSONObject object = new JSONObject(response);
                                    // success is read with getString, so both a boolean true and
                                    // the text "true" pass. For any other value, the server's
                                    // trimmed message is shown as a toast.
                                    if (object.getString("success").equalsIgnoreCase("true")) {
                                        // offersAdapter must exist; it
                                        // supplies the clicked offer id and shows the returned
                                        // promo code.
                                        offersAdapter.showPromoCodeDialogDirect(new JSONObject(response).getJSONObject("data").getString("promo_code"),
                                                "true", "2", "");
                                    } else {
                                        String message = object.getString("message").trim();
                                        Toast.makeText(DetailsActivitySP.this, message, Toast.LENGTH_LONG).show();
                                    }
                                } catch (JSONException e) {
                                    // A malformed reply is only printed, and loading still stops
                                    // below.
                                    e.printStackTrace();
                                }

                                System.out.println("LAST API=> \n" + response);
                                stopLoading();
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(DetailsActivitySP.this, error.toString(), Toast.LENGTH_LONG).show();
                        System.out.println("VolleyError" + error);
                        stopLoading();
                    }
                }) {

                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();
                        // offer_id is the vendor reference of the offer last clicked in the offers
                        // adapter. Qr_data is added only when a result intent came back.
                        params.put("offer_id", offersAdapter.getClickedVendorReferenceId());
                        if (data != null)
                            params.put("Qr_data", data.getStringExtra("qr_data"));
                        return params;
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<String, String>();
                        headers.put("Authtoken", auth.getSessionByKey("auth"));
                        headers.put("Network", auth.getSessionByKey("userNetwork"));
                        return headers;
                    }
                };
                // A 6000 ms timeout with 0 retries: the request is sent once and fails after about
                // six seconds without a reply, instead of being retried.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(6000,
                        0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                AppController.getInstance().addToRequestQueue(stringRequest);

            }
        }
    }

    private void showLoading() {
        // No helper is kept in a field. showLoading and stopLoading each build their own
        // LoadDialogHelper for this activity.
        LoadDialogHelper dialogHelper = new LoadDialogHelper(this);
        dialogHelper.loadDialog();
    }

    private void stopLoading() {
        LoadDialogHelper dialogHelper = new LoadDialogHelper(DetailsActivitySP.this);
        dialogHelper.stopLoad();
    }


}
