// Stand-in for smarteist AutoImageSlider (com.github.smarteist:autoimageslider, JitPack only): not
// served by any registry here. Only what the app's SliderAdapterExample and SliderView's callers use.
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

/** Supplies the slider's pages: a count, a view holder per page and the binding of a position. */
public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {
    public abstract int getCount();

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    @SuppressWarnings("unchecked")
    void bind(ViewHolder holder, int position) {
        onBindViewHolder((VH) holder, position);
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
