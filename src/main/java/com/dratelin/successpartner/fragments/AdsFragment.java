/*
 * Shows a list of ads from the server in a one-column RecyclerView with pull-to-refresh.
 * onCreateView inflates and binds the views, sets up the refresh listener, requests page noOfPages
 * and creates the layout manager. The GET response turns each "ads" entry into an Ads object and
 * appends it to adsA; the adapter and layout manager are then rebuilt over that list. Failed or
 * unparseable responses stop the refresh spinner, and the empty-state text appears only when adsA
 * holds no ads.
 */
package com.dratelin.successpartner.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import com.dratelin.successpartner.activites.MainActivity;
import com.dratelin.successpartner.adapter.listOfAdsAdapter3;
import com.dratelin.successpartner.application.AppController;
import com.dratelin.successpartner.models.Ads;
import com.dratelin.successpartner.networking.connectivity.Connection;
import com.dratelin.successpartner.util.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    RecyclerView listOfAds;
    View adsFragment;
    GridLayoutManager grid;
    SwipeRefreshLayout swiperefresh;
    TextView no_d_txt;
    listOfAdsAdapter3 listOfAdsAdapter;
    MainActivity activity;
    /**
     * Collects ads across pages: a request for page 1 replaces it with a new list, and later pages
     * append to it.
     */
    ArrayList<Ads> adsA;
    /**
     * Page passed to the request; onDestroy and onRefresh set it back to 1.
     */
    private int noOfPages = 1;
    boolean loadingMore = false;

    private SessionManager sessionManager;

    @Override
    public void onDestroy() {
        super.onDestroy();

        noOfPages = 1;
        loadingMore = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        adsFragment = inflater.inflate(R.layout.fragment_ads, container, false);
        ButterKnife.bind(this, adsFragment);

        AppController.getInstance().trackScreenView("Ads Fragment");

        sessionManager = new SessionManager(getActivity(),
                "Auth");

        declare();


        // The request is only queued here, and the response arrives later on the main thread, so
        // grid is already created below by the time setTheAdapter uses it.
        getTheAdsList(noOfPages);

        grid = new GridLayoutManager(requireContext(), 1);


        return adsFragment;
    }


    /**
     * Must run after ButterKnife.bind, because swiperefresh is null until then.
     */
    private void declare() {
        swiperefresh.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2, R.color.refresh_progress_3);
        swiperefresh.setOnRefreshListener(this);
        adsA = new ArrayList<Ads>();
    }

    /**
     * Posts a scroll to the second-to-last item 10 ms after the call, for example position 23 when
     * the adapter holds 25 ads. It moves both the RecyclerView and grid.
     */
    public void goLast() {
        listOfAds.postDelayed(new Runnable() {
            @Override
            public void run() {
                listOfAds.scrollToPosition(listOfAds.getAdapter().getItemCount() - 2);
                grid.scrollToPosition(listOfAds.getAdapter().getItemCount() -2 );


            }
        }, 10);

    }


    /**
     * The parameter hides the field of the same name, and the response listener captures this
     * parameter value. When the device is offline no request is made and the UI is left unchanged.
     */
    private void getTheAdsList(final int noOfPages) {

        if (noOfPages == 1) {
            adsA = new ArrayList<Ads>();
        }

        Connection connection = new Connection(requireContext());

        if (connection.isOnline()) {


            StringRequest request = new StringRequest(Request.Method.GET,
                    "https://partners.example/SuccessPartners/get_ads?&p=" + noOfPages + "&r=500",
                    new Response.Listener<String>() {

                        // Drops the recycled views, the old adapter and the layout manager, then
                        // attaches a new adapter over the whole adsA list. For pages after the
                        // first it calls goLast so the view lands near the end of the list.
                        private void setTheAdapter() {

                            listOfAds.getRecycledViewPool().clear();
                            listOfAds.setAdapter(null);
                            listOfAds.setLayoutManager(null);
                            listOfAdsAdapter = new listOfAdsAdapter3(requireContext(), adsA);
                            listOfAds.setLayoutManager(grid);
                            listOfAds.setAdapter(listOfAdsAdapter);

                            if (noOfPages > 1) {
                                goLast();
                            }

                        }

                        @Override
                        public void onResponse(String response) {

                            Log.d("RESponse => ", response);
                            try {
                                // This try catches the NullPointerException thrown when the views
                                // were unbound in onDestroyView before the response arrived.
                                no_d_txt.setVisibility(View.GONE);
                            } catch (Exception e) {
                            }

                            try {
                                JSONObject json = new JSONObject(response);
                                // Each array entry must hold a "SuccessPartnersAd" object with id,
                                // title, end_date, body and success_partner_id. A missing key
                                // throws and ends the loop, and ads already added stay in adsA
                                // without the adapter being rebuilt.
                                JSONArray adsJAr = json.getJSONArray("ads");

                                for (int i = 0; i < adsJAr.length(); i++) {

                                    Ads ads = new Ads();

                                    ads.setId(adsJAr.getJSONObject(i).getJSONObject("SuccessPartnersAd").getString("id"));
                                    ads.setTitle(adsJAr.getJSONObject(i).getJSONObject("SuccessPartnersAd").getString("title"));
                                    try {
                                        // image_url is the only optional key: when it is missing
                                        // the image is set to an empty string.
                                        ads.setImage(adsJAr.getJSONObject(i).getJSONObject("SuccessPartnersAd").getString("image_url"));
                                    } catch (Exception e) {
                                        ads.setImage("");
                                    }
                                    ads.setDate(adsJAr.getJSONObject(i).getJSONObject("SuccessPartnersAd").getString("end_date"));


                                    ads.setBody(adsJAr.getJSONObject(i).getJSONObject("SuccessPartnersAd").getString("body"));
                                    ads.setSuccess_partner_id(adsJAr.getJSONObject(i).getJSONObject("SuccessPartnersAd").getString("success_partner_id"));

                                    adsA.add(ads);
                                }
                                // Not reached if parsing throws; the catch below then ends the
                                // refresh as a failed request does.
                                swiperefresh.setRefreshing(false);
                                setTheAdapter();


                            } catch (Exception e) {
                                try {
                                    swiperefresh.setRefreshing(false);
                                    // The empty-state text shows only when nothing at all is
                                    // loaded, so a failed later page keeps showing the ads from
                                    // earlier pages.
                                    if (adsA.size() == 0) {
                                        no_d_txt.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e1) {
                                }
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The outer catch swallows errors from views that were unbound before
                            // the error arrived.
                            try {

                                swiperefresh.setRefreshing(false);
                                try {

                                    if (adsA.size() == 0) {
                                        no_d_txt.setVisibility(View.VISIBLE);

                                    }
                                } catch (Exception e) {

                                    // If the size check itself throws, the empty-state text is
                                    // shown anyway.
                                    no_d_txt.setVisibility(View.VISIBLE);
                                }

                            } catch (Exception e) {
                            }

                        }

                    }) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<String, String>();
                    // App-Type is fixed; Network comes from the "userNetwork" key of the "Auth"
                    // session.
                    headers.put("App-Type", "inspire");
                    headers.put("Network", sessionManager.getSessionByKey("userNetwork"));
                    return headers;
                }


            };
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(request);

        }


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null, which is why the response callbacks wrap their view
        // access in try blocks.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {

        // Resets paging and requests page 1, which makes getTheAdsList start a fresh list. The
        // spinner is hidden straight away without waiting for the response; the response handlers
        // hide it again later.
        noOfPages = 1;
        loadingMore = false;
        getTheAdsList(1);
        swiperefresh.setRefreshing(false);
    }
}
