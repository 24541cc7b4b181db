/*
 * Shows partners in a RecyclerView list and lets the user open a partner's details or toggle it as
 * a favourite. onCreateViewHolder inflates a row whose ViewHolder is filled by ButterKnife.
 * onBindViewHolder styles the row from the Partner at that position: description, cover, enabled
 * flag, score level, vendor, store type and favourite flag. The holder's listeners send taps
 * either to DetailsActivitySP through the fragment or to makeFavouritesRequest. On a reply with a
 * message, that request flips the partner's is_favorite in the shared list and asks the fragment
 * to reload with the saved search text and category ids.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dratelin.successpartner.R;
import com.dratelin.successpartner.activites.DetailsActivitySP;
import com.dratelin.successpartner.application.AppController;
import com.dratelin.successpartner.fragments.SuccessPartnerFragment;
import com.dratelin.successpartner.models.Partner;
import com.dratelin.successpartner.util.ImageLoad;
import com.dratelin.successpartner.util.SessionManager;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All Partner flags are compared as strings, such as "true" or "false" for enabled and "0" or
 * another value for is_favorite and vendor.
 */
public class SuccessPartnersAdapter extends RecyclerView.Adapter<SuccessPartnersAdapter.ViewHolder> {

    /**
     * This is the very list object the caller passed in, not a copy: clear() empties the caller's
     * list too, and makeFavouritesRequest changes its Partner entries in place.
     */
    private ArrayList<Partner> arrayListPartners;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private Context context;
    /**
     * Starts the details screen so that its result comes back to the fragment, and supplies
     * getPartnersList for the reload after a favourite change.
     */
    private SuccessPartnerFragment fragment;
    private SessionManager sessionManager;
    String searchText;
    String catId;
    String subCatId;

    // data is passed into the constructor
    public SuccessPartnersAdapter(SuccessPartnerFragment successPartnerFragment, ArrayList<Partner> arrayListPartners, String searchText, String catId, String subCatId) {
        // requireContext throws when the fragment is not attached, so the adapter must be built
        // while the fragment has a context.
        this.mInflater = LayoutInflater.from(successPartnerFragment.requireContext());
        this.arrayListPartners = arrayListPartners;
        this.context = successPartnerFragment.requireContext();
        this.fragment = successPartnerFragment;
        // The session store named "Auth" supplies the user's class title for showing the level
        // badge, and the auth and network headers for the favourite request.
        this.sessionManager = new SessionManager(this.context, "Auth");
        // searchText, catId and subCatId are kept only to repeat the current list query after a
        // favourite change.
        this.searchText = searchText;
        this.catId = catId;
        this.subCatId = subCatId;
    }

    // inflates the row layout from xml when needed
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_success_partners, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Returning the position gives every row its own view type. A holder is then never borrowed
     * from another position, so state left by one position's binding does not reach a different
     * position's row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    // binds the data to the Views in each row
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The Partner at this position is looked up again for every field rather than kept in a
        // local variable.
        holder.textViewPartnerName.setText(arrayListPartners.get(position).getName_eng());
        try {
            // Descriptions longer than 40 characters are cut to their first 40 plus "...", then
            // Html.fromHtml renders any markup. For example, 55 characters become 43. Descriptions
            // of 40 characters or fewer are rendered whole.
            if (arrayListPartners.get(position).getDescription().length() > 40) {
                String shortDescription = arrayListPartners.get(position).getDescription().substring(0, 40) + "...";
                holder.textViewPartnerDescription.setText(Html.fromHtml(shortDescription));
            } else {
                String longDes = arrayListPartners.get(position).getDescription();
                holder.textViewPartnerDescription.setText(Html.fromHtml(longDes));
            }
        } catch (Exception e) {
            // Any exception in the block, such as one from a null description, leaves the
            // description empty instead of stopping the bind.
            holder.textViewPartnerDescription.setText("");

        }
        // ImageLoad receives this row's cover URL and cover ImageView before the static
        // loadImageByUrlFullAds call, which takes no arguments of its own.
        new ImageLoad(context, arrayListPartners.get(position).getCover_img_url(), holder.imageViewPartnerCover);
        ImageLoad.loadImageByUrlFullAds();

