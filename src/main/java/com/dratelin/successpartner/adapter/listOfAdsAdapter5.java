/*
 * Shows one titled bar chart per header string, built from the child strings that the map holds
 * under that header. onBindViewHolder parses each child into a bar and an x-axis label, styles the
 * chart and animates it in. The bar-data fields are shared by the whole adapter and rebuilt on
 * each bind. A private helper sends a GET request with an address, reads latitude and longitude
 * from the JSON reply and opens them through a geo: intent.
 */
package com.dratelin.successpartner.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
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
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class listOfAdsAdapter5 extends RecyclerView.Adapter<listOfAdsAdapter5.ViewHolder> {
    /**
     * Static, so all adapter instances share one SessionManager, and each constructor call
     * replaces it with a new one for the "Auth" session.
     */
    @SuppressLint("StaticFieldLeak")
    private static SessionManager authToken;
    private ArrayList<Branches> adsArrayList;
    private LayoutInflater mInflater;
    private Context context;
    private ItemClickListener mClickListener;
    private List<String> _listDataHeader; // header titles
    // child data in format of header title, child title
    private HashMap<String, List<String>> _listDataChild;

    /**
     * Scratch fields for the chart being bound; every onBindViewHolder call overwrites all four,
     * so afterwards they describe only that row.
     */
    BarData BARDATA;
    ArrayList<BarEntry> BARENTRY;
    ArrayList<String> BarEntryLabels;
    BarDataSet Bardataset;
    /**
     * Constructor
     *
     * @param context         The current context.
     * @param listDataHeader  header titles
     * @param listChildData   child data in format of header title, child title
     */
    public listOfAdsAdapter5(Context context, List<String> listDataHeader, HashMap<String, List<String>> listChildData) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
        authToken = new SessionManager(context, "Auth");

    }


    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.discounts_row, parent, false);
        return new ViewHolder(view);
    }


    // binds the data to each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        // Headers and map must stay in step: a header with no key in the map makes get return
        // null, and the loop below then throws.
        holder.title_header.setText(_listDataHeader.get(position));

        BARENTRY = new ArrayList<>();

        BarEntryLabels = new ArrayList<String>();

        // each child is "label,value"; the value's integer part becomes the bar's percentage label
        for (int i = 0; i < this._listDataChild.get(this._listDataHeader.get(position)).size(); i++) {

            // Each child must look like "label,number". For example, "Mon,42.7" gives y 42.7 at x
            // index i and the data "42%" (the text before the first dot), while "Mon,7" gives
            // "7%". A child with no comma, or with a non-numeric value, throws here.
            BARENTRY.add(new BarEntry(Float.parseFloat(this._listDataChild.get(this._listDataHeader.get(position)).get(i).split(",")[1]), i, this._listDataChild.get(this._listDataHeader.get(position)).get(i).split(",")[1].split("\\.")[0] + "%"));
            // The text before the comma becomes the x-axis label at the same index i as its bar.
            BarEntryLabels.add(i, this._listDataChild.get(this._listDataHeader.get(position)).get(i).split(",")[0]);
        }


        Bardataset = new BarDataSet(BARENTRY, (_listDataHeader.get(position)));

        BARDATA = new BarData(BarEntryLabels, Bardataset);


        holder.chart1.getXAxis().setDrawGridLines(false);
        holder.chart1.getAxisLeft().setDrawGridLines(false);
        holder.chart1.getAxisRight().setDrawGridLines(false);

        // Value labels show the entry's data string, such as "42%", instead of the float, so the
        // fraction never appears on screen.
        Bardataset.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // use entry.getData() instead of value.

                return entry.getData().toString();
            }
        });

        // The data set cycles through these six colors by bar index, so a seventh bar takes the
        // first color again.
        int colors[] = new int[]{
                Color.parseColor("#868686"),
                Color.parseColor("#730c16"),
                Color.parseColor("#6a420c"),
                Color.parseColor("#b8860b"),
                Color.parseColor("#a6a6a6"),
                Color.parseColor("#afd136"),


        };


        // With both y axes off and no x-axis line, borders or grid lines, only the bars, their
        // labels and the bottom x-axis text remain.
        holder.chart1.getAxisLeft().setEnabled(false);
        holder.chart1.getAxisRight().setEnabled(false);
        holder.chart1.getXAxis().setDrawAxisLine(false);
        holder.chart1.setDrawBorders(false);
        Bardataset.setColors(colors);
        holder.chart1.getXAxis().setTextColor(Color.BLACK);
        holder.chart1.getXAxis().setTextSize(7.5f);
        holder.chart1.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

        // The data is set after all the styling, and the 3000 ms y animation replays every time
        // the row is bound.
        holder.chart1.setData(BARDATA);
        holder.chart1.animateY(3000);
        holder.chart1.getLegend().setEnabled(false);
        holder.chart1.setDescription("");


    }

    // total number of rows
    @Override
    public int getItemCount() {
        Log.d("SIZE =>", "" + this._listDataHeader.size());
        return this._listDataHeader.size();
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {

        this.mClickListener = itemClickListener;
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        BarChart chart1;
        TextView title_header;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View view) {
            // Hands the adapter position to the listener set through setClickListener; if no
            // listener is set, the click is ignored.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so a pooled holder only ever
        // goes back to the position it was created for.
        return position;
    }

    /**
     * Resolves w3w to coordinates and opens them in a maps app; when Connection.isOnline() is
     * false it returns without a request or a message.
     */
    private void getTheLongAndLatFromW3w(String w3w) {


        final StringRequest stringRequest;
        new Connection(context);
        if (Connection.isOnline()) {
            // Uri.encode escapes the address, so spaces or slashes in it cannot break the query
            // string.
            stringRequest = new StringRequest(Request.Method.GET, "https://api.what3words.com/v2/forward?addr=" + Uri.encode(w3w) + "&key=YOUR_W3W_API_KEY&lang=en&format=json&display=full",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // If geometry, lat or lng is missing, or the reply is not JSON,
                                // the exception is swallowed and no map opens.
                                double latitude = new JSONObject(response).getJSONObject("geometry").getDouble("lat");
                                double longitude = new JSONObject(response).getJSONObject("geometry").getDouble("lng");
                                startMAP(latitude, longitude);
                            } catch (Exception e) {

                            }
                        }

                        private void startMAP(double latitude, double longitude) {


                            String uri = "geo:" + latitude + "," + longitude;
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                            // setPackage limits the intent to that one app; if the app is absent,
                            // startActivity throws and the catch in onResponse swallows the error.
                            intent.setPackage("com.google.android.apps.maps");
                            context.startActivity(intent);

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any Volley failure, such as a network or HTTP error, shows the
                    // no_location_register message instead.
                    Toast.makeText(context, context.getString(R.string.no_location_register), Toast.LENGTH_SHORT).show();
                }
            }) {
            };
            // The request runs asynchronously, and Volley calls the listeners above on the main
            // thread.
            AppController.getInstance().addToRequestQueue(stringRequest); // Add the request to the RequestQueue.


        }

    }
}
