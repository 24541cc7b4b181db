/*
 * Lists ads as rows of image, title and date in a RecyclerView and opens DetailsActivity for the
 * tapped ad. The constructor keeps the caller's list and context. onBindViewHolder fills the texts
 * and hands the image URL and target view to ImageLoad. The row's tap listener reads the list at
 * the holder's current position to build the details intent.
 */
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

import java.util.ArrayList;

public class listOfAdsAdapter extends RecyclerView.Adapter<listOfAdsAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private ArrayList<Ads> adsArrayList;
    private Context context;

    /**
     * The inflater and the kept context come from the same caller context; the context also starts
     * DetailsActivity on a tap.
     */
    public listOfAdsAdapter(Context context, ArrayList<Ads> adsArrayList) {
        this.mInflater = LayoutInflater.from(context);
        this.adsArrayList = adsArrayList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        // Every view type inflates the same row layout; the type only keeps holders apart by
        // position.
        View view = mInflater.inflate(R.layout.ads_list_row, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {

        viewHolder.adsTitle.setText(adsArrayList.get(i).getTitle());
        viewHolder.adsDate.setText(adsArrayList.get(i).getDate());


        // A new ImageLoad is made on each bind with this ad's image and the holder's image view,
        // and loadImageByUrlFullAds performs the load.
        ImageLoad imageLoad = new ImageLoad(context, adsArrayList.get(i).getImage(), viewHolder.adsImage);
        imageLoad.loadImageByUrlFullAds();

    }

    @Override
    public int getItemCount() {
        // Row count follows the held list, which is the caller's list by reference.
        return adsArrayList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView adsImage;
        TextView adsTitle;
        TextView adsDate;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                   // The intent tags the request with type "ads" and passes the ad's title and id,
                   // read at getAdapterPosition() when the tap happens.
                   context.startActivity(new Intent(context,DetailsActivity.class).putExtra("type", "ads")
                              .putExtra("title", adsArrayList.get(getAdapterPosition()).getTitle())
                   .putExtra("id",adsArrayList.get(getAdapterPosition()).getId()));
                }
            });
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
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
