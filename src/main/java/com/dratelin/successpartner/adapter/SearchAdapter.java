package com.dratelin.successpartner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dratelin.successpartner.R;
import com.dratelin.successpartner.models.SearchHistory;
import com.dratelin.successpartner.viewmodels.SearchViewModel;

import java.util.List;

/**
 * Shows search history rows taken once from the view model at construction; later history changes
 * are not picked up without a new adapter.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
    private List<SearchHistory> arraySearchHistory;
private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private Context context;


    // data is passed into the constructor
    public SearchAdapter(Context context, SearchViewModel searchViewModel) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        // The list is held by reference, so its size and contents at bind time decide what is
        // shown.
        arraySearchHistory=searchViewModel.getAllHistory();
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_activity_search, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.textViewSearchText.setText(arraySearchHistory.get(position).getText());
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return arraySearchHistory.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageViewSearchClose;
        TextView textViewSearchText;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);

            // Tapping the close icon currently does nothing; a row tap goes to onClick below.
            imageViewSearchClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be NO_POSITION (-1) while layout is pending, and that value
            // is passed through unchanged.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // implemented by the caller to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Returning the position as the view type gives every row a separate type, so RecyclerView
     * never recycles a holder from one row into another.
     */
    @Override
    public int getItemViewType(int position) {

        // each row gets its own view type
        return position;
    }
}
