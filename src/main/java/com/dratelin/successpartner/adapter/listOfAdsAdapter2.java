/*
 * Shows branches as rows with name, country and city, phone and a what3words location, and opens a
 * tapped branch's location in Google Maps. A tap passes the branch's location string to
 * getTheLongAndLatFromW3w. When Connection reports the device online, that method sends a Volley
 * GET to the what3words forward endpoint through AppController. On a response, the geometry
 * latitude and longitude become a geo: URI opened in the Maps app; on a Volley error, a short
 * toast is shown.
 */
package com.dratelin.successpartner.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dratelin.successpartner.R;
import com.dratelin.successpartner.application.AppController;
import com.dratelin.successpartner.models.Branches;
import com.dratelin.successpartner.networking.connectivity.Connection;
import com.dratelin.successpartner.util.SessionManager;

import java.util.ArrayList;

import org.json.JSONObject;

public class listOfAdsAdapter2 extends RecyclerView.Adapter<listOfAdsAdapter2.ViewHolder> {

    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private ArrayList<Branches> branchesArrayList;
    private Context context;
    /**
     * Static, so each new adapter replaces the one session manager shared by every instance.
     */
    private static SessionManager authToken;

    public listOfAdsAdapter2(Context context, ArrayList<Branches> branchesArrayList) {
        this.mInflater = LayoutInflater.from(context);
        this.branchesArrayList = branchesArrayList;
        this.context = context;
        authToken = new SessionManager(context,"Auth");
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        // Every view type inflates the same branch row layout.
        View view = mInflater.inflate(R.layout.branchs_list_row, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {

        viewHolder.adsTitle.setText(branchesArrayList.get(i).getName());
        // Country and city are joined with " - ", so country "A" and city "B" show as "A - B".
        viewHolder.cityCountry.setText(branchesArrayList.get(i).getCountry()+" - "+branchesArrayList.get(i).getCity());

        // The phone shows only when it is non-null, non-empty and not the text "null" in any
        // letter case; otherwise the phone view is hidden.
        if(branchesArrayList.get(i).getPhone() != null && !branchesArrayList.get(i).getPhone().isEmpty() && !branchesArrayList.get(i).getPhone().equalsIgnoreCase("null") && !branchesArrayList.get(i).getPhone().equalsIgnoreCase(null)) {

            viewHolder.adsDate.setText(branchesArrayList.get(i).getPhone());
        }else{
            // GONE removes the phone view from the layout, so the row closes the gap it leaves.
            viewHolder.adsDate.setVisibility(View.GONE);
        }
        viewHolder.w3wtxt.setText(branchesArrayList.get(i).getLocation());

    }

    @Override
    public int getItemCount() {
        return branchesArrayList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView adsTitle,cityCountry;
        TextView adsDate;
        TextView w3wtxt;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The branch's location string, read at the holder's current position, is the
                    // what3words address sent to the lookup.
                    getTheLongAndLatFromW3w(branchesArrayList.get(getAdapterPosition()).getLocation());
                }
            });
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }


    // Resolves the what3words address to coordinates and opens it in Google Maps.
    private void getTheLongAndLatFromW3w(String w3wAddress){

        // When isOnline is false, no request is made and the tap has no visible effect.
        Connection connection = new Connection(context);
        if (connection.isOnline()) {

            // The address is placed in the query string, and the JSON response's geometry object
            // supplies lat and lng.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://api.what3words.com/v2/forward?addr="+w3wAddress +"&key=YOUR_W3W_API_KEY&lang=en&format=json&display=full", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                       // The body is parsed twice, once per coordinate. A missing geometry, lat or
                       // lng, or a failure to start Maps, throws inside the try, and the tap ends
                       // without any message.
                       startMAP(new JSONObject(response).getJSONObject("geometry").getDouble("lat"),new JSONObject(response).getJSONObject("geometry").getDouble("lng"));
                    }catch (Exception e){
                    }

                }

                    private void startMAP(double lat,double lng){
                        // Builds a geo URI from the coordinates; for example, lat 31.5 and lng
                        // 35.9 give "geo:31.5,35.9".
                        Uri gmmIntentUri = Uri.parse("geo:"+lat+","+lng );
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        // Limiting the intent to the Google Maps package means only that app can
                        // open it. If Maps is absent, startActivity throws, and the catch around
                        // startMAP absorbs the exception.
                        mapIntent.setPackage("com.google.android.apps.maps");
                        context.startActivity(mapIntent);
                    }
            },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                           // A network or HTTP error reported by Volley shows the
                           // no_location_register string as a short toast.
                           Toast.makeText(context,context.getString(R.string.no_location_register),Toast.LENGTH_SHORT).show();
                        }
                    }) {
            };
            // Queuing hands the request to Volley, and the listeners run later on the main thread,
            // so context must still be usable then.
            AppController.getInstance().addToRequestQueue(stringRequest);
        }

    }

    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are not shared between positions.
        return position;
    }
}
