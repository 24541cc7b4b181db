package com.dratelin.successpartner.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dratelin.successpartner.R;
import com.dratelin.successpartner.activites.DetailsActivity;
import com.dratelin.successpartner.application.AppController;
import com.dratelin.successpartner.models.Ads;
import com.dratelin.successpartner.util.ImageLoad;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Shows a list of ads, one row each, with title, body, image and a day count; tapping a row opens
 * DetailsActivity for that ad.
 */
public class listOfAdsAdapter3 extends RecyclerView.Adapter<listOfAdsAdapter3.ViewHolder> {

    private ArrayList<Ads> adsArrayList;
    private LayoutInflater mInflater;
    private Context context;
    private listOfAdsAdapter3.ItemClickListener mClickListener;


    // data is passed into the constructor
    public listOfAdsAdapter3(Context context, ArrayList<Ads> adsArrayList) {
        this.mInflater = LayoutInflater.from(context);
        this.adsArrayList = adsArrayList;
        this.context = context;
    }

    // inflates the row layout from xml when needed
    @Override
    public listOfAdsAdapter3.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.ads_list_row_nw, parent, false);
        return new listOfAdsAdapter3.ViewHolder(view);
    }

    // binds the data to each row
    @Override
    public void onBindViewHolder(listOfAdsAdapter3.ViewHolder holder, int position) {
        Date current = new Date();

        // The default locale formats today, while Daybetween parses with Locale.ENGLISH; the two
        // strings must agree for "yyyy-MM-dd" to parse back.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        String CurrentDate = format.format(current);
        String ResultofBetween;
        // Days from today to the ad's end date; more than 99 shows as "99+".
        long days = Daybetween(CurrentDate, adsArrayList.get(position).getDate(), "yyyy-MM-dd");
        ResultofBetween = days > 99 ? "99+" : String.valueOf(days);


        holder.textView4.setText(ResultofBetween + " " + context.getString(R.string.days));

        holder.adsTitle.setText(adsArrayList.get(position).getTitle());
        holder.adsDate.setText(adsArrayList.get(position).getBody());
        // ImageLoad is given its context, URL and target view by this constructor, and the
        // following static call then does the loading, so the two lines must stay in this order.
        new ImageLoad(context, adsArrayList.get(position).getImage(), holder.adsImage);
        ImageLoad.loadImageByUrlFullAds();
    }

    /**
     * Returns whole days from date1 to date2, truncated toward zero, so it is negative when date2
     * is earlier. A date that does not parse (null, empty or another format) gives 0.
     */
    public long Daybetween(String date1, String date2, String dateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        Date d1 = null;
        Date d2 = null;


        try {
            d1 = sdf.parse(date1);
            d2 = sdf.parse(date2);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        long diff = d2.getTime() - d1.getTime();
        // 86,400,000 ms per day; the product fits in int. A day with a daylight-saving shift can
        // be an hour short and count as one day fewer.
        long diffDays = diff / (24 * 60 * 60 * 1000);
        return diffDays;

    }


    // total number of rows
    @Override
    public int getItemCount() {
        return adsArrayList.size();
    }

    // allows clicks events to be caught
    void setClickListener(listOfAdsAdapter3.ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView adsImage;
        TextView adsTitle;
        TextView adsDate;
        TextView textView4;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // This listener replaces the ViewHolder itself as the click handler, so onClick below
            // and mClickListener are never reached from a row tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition can be NO_POSITION (-1) while the row is being removed or
                    // the list changes, and get(-1) would then throw.
                    AppController.getInstance().trackEvent("Ads", "Open", adsArrayList.get(getAdapterPosition()).getTitle());
                    context.startActivity(new Intent(context, DetailsActivity.class).putExtra("type", "ads")
                    .putExtra("title", adsArrayList.get(getAdapterPosition()).getTitle())
                            .putExtra("success_partner_id", adsArrayList.get(getAdapterPosition()).getSuccess_partner_id())
                    .putExtra("id", adsArrayList.get(getAdapterPosition()).getId()));


                }
            });
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null)
                mClickListener.onItemClick(view, getAdapterPosition());
        }


    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so rows are never recycled
        // across positions and a new holder is built for each one.
        return position;
    }
}