        // For a disabled partner (enabled "false"), the cover is dimmed to 40% opacity and the
        // shadow is shown; the score level then picks the badge.
        if (arrayListPartners.get(position).getEnabled().equalsIgnoreCase("false")) {
            holder.imageViewPartnerCover.setAlpha(0.4f);
            holder.imageViewPartnerDisabledCover.setVisibility(View.GONE);
            holder.imageViewPartnerDisabledCover.setVisibility(View.GONE);
            holder.shadowLayout.setVisibility(View.VISIBLE);

            // Score level "2" sets the gold badge, the gold member label and the un-enabled
            // favourite icon. Inside this branch enabled is "false", so the level views are made
            // visible.
            if (arrayListPartners.get(position).getScore_level().equalsIgnoreCase("2")) {

                if (arrayListPartners.get(position).getEnabled().equalsIgnoreCase("false")) {
                    holder.partner_level.setVisibility(View.VISIBLE);
                    holder.frameLayoutLevel.setVisibility(View.VISIBLE);
                } else if (arrayListPartners.get(position).getVendor().equalsIgnoreCase("2")) {
                    holder.partner_level.setVisibility(View.GONE);
                    holder.frameLayoutLevel.setVisibility(View.GONE);
                }
                holder.imageViewLevelBackground.setBackgroundDrawable(context.getDrawable(R.drawable.ic_gold_badge));
                holder.partner_level.setText(context.getString(R.string.gold_member));
                holder.imageViewFavourites.setBackgroundDrawable(context.getDrawable(R.drawable.ic_un_enabled_fav));
            } else if (arrayListPartners.get(position).getScore_level().equalsIgnoreCase("3")) {

                if (arrayListPartners.get(position).getEnabled().equalsIgnoreCase("false")) {
                    holder.partner_level.setVisibility(View.VISIBLE);
                    holder.frameLayoutLevel.setVisibility(View.VISIBLE);
                } else if (arrayListPartners.get(position).getVendor().equalsIgnoreCase("2")) {
                    holder.partner_level.setVisibility(View.GONE);
                    holder.frameLayoutLevel.setVisibility(View.GONE);
                }
                holder.imageViewLevelBackground.setBackgroundDrawable(context.getDrawable(R.drawable.ic_diamond_badge));
                holder.partner_level.setText(context.getString(R.string.diamond_member));
                holder.imageViewFavourites.setBackgroundDrawable(context.getDrawable(R.drawable.ic_un_enabled_fav));

            } else {
                holder.shadowLayout.setVisibility(View.GONE);
                if (arrayListPartners.get(position).getVendor().equalsIgnoreCase("2")) {
                    holder.partner_level.setVisibility(View.GONE);
                    holder.frameLayoutLevel.setVisibility(View.GONE);
                }
            }
        } else {
            // An enabled partner keeps the cover fully opaque and shows the shadow. For levels "2"
            // and "3", the level views are shown when the session's class title equals the literal
            // tested for that level. Otherwise they are hidden for vendor "2".
            holder.imageViewPartnerCover.setAlpha(1f);
            holder.imageViewPartnerDisabledCover.setVisibility(View.GONE);
            holder.shadowLayout.setVisibility(View.VISIBLE);
            if (arrayListPartners.get(position).getScore_level().equalsIgnoreCase("2")) {

                if (arrayListPartners.get(position).getEnabled().equalsIgnoreCase("false")) {
                    holder.partner_level.setVisibility(View.VISIBLE);
                    holder.frameLayoutLevel.setVisibility(View.VISIBLE);
                } else if (sessionManager.getSessionByKey("classTitle").equals("ذهبي")) {
                    holder.partner_level.setVisibility(View.VISIBLE);
                    holder.frameLayoutLevel.setVisibility(View.VISIBLE);
                } else if (arrayListPartners.get(position).getVendor().equalsIgnoreCase("2")) {
                    holder.partner_level.setVisibility(View.GONE);
                    holder.frameLayoutLevel.setVisibility(View.GONE);
                }
                holder.imageViewLevelBackground.setBackgroundDrawable(context.getDrawable(R.drawable.ic_gold_badge));
                holder.partner_level.setText(context.getString(R.string.gold_member));
                holder.imageViewFavourites.setBackgroundDrawable(context.getDrawable(R.drawable.ic_un_enabled_fav));
            } else if (arrayListPartners.get(position).getScore_level().equalsIgnoreCase("3")) {
                if (arrayListPartners.get(position).getEnabled().equalsIgnoreCase("false")) {
                    holder.partner_level.setVisibility(View.VISIBLE);
                    holder.frameLayoutLevel.setVisibility(View.VISIBLE);
                } else if (sessionManager.getSessionByKey("classTitle").equals("ماسي")) {
                    holder.partner_level.setVisibility(View.VISIBLE);
                    holder.frameLayoutLevel.setVisibility(View.VISIBLE);
                } else if (arrayListPartners.get(position).getVendor().equalsIgnoreCase("2")) {
                    holder.partner_level.setVisibility(View.GONE);
                    holder.frameLayoutLevel.setVisibility(View.GONE);
                }

                holder.imageViewLevelBackground.setBackgroundDrawable(context.getDrawable(R.drawable.ic_diamond_badge));
                holder.partner_level.setText(context.getString(R.string.diamond_member));
                holder.imageViewFavourites.setBackgroundDrawable(context.getDrawable(R.drawable.ic_un_enabled_fav));

            } else {
                // With any other level, vendor "2" hides the level label, its frame and the
                // shadow; other vendors leave those views as they were.
                if (arrayListPartners.get(position).getVendor().equalsIgnoreCase("2")) {
                    holder.partner_level.setVisibility(View.GONE);
                    holder.frameLayoutLevel.setVisibility(View.GONE);
                    holder.shadowLayout.setVisibility(View.GONE);
                }
            }

        }
        // Store type "1" shows the partner_type label. Any other value makes it INVISIBLE, which,
        // unlike GONE, keeps its space in the layout.
        if (arrayListPartners.get(position).getStore_type().equalsIgnoreCase("1")) {
            holder.partner_type.setVisibility(View.VISIBLE);
        } else {
            holder.partner_type.setVisibility(View.INVISIBLE);
        }


