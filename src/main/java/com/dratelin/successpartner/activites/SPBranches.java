/*
 * Shows the branches of one success partner as a two-column grid with pull-to-refresh; the
 * partner's id comes from the "id" intent extra. onCreate binds the views and runs declare, then
 * getBranches queues one Volley GET. The reply listener turns each entry into a Branches object,
 * adds it to the branches list and rebuilds the adapter over that list. Page 1 starts a new list
 * and a later page adds to it. An empty or failed reply shows the no_d_txt text while no branch
 * has been read.
 */
package com.dratelin.successpartner.activites;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dratelin.successpartner.R;
import com.dratelin.successpartner.adapter.listOfAdsAdapter2;
import com.dratelin.successpartner.application.AppController;
import com.dratelin.successpartner.models.Branches;
import com.dratelin.successpartner.networking.connectivity.Connection;
import com.dratelin.successpartner.util.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SPBranches extends NewBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    RecyclerView listOfAds;
    SwipeRefreshLayout swiperefresh;
    TextView no_d_txt;
    View adsFragment;
    listOfAdsAdapter2 listOfAdsAdapter;
    HomeActivity activity;
    /**
     * Rows shown by the adapter; getBranches replaces it with a new list for page 1 and appends to
     * it for any other page.
     */
    ArrayList<Branches> branches;
    private SessionManager sessionManager;
    /**
     * Page last asked for; onRefresh and onDestroy set it back to 1.
     */
    private int noOfPages = 1;
    GridLayoutManager grid;
    boolean loadingMore = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        noOfPages = 1;
        loadingMore = false;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_ads);
        // Fills listOfAds, swiperefresh and no_d_txt through SPBranches$$ViewBinder; declare uses
        // swiperefresh, so binding has to come first.
        ButterKnife.bind(SPBranches.this);
        declare();
        getBranches(noOfPages);
        // grid is created after the request is queued; Volley hands the reply to the main thread
        // only after onCreate returns, so setTheAdapter finds grid already set.
        grid = new GridLayoutManager(this,2);


    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as the back button; every other item goes to the base class.
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void declare() {
        swiperefresh.setColorSchemeResources(R.color.refresh_progress_1,
                R.color.refresh_progress_2, R.color.refresh_progress_3);
        swiperefresh.setOnRefreshListener(SPBranches.this);

        branches = new ArrayList<>();
        // The string resource is wrapped in a font tag so the title is drawn in white.
        setTitle(Html.fromHtml("<font color='#ffffff'>" + getString(R.string.branches_txt) + "</font>"));
        sessionManager = new SessionManager(SPBranches.this, "Auth");
    }

    /**
     * After 10 ms, scrolls both the list and the grid to the item before the last, e.g. to
     * position 8 when the adapter holds 10; it reads the adapter, so setTheAdapter must have run
     * first.
     */
    public void goLast(){

        listOfAds.postDelayed(new Runnable() {
            @Override
            public void run() {
                listOfAds.scrollToPosition(listOfAds.getAdapter().getItemCount()-2);
                grid.scrollToPosition(listOfAds.getAdapter().getItemCount()-2);
            }
        },10);


    }
    private void getBranches(final int page) {

        if (page == 1)
        {
            branches = new ArrayList<>();
        }
        // Offline, nothing is requested and no message is shown, so the screen keeps what it had.
        new Connection(SPBranches.this);
        if (Connection.isOnline() == true) {

            // The page number goes in p and the partner id from the "id" extra goes in
            // success_partner_id; getHeaders adds the app type and network headers.
            StringRequest branchesRequest = new StringRequest(Request.Method.GET, "https://cards.example/SuccessPartners/get_success_partner_branches?&p=" + page + "&r=500&" +
                    "success_partner_id="+getIntent().getStringExtra("id") ,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            try {
                                // Hides the empty-state text before parsing; the catch below shows
                                // it again if nothing was read.
                                no_d_txt.setVisibility(View.GONE);
                            } catch (Exception e) {
                            }
                            try {
                                JSONObject jobj = new JSONObject(response);
                                // A missing "sp_branches" key or a missing field in any entry
                                // throws; the catch below then shows the rows read before it, or
                                // the empty-state text when there are none.
                                JSONArray branchesArray = jobj.getJSONArray("sp_branches");

                                for (int i = 0; i < branchesArray.length(); i++) {

                                    // Each entry holds its fields in a "SuccessPartnersBranch"
                                    // object, and five of its strings are copied into a new
                                    // Branches.
                                    Branches branch = new Branches();
                                    branch.setLocation(branchesArray.getJSONObject(i).getJSONObject("SuccessPartnersBranch").getString("location_map"));
                                    branch.setName(branchesArray.getJSONObject(i).getJSONObject("SuccessPartnersBranch").getString("name_eng"));
                                    branch.setCountry(branchesArray.getJSONObject(i).getJSONObject("SuccessPartnersBranch").getString("country"));
                                    branch.setCity(branchesArray.getJSONObject(i).getJSONObject("SuccessPartnersBranch").getString("city"));
                                    branch.setPhone(branchesArray.getJSONObject(i).getJSONObject("SuccessPartnersBranch").getString("phone"));

                                    branches.add(branch);
                                }
                                swiperefresh.setRefreshing(false);
                                setTheAdapter();
                            } catch (Exception e) {
                                swiperefresh.setRefreshing(false);
                                setTheAdapter();
                                if (branches.size() == 0) no_d_txt.setVisibility(View.VISIBLE);
                            }

                        }

                        // Clearing the pool and detaching the adapter and layout manager before
                        // setting them again drops every recycled row, so on each reply the grid
                        // lays out the whole list anew from the first item.
                        private void setTheAdapter() {

                            listOfAds.getRecycledViewPool().clear();
                            listOfAds.setAdapter(null);
                            listOfAds.setLayoutManager(null);
                            listOfAdsAdapter = new listOfAdsAdapter2(SPBranches.this, branches);
                            listOfAds.setLayoutManager(grid);
                            listOfAds.setAdapter(listOfAdsAdapter);
                        }

                    }
                    , new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    try {
                        // After a failed request the spinner stops, and the empty-state text
                        // appears only if no branch has been read; the inner catch shows it in any
                        // case.
                        swiperefresh.setRefreshing(false);
                        try {
                            if (branches.size() == 0) {
                                no_d_txt.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            no_d_txt.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                    }
                }
            }
            ) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("App-Type", "inspire");
                    headers.put("Network", sessionManager.getSessionByKey("userNetwork"));
                    return headers;

                }
            };
            AppController.getInstance().addToRequestQueue(branchesRequest);
        }
    }

    @Override
    public void onRefresh() {
        // Resets the paging fields, loads the first page again and stops the spinner.
        noOfPages = 1;
        loadingMore = false;
        getBranches(noOfPages);
        // The spinner stops as soon as the request is queued, not when its reply arrives.
        swiperefresh.setRefreshing(false);
    }
}
