/*
 * Adapts a list of OfferScore entries to rows for a list-style view. getCount follows the list's
 * size, and getView builds the row for a position. It fills the comment and discount text and
 * picks a colored circle from the entry's class. Rows come from items_layout_3 and are wired to
 * their views through ButterKnife in ViewHolder.
 */
package com.dratelin.successpartner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratelin.successpartner.R;
import com.dratelin.successpartner.models.OfferScore;

import java.util.ArrayList;

/**
 * Lists offer scores in a plain ListView-style adapter; every call to getView makes a fresh
 * row, so convertView is never reused.
 */
public class ScoreOffersAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list itself is kept, not a copy, so getCount reflects changes made to it later.
     */
    private ArrayList<OfferScore> offerScores;
    private LayoutInflater layoutInflater;

    public ScoreOffersAdapter(Context context, ArrayList<OfferScore> offerScores) {
        this.context = context;
        this.offerScores = offerScores;
        layoutInflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return offerScores.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the row index as a boxed Integer rather than the OfferScore; read offerScores
        // directly for the entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;


        // Only type "1" entries get a row inflated; any other type gets an empty view, so no
        // recycled row of another offer shows in its place.
        if (offerScores.get(position).getType().equalsIgnoreCase("1")) {
            // Passing the parent with attach set to false lets the layout take the parent's layout
            // params while leaving attachment to the list.
            view = layoutInflater.inflate(R.layout.items_layout_3, viewGroup, false);
            holder = new ViewHolder(view);
            holder.comment.setText(offerScores.get(position).getComment());
            holder.discount.setText(offerScores.get(position).getDiscount());

            // Class names are matched after lowercasing, so "Gold" picks circle_gold; any unlisted
            // class, such as "bronze", falls back to the same green circle as "green".
            switch (offerScores.get(position).getClasso().toLowerCase()) {
                case "silver":
                    holder.scoreColor.setImageResource(R.drawable.circle_silver);
                    break;
                case "gold":
                    holder.scoreColor.setImageResource(R.drawable.circle_gold);
                    break;
                case "diamond":
                    holder.scoreColor.setImageResource(R.drawable.circle_diamond);
                    break;
                case "green":
                    holder.scoreColor.setImageResource(R.drawable.circle_green);
                    break;
                case "platinum":
                    holder.scoreColor.setImageResource(R.drawable.circle_plat);
                    break;
                default:
                    holder.scoreColor.setImageResource(R.drawable.circle_green);
                    break;
            }
        } else {
            view = new View(context);
        }
        return view;
    }

    static class ViewHolder {
        TextView classType;
        TextView discount;
        TextView comment;
        ImageView scoreColor;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
