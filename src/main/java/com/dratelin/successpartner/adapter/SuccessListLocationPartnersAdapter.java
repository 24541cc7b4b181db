/*
 * Shows partner rows in a RecyclerView owned by a fragment. Each bind fills the name, a shortened
 * HTML description and the cover image, dims disabled partners, and chooses the gold or diamond
 * level badge. That choice depends on the partner's score level, enabled flag and vendor, plus the
 * session's class title. A row tap goes first to the optional ItemClickListener and then, for
 * enabled partners, opens DetailsActivitySP through the fragment. updateList swaps the backing
 * list and clear empties it, each followed by a full refresh.
 */
package com.dratelin.successpartner.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dratelin.successpartner.R;
import com.dratelin.successpartner.activites.DetailsActivitySP;
import com.dratelin.successpartner.models.Partner;
import com.dratelin.successpartner.util.ImageLoad;
import com.dratelin.successpartner.util.SessionManager;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;

public class SuccessListLocationPartnersAdapter extends RecyclerView.Adapter<SuccessListLocationPartnersAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Holds the list passed in, not a copy, so clear() also empties the caller's list.
     */
    private ArrayList<Partner> arrayListPartners;
    private ItemClickListener mClickListener;
    private Context context;
    /**
     * Kept so startActivityForResult is called on the fragment and the result is delivered to the
     * fragment's onActivityResult rather than the activity's.
     */
    private Fragment fragment;
    /**
     * Read from the "Auth" session store for the classTitle value compared in onBindViewHolder.
     */
    private SessionManager sessionManager;

    // data is passed into the constructor
    public SuccessListLocationPartnersAdapter(Fragment fragment, ArrayList<Partner> data) {
        // requireContext throws if the fragment is not attached, so the adapter must be built
        // while it is.
        this.mInflater = LayoutInflater.from(fragment.requireContext());
        this.arrayListPartners = data;
        this.context = fragment.requireContext();
        this.fragment = fragment;
        sessionManager = new SessionManager(context, "Auth");
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_success_partners, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.textViewPartnerName.setText(arrayListPartners.get(position).getName_eng());


        // Descriptions over 40 characters keep their first 40 plus "...", so a 55-character text
        // shows as 43 characters. The count includes any HTML markup, since the cut happens before
        // Html.fromHtml parses it.
        if (arrayListPartners.get(position).getDescription().length() > 40) {
            String viewMoreDes = arrayListPartners.get(position).getDescription().substring(0, 40) + "...";
            holder.textViewPartnerDescription.setText(Html.fromHtml(viewMoreDes));
        } else {
            String des = arrayListPartners.get(position).getDescription();
            holder.textViewPartnerDescription.setText(Html.fromHtml(des));
        }


        ImageLoad imageLoad = new ImageLoad(context, arrayListPartners.get(position).getCover_img_url(), holder.imageViewPartnerCover);
        imageLoad.loadImageByUrlFullAds();


        // The enabled flag is a string: only "false", in any case, takes the dimmed path, and any
        // other value, such as "" or "yes", is shown at full opacity.
        if (arrayListPartners.get(position).getEnabled().equalsIgnoreCase("false")) {
            holder.imageViewPartnerCover.setAlpha(0.4f);
            holder.imageViewPartnerDisabledCover.setVisibility(View.GONE);
            holder.imageViewPartnerDisabledCover.setVisibility(View.GONE);
            holder.shadowLayout.setVisibility(View.VISIBLE);

            // Within this path the enabled flag is already "false", so score level "2" or "3"
            // always makes the badge visible before its gold or diamond background and text are
            // set.
            if (arrayListPartners.get(position).getScore_level().equalsIgnoreCase("2")) {
                if (arrayListPartners.get(position).getEnabled().equalsIgnoreCase("false")) {
                    holder.partner_level.setVisibility(View.VISIBLE);
                } else if (arrayListPartners.get(position).getVendor().equalsIgnoreCase("2")) {
                    holder.partner_level.setVisibility(View.GONE);
                }

                holder.partner_level.setBackgroundDrawable(context.getDrawable(R.drawable.ic_gold_badge));
                holder.partner_level.setText(context.getString(R.string.gold_member));
            } else if (arrayListPartners.get(position).getScore_level().equalsIgnoreCase("3")) {
                if (arrayListPartners.get(position).getEnabled().equalsIgnoreCase("false")) {
                    holder.partner_level.setVisibility(View.VISIBLE);
                } else if (arrayListPartners.get(position).getVendor().equalsIgnoreCase("2")) {
                    holder.partner_level.setVisibility(View.GONE);
                }
                holder.partner_level.setBackgroundDrawable(context.getDrawable(R.drawable.ic_diamond_badge));
                holder.partner_level.setText(context.getString(R.string.diamond_member));
            } else if (arrayListPartners.get(position).getVendor().equalsIgnoreCase("2")) {
                holder.partner_level.setVisibility(View.GONE);
            }

        } else {
            // Alpha is reset to 1 because a holder can be rebound after an earlier bind dimmed it.
            holder.imageViewPartnerCover.setAlpha(1f);
            holder.imageViewPartnerDisabledCover.setVisibility(View.GONE);
            holder.shadowLayout.setVisibility(View.VISIBLE);

            if (arrayListPartners.get(position).getScore_level().equalsIgnoreCase("2")) {
                if (arrayListPartners.get(position).getEnabled().equalsIgnoreCase("false")) {
                    holder.partner_level.setVisibility(View.VISIBLE);
                } else if (sessionManager.getSessionByKey("classTitle").equals("ذهبي")) {
                    holder.partner_level.setVisibility(View.VISIBLE);
                } else if (arrayListPartners.get(position).getVendor().equalsIgnoreCase("2")) {
                    holder.partner_level.setVisibility(View.GONE);
                }

                holder.partner_level.setBackgroundDrawable(context.getDrawable(R.drawable.ic_gold_badge));
                holder.partner_level.setText(context.getString(R.string.gold_member));
            } else if (arrayListPartners.get(position).getScore_level().equalsIgnoreCase("3")) {
                if (arrayListPartners.get(position).getEnabled().equalsIgnoreCase("false")) {
                    holder.partner_level.setVisibility(View.VISIBLE);
                } else if (sessionManager.getSessionByKey("classTitle").equals("ماسي")) {
                    holder.partner_level.setVisibility(View.VISIBLE);
                } else if (arrayListPartners.get(position).getVendor().equalsIgnoreCase("2")) {
                    holder.partner_level.setVisibility(View.GONE);

                }
                holder.partner_level.setBackgroundDrawable(context.getDrawable(R.drawable.ic_diamond_badge));
                holder.partner_level.setText(context.getString(R.string.diamond_member));
            } else if (arrayListPartners.get(position).getVendor().equalsIgnoreCase("2")) {
                holder.partner_level.setVisibility(View.GONE);
            }
        }


        // Store type "1" shows the type label; otherwise INVISIBLE hides it but keeps its space,
        // so the row layout does not shift.
        if (arrayListPartners.get(position).getStore_type().equalsIgnoreCase("1")) {
            holder.partner_type.setVisibility(View.VISIBLE);
        } else {
            holder.partner_type.setVisibility(View.INVISIBLE);
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return arrayListPartners.size();
    }

    /**
     * Replaces the backing reference with the given list and redraws all rows; the old list is
     * left as it was.
     */
    public void updateList(ArrayList<Partner> data) {
        this.arrayListPartners = data;
        notifyDataSetChanged();
    }

    public void clear() {
        // Empties the backing list in place, which is also the list the caller handed in, then
        // redraws to show zero rows.
        arrayListPartners.clear();
        notifyDataSetChanged();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageViewPartnerCover;
        ImageView imageViewPartnerDisabledCover;
        TextView textViewPartnerName;
        TextView textViewPartnerDescription;
        TextView partner_type;
        AppCompatTextView partner_level;
        ImageView shadowLayout;
        ShimmerFrameLayout container;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Binding must come first, because container is only filled by ButterKnife.bind; each
            // new holder then starts its shimmer here.
            container.startShimmer();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A row tapped while an update is pending has no position, and does nothing.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The listener hears about every tap, enabled or not, before the enabled check
                    // decides whether to open details.
                    ViewHolder.this.onClick(view);
                    // Only an enabled flag of "true", in any case, opens the details screen; a
                    // disabled or otherwise-valued partner stops after notifying the listener.
                    if (arrayListPartners.get(getAdapterPosition()).getEnabled().equalsIgnoreCase("true")) {
                        // The extras carry the English name, the vendor reference as "id", the
                        // store type and the vendor. The fragment receives the result under
                        // DetailsActivitySP.DETAILS_SCREEN_REQUEST_CODE.
                        fragment.startActivityForResult(new Intent(context, DetailsActivitySP.class)
                                .putExtra("pname", arrayListPartners.get(getAdapterPosition()).getName_eng())
                                .putExtra("id", arrayListPartners.get(getAdapterPosition()).getVendorRefrence())
                                .putExtra("type", arrayListPartners.get(getAdapterPosition()).getStore_type())
                                .putExtra("vendor", arrayListPartners.get(getAdapterPosition()).getVendor()), DetailsActivitySP.DETAILS_SCREEN_REQUEST_CODE);

                    }


                }
            });
        }

        @Override
        public void onClick(View view) {
            // Reports the holder's current adapter position, which can differ from the position it
            // was bound at after inserts or removals.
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
     * Because every position is its own view type, the recycled-view pool only hands a holder back
     * to the same type index, so holders are not shared between positions. For example, position 3
     * asks for type 3, and onCreateViewHolder ignores the type and inflates the same row layout.
     */
    @Override
    public int getItemViewType(int position) {

        // each row gets its own view type
        return position;
    }

}
