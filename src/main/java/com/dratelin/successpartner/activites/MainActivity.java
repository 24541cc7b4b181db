/*
 * Hosts the signed-in user's main screen. It sets up the toolbar, drawer toggle and bottom
 * navigation around a navigation host, then fires a series of Volley requests whose callbacks fill
 * the drawer header, the country row, the points card and the cart badge. onCreate runs its setup
 * in a fixed order: the prefs and session stores must exist before any request builds its headers,
 * and the drawer toggle must exist before onPostCreate or onOptionsItemSelected touch it. A single
 * fused location fix feeds a geocoder lookup, and the server's answer for that country decides
 * whether background work is rescheduled or only cancelled. Logout wipes the session stores and
 * restarts at the splash screen in a new task.
 */
package com.dratelin.successpartner.activites;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dratelin.successpartner.R;
import com.dratelin.successpartner.Utility.ClsGlobal;
import com.dratelin.successpartner.adapter.CountriesAdapter;
import com.dratelin.successpartner.application.AppController;
import com.dratelin.successpartner.data.prefs.Prefs;
import com.dratelin.successpartner.data.prefs.PrefsImpl;
import com.dratelin.successpartner.models.Country;
import com.dratelin.successpartner.models.PartnerDetails.GetCartDetailsResponse;
import com.dratelin.successpartner.models.PartnerDetails.Wrapper;
import com.dratelin.successpartner.models.main.InspirePlusPointsResponse;
import com.dratelin.successpartner.util.ImageLoad;
import com.dratelin.successpartner.util.LoadDialogHelper;
import com.dratelin.successpartner.util.MoshiUtils;
import com.dratelin.successpartner.util.SessionManager;
import com.dratelin.successpartner.zendesk.ZendeskUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.json.JSONArray;
import org.json.JSONObject;

import zendesk.configurations.Configuration;
import zendesk.core.AnonymousIdentity;
import zendesk.core.Identity;
import zendesk.core.Zendesk;
import zendesk.support.request.RequestActivity;
import zendesk.support.requestlist.RequestListActivity;

/**
 * Registered as the fused-location listener in initGoogleClient; the first fix it receives
 * unsubscribes it and starts the zone check.
 */
public class MainActivity extends NewBaseActivity implements LocationListener {

    private ActionBar actionBar;
    private DrawerLayout drawer;
    /**
     * Built at most once, guarded by the null check in initGoogleClient; onLocationChanged needs
     * the same instance to remove the update subscription.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Boxed coordinates that stay null until onLocationChanged stores a fix;
     * checkIfTheUserCanFindPartnerInTheZone unboxes them for the geocoder, so a call before any
     * fix throws inside its try and ends in cancelAllWork.
     */
    Double currentSelectedLat;
    Double currentSelectedLong;
    /**
     * Kept as a field because the settings callback passes the same request to
     * requestLocationUpdates after the asynchronous check returns.
     */
    private LocationRequest locationRequest;
    //1 -> premium user
    public static final int PREMIUM_USER = 1;
    String locale;
    /**
     * Session store named Auth; its auth and userNetwork keys feed the Authtoken and Network
     * headers of nearly every request, and uId is appended to the user-info URL. It is created in
     * init, so nothing that reads it may run earlier in onCreate.
     */
    private SessionManager auth;
    /**
     * Only written by logout, which stores isNew as false.
     */
    private SessionManager onBoard;
    /**
     * Store named CCODE holding the country-code key; getAndSetCountryCode creates it, and
     * buildHeaders, getCountries, showCountryOnNav and the cpay requests read it.
     */
    private SessionManager countryCode;
    private SessionManager supportCpay;
    /**
     * Created in bottomSheetBar; onOptionsItemSelected and onPostCreate dereference it without a
     * null check, so bottomSheetBar must stay in onCreate.
     */
    private ActionBarDrawerToggle toggle;
    Prefs prefsValue;
    /**
     * Lazy wrapper over the default shared preferences; prefsValue is resolved from it straight
     * away in onCreate, and every later read goes through prefsValue.
     */
    Lazy<Prefs> prefs;


    // views bound by MainActivity$$ViewBinder
    LinearLayout orderHistory;
    LinearLayout facebookLayout;
    LinearLayout twitterLayout;
    LinearLayout igLayout;
    LinearLayout yt_layout;
    LinearLayout yt_layout_2;
    LinearLayout logoutLayout;
    LinearLayout languageLayout;
    AppCompatTextView versionTextView;
    ImageView userImageNavBar;
    TextView userNameNavBar;
    TextView countryName;
    MaterialCardView cvInspirePlusPoints;
    TextView tvUserPoints;
    ImageView countryFlag;
    TextView textViewCustomNavLang;
    ImageView imageViewCustomNavArrow;
    LinearLayout countryLayout;
    ImageView flagLogo;
    LinearLayout contactUsLayout;

