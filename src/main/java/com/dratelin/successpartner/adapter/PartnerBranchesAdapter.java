/*
 * Shows partner branch offers in a RecyclerView, one card per PartnerBranches entry, with a title,
 * an HTML-formatted description and an arrow that depends on the entry's real-location flag. Rows
 * are inflated from row_success_partners_branches, their views are filled by the ViewBinder when
 * each ViewHolder is built, and onBindViewHolder copies the item's fields into them. A tap on a
 * row's card goes through the holder to the listener given to setClickListener, together with the
 * holder's adapter position.
 */
package com.dratelin.successpartner.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dratelin.successpartner.R;
import com.dratelin.successpartner.models.PartnerBranches;
import com.dratelin.successpartner.util.SessionManager;

import java.util.ArrayList;

public class PartnerBranchesAdapter extends RecyclerView.Adapter<PartnerBranchesAdapter.ViewHolder> {

    /**
     * Kept by reference, not copied; getItemCount and onBindViewHolder read it directly, so its
     * size at those calls decides how many rows exist.
     */
    private ArrayList<PartnerBranches> arrayListPartnerBranches;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private Context context;
    private String vendorId;
    private SessionManager auth;

    public PartnerBranchesAdapter(Context context, ArrayList<PartnerBranches> arrayListPartnerBranches, String vendorId) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.vendorId = vendorId;
        this.arrayListPartnerBranches = arrayListPartnerBranches;
        auth = new SessionManager(context, "Auth");
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public PartnerBranchesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.mInflater.inflate(R.layout.row_success_partners_branches, parent, false);
        return new PartnerBranchesAdapter.ViewHolder(view);
    }



    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        holder.textViewPartnerOffersName.setText(arrayListPartnerBranches.get(position).getTitle());
        // Every whole word "null" in the description is removed before the HTML is parsed; words
        // that only contain those letters stay. A null description throws here.
        holder.textViewPartnerOfferDetails.setText(Html.fromHtml(arrayListPartnerBranches.get(position).getDescription().replaceAll("\\bnull\\b", "")));
        // Only the exact string "0" hides the arrow; any other value, such as "1", "" or "false",
        // shows it, and a null flag throws NullPointerException.
        if (arrayListPartnerBranches.get(position).getIsRealLocation().equals("0") )
        holder.rightArrow.setVisibility(View.GONE);
        else
            holder.rightArrow.setVisibility(View.VISIBLE);



    }

    // total number of rows
    @Override
    public int getItemCount() {
        return arrayListPartnerBranches.size();
    }

    /**
     * Holds one branch row's views; the constructor binds them first and only then attaches the
     * click listener, since branchCardView is null before the bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        // bound by PartnerBranchesAdapter$ViewHolder$$ViewBinder
        AppCompatTextView textViewPartnerOffersName;
        AppCompatTextView textViewPartnerOfferDetails;
        AppCompatButton redeemButton;
        CardView branchCardView;
        ImageView rightArrow;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only the card itself is made clickable here; redeemButton gets no listener in this
            // class.
            branchCardView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // Taps made before setClickListener are ignored. getAdapterPosition returns
            // RecyclerView.NO_POSITION (-1) when the row has no current position, and that value
            // is passed on unchanged.
            if (mClickListener != null)
                mClickListener.onItemClick(view, getAdapterPosition());
        }


    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // receives clicks on a branch card
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