        // Only enabled rows take the favourite icon from is_favorite: "0" shows the empty icon and
        // any other value the filled one. Disabled rows keep whatever icon the level branches set.
        if (arrayListPartners.get(position).getEnabled().equalsIgnoreCase("true")) {
            if (arrayListPartners.get(position).getIs_favorite().equalsIgnoreCase("0")) {
                holder.imageViewFavourites.setBackgroundDrawable(context.getDrawable(R.drawable.ic_un_enabled_fav));
            } else {
                holder.imageViewFavourites.setBackgroundDrawable(context.getDrawable(R.drawable.ic_fav));
            }
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // Reads the size of the current list, so after clear() or updateList the row count follows
        // the new contents on the next layout.
        return arrayListPartners.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * ButterKnife.bind in the constructor fills these fields from the ids in
         * row_success_partners. They are package-private so the binder class in this package can
         * assign them.
         */
        ImageView imageViewPartnerCover, imageViewPartnerDisabledCover, shadowLayout, imageViewFavourites;
        TextView textViewPartnerName;
        TextView textViewPartnerDescription;
        TextView partner_type;
        AppCompatTextView partner_level;
        ShimmerFrameLayout container;
        ConstraintLayout imageViewLevelBackground;
        ConstraintLayout frameLayoutLevel;


        ViewHolder(View itemView) {
            super(itemView);
            // Has to run before container is used on the next line, since every view field stays
            // null until bound.
            ButterKnife.bind(this, itemView);
            // The shimmer starts once when the holder is created, not on each bind.
            container.startShimmer();
            // A row tap first notifies mClickListener through onClick, then opens the details
            // screen only for an enabled partner.
            itemView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    // getAdapterPosition() is NO_POSITION (-1) while an update is pending, and such
                    // a tap does nothing.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    ViewHolder.this.onClick(v);
                    if (arrayListPartners.get(getAdapterPosition()).getEnabled().equalsIgnoreCase("true")) {
                        // Started from the fragment with DETAILS_SCREEN_REQUEST_CODE, so the
                        // result is delivered to the fragment. The extras carry the name, the
                        // vendor reference under "id", the store type and the vendor.
                        fragment.startActivityForResult(new Intent(context, DetailsActivitySP.class)
                                        .putExtra("pname", arrayListPartners.get(getAdapterPosition()).getName_eng())
                                        .putExtra("id", arrayListPartners.get(getAdapterPosition()).getVendorRefrence())
                                        .putExtra("type", arrayListPartners.get(getAdapterPosition()).getStore_type())
                                        .putExtra("vendor", arrayListPartners.get(getAdapterPosition()).getVendor()),
                                DetailsActivitySP.DETAILS_SCREEN_REQUEST_CODE);
                    }
                }
            });
            // Favourite taps on disabled partners are ignored. The tapped icon view is passed on
            // so the reply can change its background directly.
            imageViewFavourites.setOnClickListener(view -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                if (arrayListPartners.get(getAdapterPosition()).getEnabled().equalsIgnoreCase("true")) {
                    // The position is read at tap time and used later in the reply callback to
                    // find the Partner to update.
                    makeFavouritesRequest(arrayListPartners.get(getAdapterPosition()).getVendorRefrence(), getAdapterPosition(), view);
                }
            });
        }


        /**
         * Called from itemView's anonymous listener above, so mClickListener hears each tap on a
         * placed row.
         */
        @Override
        public void onClick(View view) {
            // With no listener set through setClickListener, only the detail-opening code handles
            // the tap.
            if (mClickListener != null)
                mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // replaces the shown list and refreshes the rows
    public void updateList(ArrayList<Partner> newList) {
        // Keeps the given list itself and redraws every row, since no finer change notification is
        // sent.
        arrayListPartners = newList;
        notifyDataSetChanged();
    }

    public void clear() {
        // Empties the current list object in place, which is also the list the caller handed to
        // the constructor or to updateList.
        arrayListPartners.clear();
        notifyDataSetChanged();
    }

    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        // Package-private, so only code in this package can register the listener.
        this.mClickListener = itemClickListener;
    }

    // implemented by the listener to respond to click events
    public interface ItemClickListener {
        /**
         * position is the holder's adapter position at the moment of the tap.
         */
        void onItemClick(View view, int position);
    }

    /**
     * Posts partner_id to toggle the favourite. The icon and toast are chosen from the is_favorite
     * value held before the request, which the reply then flips until the refetch.
     */
    public void makeFavouritesRequest(String partnerID, final int position, final View v) {
        // Volley posts to the favourite endpoint, whose query carries an access_token parameter.
        // The first lambda handles the reply. The error lambda only shows the error message in a
        // toast and changes no state.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://inspire.example//InspirePartners/favorite?access_token=YOUR_ACCESS_TOKEN", response -> {
            //here where we will get the response
            try {
                // The value is discarded. getString throws JSONException when the reply is not a
                // JSON object or has no "message", and the catch then skips both the icon change
                // and the reload.
                new JSONObject(response).getString("message");
                // Toggles from the stored flag. "0" becomes "1" with the filled icon and the added
                // toast; any other value becomes "0" with the empty icon and the removed toast.
                if (arrayListPartners.get(position).getIs_favorite().equalsIgnoreCase("0")) {
                    v.setBackgroundDrawable(context.getDrawable(R.drawable.ic_fav));
                    arrayListPartners.get(position).setIs_favorite("1");
                    Toast.makeText(context, context.getString(R.string.toast_fav_add), Toast.LENGTH_SHORT).show();

                } else {
                    v.setBackgroundDrawable(context.getDrawable(R.drawable.ic_un_enabled_fav));
                    arrayListPartners.get(position).setIs_favorite("0");
                    Toast.makeText(context, context.getString(R.string.toast_fav_delete), Toast.LENGTH_SHORT).show();

                }
                // Asks the fragment for a fresh list with the arguments 1 and 10, plus the search
                // text and category ids saved at construction.
                fragment.getPartnersList(1, 10, searchText, catId, subCatId);

            } catch (JSONException error) {
                error.printStackTrace();
            }
        }, (VolleyError error) -> Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show()) {
            @Override
            protected Map<String, String> getParams() {
                // partner_id is sent as a form field and carries the vendor reference of the
                // tapped row.
                Map<String, String> postParam = new HashMap<String, String>();
                postParam.put("partner_id", partnerID);
                return postParam;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> header = new HashMap<>();
                // Headers are read from the session each time the request is built, so they follow
                // the stored login; App-Type is a fixed value.
                header.put("Authtoken", sessionManager.getSessionByKey("auth"));
                header.put("App-Type", "inspire");
                header.put("Network", sessionManager.getSessionByKey("userNetwork"));
                return header;
            }

        };
        // Hands the request to the queue held by AppController's shared instance; the reply and
        // error lambdas run when Volley delivers the result.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }
}
