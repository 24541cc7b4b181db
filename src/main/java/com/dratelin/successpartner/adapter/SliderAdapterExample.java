/*
 * Adapts a list of SliderItem objects to the auto image slider. onCreateViewHolder inflates one
 * page layout, SliderAdapterVH keeps that page's image view, and onBindViewHolder sets the item's
 * English name as content description and has Glide load the cover URL into it. The list passed in
 * is kept as the same reference, and getCount reads its size on each call.
 */
package com.dratelin.successpartner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dratelin.successpartner.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;

/**
 * Pages of the featured-partners slider: each page loads the partner's cover image
 * (image_slider_layout_item / image_view_background_slider), described by the partner's name.
 */
public class SliderAdapterExample extends SliderViewAdapter<SliderAdapterExample.SliderAdapterVH> {

    /**
     * Handed to Glide.with, which ties each image load to the lifecycle this context gives it.
     */
    private Context context;
    private ArrayList<SliderItem> mSliderItems;

    public SliderAdapterExample(Context context, ArrayList<SliderItem> sliderItems) {
        this.context = context;
        this.mSliderItems = sliderItems;
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, parent, false);
        return new SliderAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {
        // position must lie within the list; the slider takes the page count from getCount.
        SliderItem sliderItem = mSliderItems.get(position);
        viewHolder.imageViewBackground.setContentDescription(sliderItem.getName_eng());
        Glide.with(context).load(sliderItem.getCover_img_url()).into(viewHolder.imageViewBackground);
    }

    @Override
    public int getCount() {
        return mSliderItems.size();
    }

    public static class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        ImageView imageViewBackground;

        SliderAdapterVH(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.image_view_background_slider);
        }
    }
}