    /**
     * Item count from the last successful cart response, and 0 when that response had no data.
     * onOptionsItemSelected uses it to choose between opening the cart and showing the empty-cart
     * toast.
     */
    private int cartCounter;
    /**
     * Badge inside the cart menu item's action view, assigned only in onCreateOptionsMenu; a cart
     * response that comes before the menu is shown by onCreateOptionsMenu through showCartBadge.
     */
    private TextView cartCounterTextView;
    CountriesAdapter countriesAdapter;
    /**
     * Filled by the getCountries response and handed to CountriesAdapter when the country dialog
     * opens.
     */
    ArrayList<Country> countriesArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_main_activity);
        // Binding has to come first, because initVersion, initLang, bottomSheetBar and the request
        // callbacks all write to the bound drawer views.
        ButterKnife.bind(this);
        // A launch whose intent has go_to_order_history set opens the order history screen at
        // once; the rest of onCreate still runs, so this activity is underneath it when the user
        // goes back.
        checkOrderHistoryNavigation();
        initGoogleClient();
        prefs = LazyKt.lazy(() -> new PrefsImpl(PreferenceManager.getDefaultSharedPreferences(this)));
        // getAndSetCountryCode, initLang and setupBottomNavigationView all read prefsValue, so it
        // is resolved before any of them.
        prefsValue = prefs.getValue();
        getAndSetCountryCode();
        // Creates the Auth store; every header map and the user-info URL built below read it.
        init();
        initVersion();
        initLang();
        // The toolbar is installed as the support action bar here, before bottomSheetBar connects
        // the nav controller to that action bar.
        actionbarDesign();
        bottomSheetBar();
        // Only premium users request points; handleResponse is the only code that makes the points
        // card visible.
        if (prefsValue.isPremium() == PREMIUM_USER) {
            getUserPoints();
        }
        // The uId from the Auth store completes the query string; this call also enqueues the
        // social-links and country requests, which run alongside it.
        getUserInformation("https://backend.example/users/get_user_info/?access_token=YOUR_ACCESS_TOKEN&user_id=" + auth.getSessionByKey("uId"));
        // Tells the server the stored country (again after the country dialog's restart); its
        // reply starts the CPay check that shows the cart item and the order history row. Until
        // then the last country's answer no longer holds.
        setSupportCpay(false);
        sendCurrentCountryCode();
        createFCMInstanceAndPostItToServer();
        ZendeskUtils.registerZendeskPushNotification();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The cart item uses a custom action view, and Android does not route taps on such a view
        // to onOptionsItemSelected, so the click listener below forwards them by hand.
        getMenuInflater().inflate(R.menu.menu_cart, menu);
        final MenuItem cartMenuItem = menu.findItem(R.id.action_cart);
        View actionView = cartMenuItem.getActionView();
        cartCounterTextView = actionView.findViewById(R.id.cart_badge);
        actionView.setOnClickListener(v -> onOptionsItemSelected(cartMenuItem));
        // The cart and CPay replies may have come before the menu existed.
        showCartBadge();
        updateCartVisibility();
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle handles the home button first, opening or closing the drawer, before
        // any item id is checked.
        if (toggle.onOptionsItemSelected(item)) {
            return true;
        }
        int id = item.getItemId();
        if (id == R.id.action_cart) {
            // Example: if the last cart response reported 3 items, CartActivity opens; with 0
            // items, or before any response has arrived, the empty-cart toast is shown instead.
            if (cartCounter != 0) {
                Intent cartIntent = new Intent(this, CartActivity.class);
                startActivity(cartIntent);
            } else {
                Toast.makeText(this, R.string.cart_is_empty, Toast.LENGTH_LONG).show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume rather than once, so the badge catches up each time the user
        // returns from another screen.
        getCartDetails();
    }

    @Override
    protected void onDestroy() {
        // A screen closed before the first fix stops its location updates and its client here.
        if (googleApiClient.isConnected())
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
        googleApiClient.disconnect();
        super.onDestroy();
    }

    private void checkOrderHistoryNavigation() {
        // The extra defaults to false, so an ordinary launch skips the redirect.
        if (getIntent().getBooleanExtra("go_to_order_history", false)) {
            goToOrderHistory();
        }
    }

    /**
     * GETs the cart and, when the wrapper reports success, stores the total and shows the badge
     * only for a nonzero count. Network errors hit an empty handler and unsuccessful wrappers are
     * ignored, so both leave cartCounter and the badge as they were.
     */
    private void getCartDetails() {
        StringRequest cartRequest = new StringRequest(Request.Method.GET, "https://backend.example//Cart/get_cart_details",
                response -> {
                    final Wrapper<GetCartDetailsResponse> wrapper = MoshiUtils.fromJsonWrapper(response, GetCartDetailsResponse.class);
                    if (wrapper.isSuccess()) {
                        // A success with no data block is treated as an empty cart, which hides
                        // the badge.
                        cartCounter = wrapper.getData() == null ? 0 : wrapper.getData().getTotalCount();
                        showCartBadge();
                    }

                }, error -> {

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
                params.put("open_time", ClsGlobal.getCurrentDateTime());
                System.out.println(params.toString());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // Volley builds the headers when it sends the request, so they carry the session
                // values current at that moment rather than when the request was created.
                headers.put("Authtoken", auth.getSessionByKey("auth"));
                headers.put("Network", auth.getSessionByKey("userNetwork"));
                return headers;
            }

        };
        AppController.getInstance().addToRequestQueue(cartRequest);
    }

    private void showCartBadge() {
        if (cartCounterTextView == null) return;
        cartCounterTextView.setText(String.valueOf(cartCounter));
        cartCounterTextView.setVisibility(cartCounter != 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * POSTs the notification_id extra with the open time to the notification endpoint. The
     * response is only logged, and both network errors and exceptions thrown while building the
     * request are swallowed.
     */
    private void handleNotificationID() {
        try {
            String notification_id = getIntent().getStringExtra("notification_id");
            StringRequest notificationRequest = new StringRequest(Request.Method.POST, "https://backend.example//Notifications/updatePartnerZoneNotificationData?access_token=YOUR_ACCESS_TOKEN",
                    response -> {
                        System.out.println("LAST API=> \n" + response);
                    }, error -> {

            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("OS", "0");
                    params.put("open_time", ClsGlobal.getCurrentDateTime());
                    params.put("notification_id", notification_id);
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
            AppController.getInstance().addToRequestQueue(notificationRequest);
        } catch (Exception e) {
            //ignore error
        }
    }

    /**
     * Connects a location client, then checks whether device settings allow a high-accuracy
     * request. Updates are subscribed only when that check succeeds and ClsGlobal.checkPermission
     * passes; otherwise no fix ever arrives, and the zone check never runs from this path.
     */
    private void initGoogleClient() {
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API).addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected(@Nullable Bundle bundle) {

                        }

                        @Override
                        public void onConnectionSuspended(int i) {
                            // A suspended connection is reconnected straight away.
                            googleApiClient.connect();
                        }
                    })
                    .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                            Log.d("Location error", "Location error " + connectionResult.getErrorCode());
                        }
                    }).build();
            googleApiClient.connect();

            locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // Requests a fix every 30 000 ms, accepting one as often as every 5 000 ms.
            // onLocationChanged unsubscribes after the first fix, so in practice only one is used.
            locationRequest.setInterval(30 * 1000);
            locationRequest.setFastestInterval(5 * 1000);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);
            builder.setAlwaysShow(true);
            PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
            result.setResultCallback(settingsResult -> {

                final Status status = settingsResult.getStatus();
                // Any other status, such as one that needs user action to change settings, leaves
                // the activity without location updates; no resolution dialog is started here.
                if (status.getStatusCode() == LocationSettingsStatusCodes.SUCCESS
                        && ClsGlobal.checkPermission(MainActivity.this)) {
                    LocationServices.FusedLocationApi
                            .requestLocationUpdates(googleApiClient,
                                    locationRequest, MainActivity.this);
                }
            });

        }
    }

    /**
     * used to setup user information and identity into Zendesk
     *
     * @param name,   user name
     * @param email,  user email
     * @param userId, user id
     */
    private void setupZendesk(String name, String email, String userId) {
        // The email identifier is built from the user id and the Network value, e.g. id 42 on
        // network 3 gives user_42_3_ followed by the fixed domain, so every account gets a
        // distinct identifier.
        Identity identity = new AnonymousIdentity.Builder().withNameIdentifier(name).withEmailIdentifier("user_" + userId + "_" + auth.getSessionByKey("userNetwork") + "_@mail.example").build();
        Zendesk.INSTANCE.setIdentity(identity);
    }

    /**
     * checks the partner zone when the location permission is granted
     */
    public void partnerZoneServicerChecker() {
        // Passing the permission check does not guarantee a fix: when no location has arrived yet,
        // the coordinates are null and the zone check ends in its catch, cancelling all work.
        if (ClsGlobal.checkPermission(MainActivity.this)) {
            checkIfTheUserCanFindPartnerInTheZone();
        } else {
            return;
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        //get location then remove location updates
        LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
        currentSelectedLat = location.getLatitude();
        currentSelectedLong = location.getLongitude();
        //call checkIfTheUserCanFindPartnerInTheZone function to do set the work manager
        checkIfTheUserCanFindPartnerInTheZone();

    }

    /**
     * ask the server whether the partner zone service should run for the user's country
     */
    public void checkIfTheUserCanFindPartnerInTheZone() {
        try {
            Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
            // Asks for at most one address. An empty result skips the server call and leaves
            // existing work untouched, while a geocoder exception or null coordinates reach the
            // outer catch and cancel all work.
            List<Address> addresses = geocoder.getFromLocation(currentSelectedLat, currentSelectedLong, 1);
            if (addresses.size() > 0) {
                //check the service status for the country code
                StringRequest zoneStatusRequest = new StringRequest(Request.Method.GET, "https://backend.example//InspirePartners/partner_zone_service_work_status?access_token=YOUR_ACCESS_TOKEN&country_code=" + addresses.get(0).getCountryCode(),
                        response -> {
                            System.out.println(response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONObject data = jsonObject.getJSONObject("data");
                                // run is read as a string and compared ignoring case, so both a
                                // JSON true and the text TRUE restart the worker; any other value
                                // only cancels, and a body without data or run also only cancels,
                                // through the catch.
                                if (data.getString("run").equalsIgnoreCase("true")) {
                                    // cancel old work
                                    ClsGlobal.cancelAllWork();
                                    startZoneService();
                                } else {
                                    // cancel old work
                                    ClsGlobal.cancelAllWork();
                                }
                            } catch (Exception e) {
                                // cancel old work
                                ClsGlobal.cancelAllWork();
                            }

                        }, error -> {

                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Authtoken", auth.getSessionByKey("auth"));
                        headers.put("Network", auth.getSessionByKey("userNetwork"));
                        return headers;
                    }
                };
                // The error handler is empty, so a failed request leaves any scheduled work as it
                // was.
                AppController.getInstance().addToRequestQueue(zoneStatusRequest);
            }
        } catch (Exception e) {
            ClsGlobal.cancelAllWork();
        }
    }

    /**
     * schedule the worker that checks partner locations
     */
    private void startZoneService() {
        // Passes a tag made from ClsGlobal.packageName plus a fixed suffix, and the value 15, to
        // ClsGlobal.ScheduleWorker.
        ClsGlobal.ScheduleWorker(ClsGlobal.packageName.concat(".Location.1Hour"), 15);
    }

    /**
     * show country info on navigation bar
     *
     * @param countriesList countries loaded from the server
     */
    private void showCountryOnNav(ArrayList<Country> countriesList) {
        // Checks every country and, for each whose code matches the stored country-code ignoring
        // case, sets the drawer name and loads its flag into both the drawer and toolbar images.
        // With no match, these views keep their layout defaults.
        for (int i = 0; i < countriesList.size(); i++) {
            if (countriesList.get(i).getCode().equalsIgnoreCase(countryCode.getSessionByKey("country-code"))) {
                countryName.setText(countriesList.get(i).getName());
                // Each ImageLoad construction is followed immediately by its static load call, and
                // the code keeps every constructor and load call paired in that order.
                new ImageLoad(MainActivity.this, countriesList.get(i).getFlag(), countryFlag);
                ImageLoad.loadImageByUrlC();
                new ImageLoad(MainActivity.this, countriesList.get(i).getFlag(), flagLogo);
                ImageLoad.loadImageByUrlC();
            }
        }
        // The country row gets its listener only once the country list has parsed, so tapping it
        // earlier does nothing.
        countryLayout.setOnClickListener(v -> {
            drawer.closeDrawer(GravityCompat.START);
            changeCountryDialog();
        });
    }

    /**
     * get current country code for this user
     * set in sessionManager
     */
    private void getAndSetCountryCode() {
        countryCode = new SessionManager(MainActivity.this, "CCODE");
        // The store is seeded from prefs only when its country-code is empty, so a country already
        // stored survives relaunches, including the restart from the country dialog.
        if (countryCode.getSessionByKey("country-code").isEmpty()) {
            // Clearing before writing leaves the country-code as the store's only entry.
            countryCode.deleteSession();
            countryCode.createSession("country-code", prefsValue.getCountryCode());
        }
    }

    /**
     * set is_support_cpay for this country
     * set in sessionManager
     */
    private void setSupportCpay(boolean support) {
        // Rebuilds and clears the store before writing, so only the latest answer is kept;
        // updateCartVisibility reads this value back.
        supportCpay = new SessionManager(MainActivity.this, "is_support_cpay");
        supportCpay.deleteSession();
        supportCpay.createSession("is_support_cpay", support);
    }

    private void init() {
        // Stores are opened by name, so another SessionManager created anywhere with the same name
        // sees the same values.
        auth = new SessionManager(MainActivity.this, "Auth");
        supportCpay = new SessionManager(MainActivity.this, "is_support_cpay");
        onBoard = new SessionManager(MainActivity.this, "onBoard");
    }

    private void initLang() {
        // The prefs language ar selects the Arabic label with a left arrow; any other value
        // selects the English label with a right arrow.
        if (prefsValue.getLanguage().equals("ar")) {
            textViewCustomNavLang.setText(getResources().getString(R.string.dialog_language_arabic));
            imageViewCustomNavArrow.setBackground(getDrawable(R.drawable.ic_arrow_left));
        } else {
            textViewCustomNavLang.setText(getResources().getString(R.string.dialog_language_english));
            imageViewCustomNavArrow.setBackground(getDrawable(R.drawable.ic_arrow_right));
        }
    }

    private void initVersion() {
        versionTextView.setText("3.1.47 (75)");
    }

    private void bottomSheetBar() {
        drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.side_view);

        // The same string resource serves as both the open and the close accessibility
        // description.
        toggle = new ActionBarDrawerToggle(
                this, drawer,
                R.string.nav_app_bar_open_drawer_description, R.string.nav_app_bar_open_drawer_description);
        // If the toolbar shows a navigation icon other than the drawer indicator, tapping it still
        // opens the drawer.
        toggle.setToolbarNavigationClickListener(v -> drawer.openDrawer(GravityCompat.START));
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        toggle.setDrawerIndicatorEnabled(true);
        // Synced here and again in onPostCreate, after any saved state has been restored.
        toggle.syncState();

        // The six destinations listed are treated as top level, so NavigationUI shows the drawer
        // icon on them and an up arrow on any other destination.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_home, R.id.navigation_dashboard, R.id.navigation_notifications,
                R.id.navigation_offers, R.id.navigation_inspire_plus, R.id.navigation_favorites)
                .setDrawerLayout(drawer)
                .build();

        NavigationUI.setupActionBarWithNavController(
                this, Navigation.findNavController(this, R.id.nav_host_fragment), appBarConfiguration);
        // The drawer's menu opens the destinations the bottom bar has no room for.
        NavigationUI.setupWithNavController(navigationView, Navigation.findNavController(this, R.id.nav_host_fragment));
        setupBottomNavigationView();
        initListeners();
    }

    private void setupBottomNavigationView() {
        BottomNavigationView navView = findViewById(R.id.nav_view);

        // Non-premium users keep whatever visibility the menu resource gives the Inspire Plus
        // item; this code only ever switches it on.
        if (prefsValue.isPremium() == PREMIUM_USER) {
            Menu menu = navView.getMenu();
            MenuItem item = menu.findItem(R.id.navigation_inspire_plus);
            item.setVisible(true);
        }

        NavController navController = Navigation.findNavController(
                this,
                R.id.nav_host_fragment
        );

        // Runs after the visibility change, so the bound menu already includes the item for
        // premium users.
        NavigationUI.setupWithNavController(navView, navController);
    }

    private void initListeners() {
        // Logout and language rows close the drawer before acting, so the drawer is already shut
        // when the user comes back from the next screen or dialog.
        logoutLayout.setOnClickListener(v -> {
            drawer.closeDrawer(GravityCompat.START);
            showLogoutDialog();
        });

        languageLayout.setOnClickListener(v -> {
            drawer.closeDrawer(GravityCompat.START);
            startActivity(new Intent(this, LanguageActivity.class));
        });

        contactUsLayout.setOnClickListener(v -> {
            // Contact us opens the Zendesk request list; any request started from it uses a fixed
            // subject and the android and mobile tags.
            Configuration conversationEngineConfig = RequestActivity.builder()
                    .withRequestSubject("Android ticket")
                    .withTags("android", "mobile").config();

            RequestListActivity.builder().show(this, conversationEngineConfig);
        });
    }

    /**
     * get user info
     * edit user info in navigation bar
     */
    public void getUserInformation(String url) {
        StringRequest userInfo = new StringRequest(Request.Method.GET, url,
                response -> {
                    System.out.println(response);
                    // The data object needs full_name, image_url, email and user_id; a missing key
                    // throws inside this try and leaves both the drawer header and the Zendesk
                    // identity unset. A network error shows its text in a toast.
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject userObject = jsonObject.getJSONObject("data");
                        String userName = userObject.getString("full_name").trim();
                        String userImageUrl = userObject.getString("image_url").trim();
                        String email = userObject.getString("email").trim();
                        String userID = userObject.getString("user_id").trim();

                        userNameNavBar.setText(userName);
                        new ImageLoad(MainActivity.this, userImageUrl, userImageNavBar);
                        ImageLoad.loadImageByUrlCircle();

                        //setup zendesk user information and identity
                        setupZendesk(userName, email, userID);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }, error -> {
            Toast.makeText(MainActivity.this, error.toString(), Toast.LENGTH_LONG).show();

        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authtoken", auth.getSessionByKey("auth"));
                headers.put("Network", auth.getSessionByKey("userNetwork"));
                return headers;
            }
        };
        AppController.getInstance().addToRequestQueue(userInfo);
        // Both calls are enqueued at once, without waiting for the user-info response.
        getSocialLinks();
        getCountries();
    }

    public void getUserPoints() {
        // GETs the subscribed user's points with the extended headers from buildHeaders; success
        // goes to handleResponse and failure to handleError.
        StringRequest request = new StringRequest(
                Request.Method.GET,
                "https://backend.example//InspirePlus/get_subscribed_user_points",
                this::handleResponse,
                this::handleError) {
            @Override
            public Map<String, String> getHeaders() {
                return buildHeaders();
            }
        };

        AppController.getInstance().addToRequestQueue(request);
    }

    private void handleResponse(String response) {
        final Wrapper<InspirePlusPointsResponse> wrapper =
                MoshiUtils.fromJsonWrapper(response, InspirePlusPointsResponse.class);
        // Example: a successful wrapper with 120 available points puts 120 into the
        // inspire_plus_points format string and reveals the card; an unsuccessful wrapper leaves
        // the card as it was.
        if (wrapper.isSuccess()) {
            final int points = wrapper.getData().getAvailablePoints();
            tvUserPoints.setText(String.format(getString(R.string.inspire_plus_points), points));
            cvInspirePlusPoints.setVisibility(View.VISIBLE);
        }
    }

    private void handleError(VolleyError error) {
        // A new LoadDialogHelper is asked to stop loading before the error text is shown as a
        // toast.
        new LoadDialogHelper(this).stopLoad();
        Toast.makeText(this, error.toString(), Toast.LENGTH_LONG).show();
    }

    /**
     * Besides the usual Network and Authtoken, adds the app type, the upper-cased country code (ae
     * becomes AE) and the notification UUID as device_id.
     */
    private Map<String, String> buildHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Network", auth.getSessionByKey("userNetwork"));
        params.put("Authtoken", auth.getSessionByKey("auth"));
        params.put("App-Type", "inspire");
        params.put("COUNTRY-CODE", countryCode.getSessionByKey("country-code").toUpperCase());
        params.put("device_id", prefsValue.getNotificationUuid());
        return params;
    }

    private void getCountries() {
        // A fresh list replaces the old one before the request is sent, so the country dialog
        // shows an empty list until the response has parsed.
        countriesArrayList = new ArrayList<>();
        StringRequest req = new StringRequest(Request.Method.GET, "https://backend.example/InspirePartners/getCountries?access_token=YOUR_ACCESS_TOKEN",
                response -> {
                    System.out.println(response);
                    try {
                        JSONObject mainObject = new JSONObject(response);
                        JSONArray dataArray = mainObject.getJSONArray("data");
                        // Each entry takes Code, flag_url and id, and uses Name_Arabic when the
                        // prefs language is ar and Name_English otherwise.
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject countriesObject = dataArray.getJSONObject(i);

                            Country country = new Country();
                            country.setCode(countriesObject.getString("Code"));
                            country.setFlag(countriesObject.getString("flag_url"));
                            country.setId(countriesObject.getString("id"));
                            if (prefsValue.getLanguage().equals("ar")) {
                                country.setName(countriesObject.getString("Name_Arabic"));
                            } else {
                                country.setName(countriesObject.getString("Name_English"));
                            }

                            // The entry whose Code matches the stored country-code, ignoring case,
                            // is pre-checked for the picker; every other entry is unchecked.
                            if (countriesObject.getString("Code").equalsIgnoreCase(countryCode.getSessionByKey("country-code"))) {
                                country.setChecked(true);
                            } else {
                                country.setChecked(false);
                            }

                            countriesArrayList.add(country);
                        }

                        // A missing key anywhere aborts the loop: entries parsed before the
                        // failure stay in the list, but showCountryOnNav is never called, so the
                        // country row gets no click listener.
                        showCountryOnNav(countriesArrayList);
                    } catch (Exception e) {
                        //ignored
                    }

                }, error -> {

        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authtoken", auth.getSessionByKey("auth"));
                headers.put("Network", auth.getSessionByKey("userNetwork"));
                return headers;
            }
        };
        AppController.getInstance().addToRequestQueue(req);
        getSocialLinks();

    }


    /**
     * POSTs the stored country code and, on success, chains into checkCountrySupportCpay; the
     * empty error handler ends the chain there.
     */
    private void sendCurrentCountryCode() {
        StringRequest req = new StringRequest(Request.Method.POST, "https://backend.example/users/updateUserCountry?access_token=YOUR_ACCESS_TOKEN",
                response -> {
                    checkCountrySupportCpay();
                }, error -> {

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("country_code", countryCode.getSessionByKey("country-code"));
                params.put("Authtoken", auth.getSessionByKey("auth"));
                params.put("App-Type", "inspire");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authtoken", auth.getSessionByKey("auth"));
                headers.put("App-Type", "inspire");
                headers.put("Network", auth.getSessionByKey("userNetwork"));
                return headers;
            }
        };
        AppController.getInstance().addToRequestQueue(req);

    }
    private void checkCountrySupportCpay() {
        // POSTs the country code; the response is parsed, stored and then applied, so the stored
        // flag is always written before updateCartVisibility reads it.
        StringRequest request = new StringRequest(Request.Method.POST, "https://backend.example//home/check_if_country_support_cpay",
                response -> {
                    boolean isSupportCpay = parseSupportCpay(response);
                    setSupportCpay(isSupportCpay);
                    updateCartVisibility();
                }, error -> Log.e("checkCountrySupport", "Error: " + error.getMessage())) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("country_code", countryCode.getSessionByKey("country-code"));
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Reads data.support_cpay as a boolean; any parse failure or missing key returns false, so an
     * unreadable answer counts as no support.
     */
    private boolean parseSupportCpay(String response) {
        try {
            JSONObject jsonResponse = new JSONObject(response);
            return jsonResponse.getJSONObject("data").getBoolean("support_cpay");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void updateCartVisibility() {
        boolean isSupportCpay = supportCpay.getSessionByKeyBoolean("is_support_cpay");
        // Only ever shows the cart item and the order history row; a false flag never hides them
        // again.
        if (isSupportCpay) {
            Toolbar toolbar = findViewById(R.id.my_toolbar);
            Menu menu = toolbar.getMenu();
            // The null checks cover a toolbar whose menu has not been inflated or lacks the cart
            // item.
            if (menu != null) {
                MenuItem menuItem = menu.findItem(R.id.action_cart);
                if (menuItem != null) {
                    menuItem.setVisible(true);
                }
            }
            orderHistory.setVisibility(View.VISIBLE);
        }
    }


    /**
     * GETs the contact links and, on success, wires the order history row, the link rows and the
     * two video rows. The data object needs all four link strings and a video array with at least
     * two entries, and the whole parse shares one try.
     */
    private void getSocialLinks() {

        StringRequest social = new StringRequest(Request.Method.GET, "https://backend.example//Inspire/contact_us?access_token=YOUR_ACCESS_TOKEN",
                response -> {
                    System.out.println(response);
                    try {
                        JSONObject mainObject = new JSONObject(response);
                        JSONObject data = mainObject.getJSONObject("data");
                        String twitterObj = data.getString("twitter").trim();
                        String facebookObj = data.getString("facebook").trim();
                        String instagramObj = data.getString("instagram").trim();
                        String linkedInObj = data.getString("linkedIn").trim();
                        JSONArray youTubeObj = data.getJSONArray("youTube");


                        // Both indexes are read before any listener is set, so a one-element array
                        // throws here and leaves every row below, order history included, without
                        // a click handler.
                        String youtubeOneObj = youTubeObj.getString(0);
                        String youtubeTwoObj = youTubeObj.getString(1);


                        // The order history row is wired only here, so it stays inert until this
                        // response parses.
                        orderHistory.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goToOrderHistory();
                            }
                        });

                        facebookLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each link string is parsed as-is into an ACTION_VIEW intent, so
                                // the app that opens it depends on the URL's scheme and host.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookObj));
                                startActivity(intent);
                            }
                        });
                        twitterLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(twitterObj));
                                startActivity(intent);
                            }
                        });

                        igLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(instagramObj));
                                startActivity(intent);
                            }
                        });

                        yt_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Videos open in VideoPlayerActivity with the URL and the app name
                                // as extras, instead of being handed to an outside app.
                                Intent intent = new Intent(MainActivity.this, VideoPlayerActivity.class);
                                intent.putExtra(VideoPlayerActivity.VIDEO_PLAYER_URL, youtubeOneObj);
                                intent.putExtra("pname", getString(R.string.app_name));
                                startActivity(intent);
                            }
                        });

                        yt_layout_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MainActivity.this, VideoPlayerActivity.class);
                                intent.putExtra(VideoPlayerActivity.VIDEO_PLAYER_URL, youtubeTwoObj);
                                intent.putExtra("pname", getString(R.string.app_name));
                                startActivity(intent);
                            }
                        });

                    } catch (Exception e) {
                        //ignored
                    }

                }, error -> {

        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authtoken", auth.getSessionByKey("auth"));
                headers.put("Authtoken", auth.getSessionByKey("auth"));
                headers.put("Network", auth.getSessionByKey("userNetwork"));
                return headers;
            }
        };
        AppController.getInstance().addToRequestQueue(social);

    }


    private void goToOrderHistory() {
        Intent orderHistoryIntent = new Intent(this, OrderHistoryActivity.class);
        startActivity(orderHistoryIntent);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        toggle.syncState();
    }

    private void actionbarDesign() {
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        // setSupportActionBar has to run first, or getSupportActionBar would return no bar to
        // configure. The title is hidden, and the home button serves as the drawer indicator.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        Window window = getWindow();
        // The status bar color is only drawn when this flag is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(MainActivity.this, R.color.colorPrimary));
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back closes an open drawer first; the activity only handles back normally when the
        // drawer is already closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    private void changeCountryDialog() {
        View dialogLayout = LayoutInflater.from(MainActivity.this).inflate(R.layout.layout_country_logout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        AlertDialog alertDialog = builder.create();
        alertDialog.setView(dialogLayout);
        AppCompatButton okBtn = dialogLayout.findViewById(R.id.ok_btn);
        AppCompatTextView cancelBtn = dialogLayout.findViewById(R.id.cancel_btn);
        RecyclerView recyclerViewCountries = dialogLayout.findViewById(R.id.recycler_view_list_countries);

        // The adapter receives the same list instance that getCountries filled, with its
        // pre-checked entry.
        countriesAdapter = new CountriesAdapter(MainActivity.this, countriesArrayList);
        recyclerViewCountries.setAdapter(countriesAdapter);
        // OK reads nothing from the adapter here; it restarts MainActivity in a fresh, cleared
        // task, so onCreate runs again and rereads the CCODE store.
        okBtn.setOnClickListener(v -> {
            Intent restartIntent = new Intent(MainActivity.this, MainActivity.class);
            restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(restartIntent);
            finish();
        });
        cancelBtn.setOnClickListener(v -> alertDialog.cancel());
        alertDialog.show();
        // A transparent window background lets the inflated layout's own background show.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void showLogoutDialog() {
        View dialogLayout = LayoutInflater.from(MainActivity.this).inflate(R.layout.layout_logout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        AlertDialog alertDialog = builder.create();
        alertDialog.setView(dialogLayout);
        AppCompatButton confirmBtn = dialogLayout.findViewById(R.id.copy_btn);
        AppCompatTextView cancelBtn = dialogLayout.findViewById(R.id.cancel_btn);

        // Confirm only starts the logout request; the dialog stays up until the success callback
        // replaces the task.
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    ///// logout Service //////
    public void logout() {
        // Local state is cleared only in the success callback; on a network error the empty
        // handler leaves the user logged in with nothing shown.
        StringRequest logoutRequest = new StringRequest(Request.Method.POST, "https://backend.example//Users/logout/?access_token=YOUR_ACCESS_TOKEN",
                response -> {
                    prefsValue.setLoggedIn(false);
                    //clear user info
                    auth.deleteSession();
                    //clear onBoard
                    onBoard.createSession("isNew", "false");
                    // The CCODE store is cleared as well, so after the next login
                    // getAndSetCountryCode seeds the country from prefs again.
                    countryCode.deleteSession();
                    ZendeskUtils.unregisterZendeskPushNotification();
                    // CLEAR_TASK together with NEW_TASK drops this activity and the rest of the
                    // back stack, so back from the splash screen cannot return here.
                    Intent intent = new Intent(MainActivity.this, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }, error -> {

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("Authtoken", auth.getSessionByKey("auth"));
                params.put("App-Type", "inspire");
                params.put("device_id", prefsValue.getNotificationUuid());

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authtoken", auth.getSessionByKey("auth"));
                headers.put("App-Type", "inspire");
                headers.put("Network", auth.getSessionByKey("userNetwork"));
                return headers;
            }
        };
        AppController.getInstance().addToRequestQueue(logoutRequest);
    }

    /**
     * trim cache
     */
    public static void trimCache(Context context) {
        // Removes the cache directory itself along with its contents; deleteDir's result is
        // ignored, and any exception is printed and swallowed.
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void createFCMInstanceAndPostItToServer() {
        // The token arrives asynchronously. On success it is POSTed with the notification UUID as
        // device_id, OS 0 and the package id; on failure only a message is printed and nothing is
        // sent.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String fcmToken) {

                StringRequest request = new StringRequest(Request.Method.POST, "https://backend.example/Notifications/user_device_data?access_token=YOUR_ACCESS_TOKEN",
                        response -> {

                        }, error -> {

                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<>();
                        params.put("device_id", prefsValue.getNotificationUuid());
                        params.put("OS", "0");
                        params.put("device_token", fcmToken);
                        params.put("app_id", "com.dratelin.successpartner");

                        return params;
                    }

                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Authtoken", auth.getSessionByKey("auth"));
                        headers.put("Network", auth.getSessionByKey("userNetwork"));
                        return headers;
                    }
                };

                // A 10 000 ms timeout with zero retries gives the server one attempt; with no
                // retries, the backoff multiplier has no effect.
                request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                AppController.getInstance().addToRequestQueue(request);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                System.out.println("Fetching FCM registration token failed");
            }
        });
    }

    public static boolean deleteDir(File dir) {
        // Recursive and depth-first: children go before their directory, because a non-empty
        // directory cannot be deleted. The first child that fails stops the walk and returns
        // false, leaving the remaining entries in place.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            // Null, or a path that is neither a file nor a directory, returns false.
            return false;
        }
    }

}
