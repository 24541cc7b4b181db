/*
 * Lists the card scans logged for the signed-in partner user in a ListView with pull-to-refresh,
 * one page per request. getScanLogs queues a Volley GET for a page. parseResults reads the JSON
 * array into four parallel string lists, and showRows adds them to the kept rows (replacing those
 * rows for page 1) and sets a new adapter. Scrolling to the end asks for the next page while
 * loadingMore is false, and a refresh reloads page 1. A reply naming an invalid OAuth token
 * deletes the session and restarts at SplashActivity.
 */
package com.dratelin.successpartner.activites;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dratelin.successpartner.R;
import com.dratelin.successpartner.adapter.ScanLogsAdapter;
import com.dratelin.successpartner.application.AppController;
import com.dratelin.successpartner.networking.connectivity.Connection;
import com.dratelin.successpartner.util.DeviceLanguage;
import com.dratelin.successpartner.util.SessionManager;
import com.dratelin.successpartner.util.ShowToastMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScanningLogs extends NewBaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * The "Auth" session store, which gives the user id for the URL and the token and network for
     * the headers.
     */
    private SessionManager auth;
    ScanLogsAdapter adapter;
    ListView scanningLogsList;
    SwipeRefreshLayout refresh;
    private SessionManager cooke;
    private String lang;
    private String language;
    private int noOfPages = 1;
    /**
     * True while a request is in flight, and kept true after a reply that is not a row array.
     */
    private boolean loadingMore = false;
    // The rows of every page loaded since page 1; appending is set while a later page is parsed.
    private final ArrayList<String> names = new ArrayList<>(), users = new ArrayList<>(), userRoles = new ArrayList<>(), classes = new ArrayList<>();
    private boolean appending;
    /**
     * Index in names where the latest page's rows begin; loadLastItemAfterLoadMore selects it.
     */
    private int firstNewRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanning_logs);
        // declare binds the views and opens the session stores that getScanLogs and listener read,
        // so it runs first.
        declare();
        AppController.getInstance().trackScreenView("Ads Fragment");
        getScanLogs(1, false);
        listener();
    }

    private void listener() {
        scanningLogsList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

                if (scrollState == SCROLL_STATE_IDLE) {
                    // Fires when the list stops at its end: with 50 rows and no header or footer,
                    // a last visible position of 49 gives 49 >= 49 and asks for the next page.
                    if ((scanningLogsList.getLastVisiblePosition() - scanningLogsList.getHeaderViewsCount() -
                            scanningLogsList.getFooterViewsCount()) >= (adapter.getCount() - 1)) {
                        // noOfPages is increased before the request; a failed page takes it back,
                        // so the next scroll asks for that page again.
                        if (loadingMore == false)               //Skip while already loading
                            getScanLogs(++noOfPages, true);

                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void declare() {
        setTitle("Scanning Logs");
        // Fills scanningLogsList and refresh through ScanningLogs$$ViewBinder; the refresh setup
        // below needs both.
        ButterKnife.bind(getInstance());
        auth = new SessionManager(getInstance(), "Auth");
        cooke = new SessionManager(getInstance(), "Cooke");
        DeviceLanguage deviceLanguage = new DeviceLanguage();
        language = deviceLanguage.getDeviceLanguage();
        // lang is "en" only when the device language reads "english" in any letter case; every
        // other value gives "ar".
        if (language.equalsIgnoreCase("english"))
            lang = "en";
        else
            lang = "ar";



        refresh.setColorSchemeResources(R.color.refresh_progress_1,
                R.color.refresh_progress_2, R.color.refresh_progress_3);
        refresh.setOnRefreshListener(ScanningLogs.this);
    }

    @Override
    public void onRefresh() {
        // Reloads page 1, so scrolling to the end asks for page 2 again.
        noOfPages = 1;
        getScanLogs(1, false);
    }

    /**
     * Returns "DONE" after showing the rows of a JSON array reply. Any other reply is read as an
     * object with an "error" field: the invalid-token text gives "logout", other error text is
     * returned as it is, and a reply without that field gives a fixed retry message.
     */
    public String parseResults(String response) {
        try {

            JSONArray rows = new JSONArray(response);

            ArrayList<String> partnersName = new ArrayList<String>();
            ArrayList<String> usersNames = new ArrayList<String>();
            ArrayList<String> roles = new ArrayList<String>();
            ArrayList<String> classesColors = new ArrayList<String>();
            for (int i = 0; i < rows.length(); i++) {
                // Each entry must wrap its fields in "DratelinCardScanLog"; a missing field throws
                // and falls through to the error parsing below.
                JSONObject dataObj = rows.getJSONObject(i).getJSONObject("DratelinCardScanLog");
                // Adding at index i, which equals the list's size, appends the values in reply
                // order and keeps the four lists aligned.
                partnersName.add(i, dataObj.getString("spartner_full_name"));
                usersNames.add(i, dataObj.getString("card_user_full_name"));
                roles.add(i, dataObj.getString("role"));
                classesColors.add(i, dataObj.getString("card_class_name"));

            }
            // Page 1 starts the list again; a later page goes below the rows already shown.
            showRows(partnersName, usersNames, roles, classesColors);
            return "DONE";

        } catch (Exception e) {
            try {
                JSONObject errorObject = new JSONObject(response);
                if (errorObject.getString("error").equalsIgnoreCase("Please provide a valid OAuth token"))
                    return "logout";
                return new JSONObject(response).getString("error");
            }catch (Exception e1) {
                return "ERROR Try Again Please!";
            }

        }

    }

    /**
     * Brings the first row of the page just added into view; it is called only for scroll-loaded
     * pages.
     */
    private void loadLastItemAfterLoadMore() {
        scanningLogsList.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Jumps 500 ms later, after the adapter has been set, to the page's first row.
                scanningLogsList.setSelection(firstNewRow);
            }
        }, 500);

    }

    private void getScanLogs(int page, final boolean move) {
        Connection connection = new Connection(getInstance());
        if (connection.isOnline() == true) {
            // The page number goes in p, and the user id comes from the "uId" key of the Auth
            // session.
            String url = "https://portal.example//SuccessPartners/spartner_cards_logs/?access_token=" + "YOUR_ACCESS_TOKEN" + "&spartner_user_id=" + auth.getSessionByKey("uId") + "&p=" + page + "&r=50";
            StringRequest logsRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                public void onResponse(String response) {
                    // Set before parsing so that showRows, called inside parseResults, knows
                    // whether to keep the earlier rows.
                    appending = move;
                    String message = parseResults(response);
                    if (message.equalsIgnoreCase("logout")) {
                        // An invalid token deletes the Auth session and starts SplashActivity in a
                        // new task that clears this one.
                        auth.deleteSession();
                        startActivity(new Intent(getInstance(), SplashActivity.class).
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    } else if (!message.equalsIgnoreCase("DONE"))
                        loadingMore = true;
                    else {
                        loadingMore = false;
                        if (move)
                            loadLastItemAfterLoadMore();

                    }

                    refresh.setRefreshing(false);
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // After a network error the spinner stops and scrolling to the end tries
                    // the failed page again.
                    if (move)
                        noOfPages--;
                    loadingMore = false;
                    refresh.setRefreshing(false);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();

                    // Authtoken comes from the "auth" key of the Auth session, alongside the app
                    // type and network.
                    headers.put("Authtoken", auth.getSessionByKey("auth"));
                    headers.put("App-Type", "inspire");
                    headers.put("Network", auth.getSessionByKey("userNetwork"));
                    return headers;
                }
            };

            // Scrolling to the end asks for no further page until this reply or error arrives.
            loadingMore = true;
            AppController.getInstance().addToRequestQueue(logsRequest);

        } else {
            // Offline, as after a network error, the spinner stops and the page is asked again.
            if (move)
                noOfPages--;
            refresh.setRefreshing(false);
            new ShowToastMessage(getInstance(), getString(R.string.con));
            ShowToastMessage.showToast();
        }
    }

    private void showRows(ArrayList<String> partnersName, ArrayList<String> usersNames, ArrayList<String> roles, ArrayList<String> classesColors) {
        if (!appending) {
            names.clear(); users.clear(); userRoles.clear(); classes.clear();
        }
        // Taken before the new rows go in: with 50 rows kept and 50 arriving, it is 50, which is
        // the 51st row.
        firstNewRow = names.size();
        names.addAll(partnersName); users.addAll(usersNames); userRoles.addAll(roles); classes.addAll(classesColors);
        // A new adapter over the kept lists is set on each reply, which moves the list back to the
        // top; loadLastItemAfterLoadMore then jumps to the new rows.
        adapter = new ScanLogsAdapter(getInstance(), names, users, userRoles, classes);
        scanningLogsList.setAdapter(adapter);

    }

    /**
     * Returns this activity for use inside the listeners' anonymous classes, where this would mean
     * the listener.
     */
    private ScanningLogs getInstance() {

        return this;
    }
}
