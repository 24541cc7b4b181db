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
import com.dratelin.successpartner.models.Ads;
import com.dratelin.successpartner.util.ImageLoad;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Same as listOfAdsAdapter3 but uses the ads_list_row_nw_2 layout, sends no tracking event and
 * passes no success_partner_id to DetailsActivity.
 */
public class listOfAdsAdapter4 extends RecyclerView.Adapter<listOfAdsAdapter4.ViewHolder> {

    private ArrayList<Ads> adsArrayList;
    private LayoutInflater mInflater;
    private Context context;
    private ItemClickListener mClickListener;


    // data is passed into the constructor
    public listOfAdsAdapter4(Context context, ArrayList<Ads> adsArrayList) {
        this.mInflater = LayoutInflater.from(context);
        this.adsArrayList = adsArrayList;
        this.context = context;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.ads_list_row_nw_2, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Whole days from date1 to date2, truncated toward zero and negative if date2 is earlier; a
     * date that does not parse (null, empty or another format) gives 0.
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
        long diffDays = diff / (24 * 60 * 60 * 1000);
        return diffDays;

    }

    // binds the data to each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Date current = new Date();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        String CurrentDate = format.format(current);
        String ResultofBetween;
        // Days from today to the ad's end date; more than 99 shows as "99+".
        if (Daybetween(CurrentDate, adsArrayList.get(position).getDate(), "yyyy-MM-dd") > 99) {
            ResultofBetween = "99+";
        } else {
            ResultofBetween = String.valueOf(Daybetween(CurrentDate, adsArrayList.get(position).getDate(), "yyyy-MM-dd"));
        }

        holder.textView4.setText(ResultofBetween + " " + context.getString(R.string.days));

        holder.adsTitle.setText(adsArrayList.get(position).getTitle());
        holder.adsDate.setText(adsArrayList.get(position).getBody());
        // The constructor sets up the load and the static call performs it; keep the order.
        new ImageLoad(context, adsArrayList.get(position).getImage(), holder.adsImage);
        ImageLoad.loadImageByUrlFullAds();

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return adsArrayList.size();
    }

    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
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
            // Replaces the holder's own onClick, so mClickListener never fires on a row tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, DetailsActivity.class).putExtra("type", "ads")
                    .putExtra("title", adsArrayList.get(getAdapterPosition()).getTitle())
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
        // Each position gets its own view type, which stops recycling between rows.
        return position;
    }
}
