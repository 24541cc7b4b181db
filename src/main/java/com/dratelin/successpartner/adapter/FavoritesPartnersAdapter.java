/*
 * Shows partner records as rows in a RecyclerView and lets the user open a partner or toggle it as
 * a favourite. onBindViewHolder turns each Partner's string flags (enabled, score level, vendor,
 * store type, favourite) into opacity, badge, label and icon choices. The ViewHolder wires row
 * taps to the details screen and the heart icon to makeFavouritesRequest. That request posts
 * through the app-wide Volley queue, flips the partner's favourite flag in the shared list when
 * the reply arrives, and asks the owning fragment to reload its list with the filter values given
 * to the constructor.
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

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dratelin.successpartner.R;
import com.dratelin.successpartner.activites.DetailsActivitySP;
import com.dratelin.successpartner.application.AppController;
import com.dratelin.successpartner.fragments.FavoritesPartnerFragment;
import com.dratelin.successpartner.models.Partner;
import com.dratelin.successpartner.util.ImageLoad;
import com.dratelin.successpartner.util.SessionManager;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoritesPartnersAdapter extends RecyclerView.Adapter<FavoritesPartnersAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context context;
    private ArrayList<Partner> arrayListPartners;
    private ItemClickListener mClickListener;
    /**
     * Owning fragment: it starts the details screen, so results come back to it, and it reloads
     * the list after a favourite change.
     */
    private FavoritesPartnerFragment fragment;
    /**
     * Session store named "Auth", read for the auth token, the network header and the user's class
     * title.
     */
    private SessionManager sessionManager;
    /**
     * The search and category values are kept only to be passed back to the fragment's reload
     * after a favourite toggle.
     */
    String searchText;
    String catId;
    String subCatId;

    // data is passed into the constructor
    public FavoritesPartnersAdapter(FavoritesPartnerFragment fragment, ArrayList<Partner> arrayListPartners, String searchText, String catId, String subCatId) {
        // requireContext throws if the fragment is not attached, so the adapter must be built
        // while the fragment is attached.
        this.mInflater = LayoutInflater.from(fragment.requireContext());
        this.arrayListPartners = arrayListPartners;
        this.context = fragment.requireContext();
        this.fragment = fragment;
        sessionManager = new SessionManager(context, "Auth");
        this.searchText = searchText;
        this.catId = catId;
        this.subCatId = subCatId;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are read.
        View view = mInflater.inflate(R.layout.row_success_partners, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.textViewPartnerName.setText(arrayListPartners.get(position).getName_eng());
        // getDescription must be non-null. A 55-character description becomes its first 40
        // characters plus "...", 43 in all; the cut counts raw characters, markup included, before
        // Html.fromHtml renders it.
        if (arrayListPartners.get(position).getDescription().length() > 40) {
            String desc = arrayListPartners.get(position).getDescription().substring(0, 40) + "...";
            holder.textViewPartnerDescription.setText(Html.fromHtml(desc));
        } else {
            String description = arrayListPartners.get(position).getDescription();
            holder.textViewPartnerDescription.setText(Html.fromHtml(description));
        }
        new ImageLoad(context, arrayListPartners.get(position).getCover_img_url(), holder.imageViewPartnerCover);
        ImageLoad.loadImageByUrlFullAds();
        // Only "false", in any case, marks a disabled partner, whose cover is dimmed to 40%
        // opacity; every other value takes the full-opacity branch below.
        if (arrayListPartners.get(position).getEnabled().equalsIgnoreCase("false")) {
            holder.imageViewPartnerCover.setAlpha(0.4f);
            holder.imageViewPartnerDisabledCover.setVisibility(View.GONE);
            holder.imageViewPartnerDisabledCover.setVisibility(View.GONE);
            holder.shadowLayout.setVisibility(View.VISIBLE);
            // Here enabled is already "false", so for level "2" (and level "3" below) the label
            // and its frame are made visible.
            if (arrayListPartners.get(position).getScore_level().equalsIgnoreCase("2")) {
                if (arrayListPartners.get(position).getEnabled().equalsIgnoreCase("false")) {
                    holder.partner_level.setVisibility(View.VISIBLE);
                    holder.frameLayoutLevel.setVisibility(View.VISIBLE);
                }
                else if (arrayListPartners.get(position).getVendor().equalsIgnoreCase("2")) {
                    holder.partner_level.setVisibility(View.GONE);
                    holder.frameLayoutLevel.setVisibility(View.GONE);
                }
                // The badge and text are set whatever visibility was chosen above, so a hidden
                // label still carries its level's text.
                holder.imageViewLevelBackground.setBackgroundDrawable(context.getDrawable(R.drawable.ic_gold_badge));
                holder.partner_level.setText(context.getString(R.string.gold_member));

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
            } else if (arrayListPartners.get(position).getVendor().equalsIgnoreCase("2")) {
                holder.partner_level.setVisibility(View.GONE);
                holder.frameLayoutLevel.setVisibility(View.GONE);
            }
        }
        else {
            // For enabled partners, the level "2" or "3" label is shown when the session's
            // classTitle equals the fixed string paired with that level. It is hidden when vendor
            // is "2" and otherwise left unchanged.
            holder.imageViewPartnerCover.setAlpha(1f);
            holder.imageViewPartnerDisabledCover.setVisibility(View.GONE);
            holder.shadowLayout.setVisibility(View.VISIBLE);
            if (arrayListPartners.get(position).getScore_level().equalsIgnoreCase("2")) {
                if (arrayListPartners.get(position).getEnabled().equalsIgnoreCase("false")) {
                    holder.partner_level.setVisibility(View.VISIBLE);
                    holder.frameLayoutLevel.setVisibility(View.VISIBLE);
                }else if (sessionManager.getSessionByKey("classTitle").equals("\u0630\u0647\u0628\u064a"))
                {
                    holder.partner_level.setVisibility(View.VISIBLE);
                    holder.frameLayoutLevel.setVisibility(View.VISIBLE);
                }
                else if (arrayListPartners.get(position).getVendor().equalsIgnoreCase("2")) {
                    holder.partner_level.setVisibility(View.GONE);
                    holder.frameLayoutLevel.setVisibility(View.GONE);
                }
                holder.imageViewLevelBackground.setBackgroundDrawable(context.getDrawable(R.drawable.ic_gold_badge));
                holder.partner_level.setText(context.getString(R.string.gold_member));
            } else if (arrayListPartners.get(position).getScore_level().equalsIgnoreCase("3")) {
                if (arrayListPartners.get(position).getEnabled().equalsIgnoreCase("false")) {
                    holder.partner_level.setVisibility(View.VISIBLE);
                    holder.frameLayoutLevel.setVisibility(View.VISIBLE);
                }else if (sessionManager.getSessionByKey("classTitle").equals("\u0645\u0627\u0633\u064a"))
                {
                    holder.partner_level.setVisibility(View.VISIBLE);
                    holder.frameLayoutLevel.setVisibility(View.VISIBLE);
                }
                else if (arrayListPartners.get(position).getVendor().equalsIgnoreCase("2")) {
                    holder.partner_level.setVisibility(View.GONE);
                    holder.frameLayoutLevel.setVisibility(View.GONE);
                }
                holder.imageViewLevelBackground.setBackgroundDrawable(context.getDrawable(R.drawable.ic_diamond_badge));
                holder.partner_level.setText(context.getString(R.string.diamond_member));
            } else if (arrayListPartners.get(position).getVendor().equalsIgnoreCase("2")) {
                holder.partner_level.setVisibility(View.GONE);
                holder.frameLayoutLevel.setVisibility(View.GONE);
            }
        }

        // Only store type "1" shows the type label; INVISIBLE rather than GONE keeps its space, so
        // the row layout does not shift.
        if (arrayListPartners.get(position).getStore_type().equalsIgnoreCase("1"))
            holder.partner_type.setVisibility(View.VISIBLE);
        else
            holder.partner_type.setVisibility(View.INVISIBLE);

        // is_favorite "0" shows the unfilled icon and any other value the filled one;
        // makeFavouritesRequest uses the same "0" test when it toggles.
        if (arrayListPartners.get(position).getIs_favorite().equalsIgnoreCase("0")) {
            holder.imageViewFavourites.setBackgroundDrawable(context.getDrawable(R.drawable.ic_un_enabled_fav));
        } else {
            holder.imageViewFavourites.setBackgroundDrawable(context.getDrawable(R.drawable.ic_fav));
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return arrayListPartners.size();
    }

    /**
     * Keeps the given list reference rather than a copy, so later changes the caller makes to it
     * show on the next rebind; every row is redrawn.
     */
    public void updateList(ArrayList<Partner> partners) {
        this.arrayListPartners = partners;
        notifyDataSetChanged();
    }

    /**
     * Empties the list object in place, which also empties the caller's list that was handed to
     * the constructor or to updateList.
     */
    public void clear() {
        arrayListPartners.clear();
        notifyDataSetChanged();
    }

    // every row gets its own view type
    @Override
    public int getItemViewType(int position) {
        // With the position as the view type, the recycled pool hands a holder back only for the
        // same position, so values left from an earlier binding come from the same row.
        return position;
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
        ImageView imageViewFavourites;
        ConstraintLayout imageViewLevelBackground;
        ConstraintLayout frameLayoutLevel;


        ViewHolder(View itemView) {
            super(itemView);
            // Binding must come first: the view fields stay null until ButterKnife fills them
            // through the generated binder, and the next lines use container and
            // imageViewFavourites.
            ButterKnife.bind(this, itemView);
            container.startShimmer();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only partners whose enabled flag is "true" open the details screen. Clicks
                    // on other rows do nothing. Using getAdapterPosition reads the row's current
                    // position at click time; a row with an update pending has none, and its tap
                    // does nothing.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    ViewHolder.this.onClick(v);
                    if (arrayListPartners.get(getAdapterPosition()).getEnabled().equalsIgnoreCase("true")) {
                        // Started through the fragment so the result for
                        // DETAILS_SCREEN_REQUEST_CODE reaches the fragment; the extras carry the
                        // name, the vendor reference as id, the store type and the vendor.
                        fragment.startActivityForResult(new Intent
                                        (context, DetailsActivitySP.class)
                                        .putExtra("pname", arrayListPartners.get(getAdapterPosition()).getName_eng())
                                        .putExtra("id", arrayListPartners.get(getAdapterPosition()).getVendorRefrence())
                                        .putExtra("type", arrayListPartners.get(getAdapterPosition()).getStore_type())
                                        .putExtra("vendor", arrayListPartners.get(getAdapterPosition()).getVendor())
                                , DetailsActivitySP.DETAILS_SCREEN_REQUEST_CODE);

                    }
                }
            });
            // The current adapter position and the tapped icon are handed over so the reply can
            // update that partner and swap the icon on the same view.
            imageViewFavourites.setOnClickListener(view -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION) makeFavouritesRequest(arrayListPartners.get(getAdapterPosition()).getVendorRefrence(), getAdapterPosition(), view);
            });
        }

        @Override
        public void onClick(View view) {
            // mClickListener is optional; without one, a row tap still goes on to the
            // details-screen logic in the constructor's listener.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Posts a favourite toggle for partnerID; the reply is delivered later, after this method has
     * returned. position is the one captured at tap time and is used as-is to find the partner
     * when the reply arrives.
     */
    public void makeFavouritesRequest(String partnerID, int position, View v) {
        StringRequest favouriteRequest = new StringRequest(Request.Method.POST, "https://partners.example//InspirePartners/favorite?access_token=YOUR_ACCESS_TOKEN",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonRes = new JSONObject(response);
                            // throws if the response carries no message
                            jsonRes.getString("message");
                            // The icon and toast are chosen from is_favorite as it was before the
                            // request, which is then flipped. "0" therefore means the partner was
                            // just added.
                            if (arrayListPartners.get(position).getIs_favorite().equalsIgnoreCase("0")) {
                                v.setBackgroundDrawable(context.getDrawable(R.drawable.ic_fav));
                                arrayListPartners.get(position).setIs_favorite("1");
                                Toast.makeText(context, context.getString(R.string.toast_fav_add), Toast.LENGTH_SHORT).show();
                            } else {
                                v.setBackgroundDrawable(context.getDrawable(R.drawable.ic_un_enabled_fav));
                                arrayListPartners.get(position).setIs_favorite("0");
                                Toast.makeText(context, context.getString(R.string.toast_fav_delete), Toast.LENGTH_SHORT).show();
                            }

                            // After the toggle, the fragment's list loader runs with 1, 10 and the
                            // filter values saved at construction, so the list is reloaded under
                            // the same filters.
                            fragment.getFavPartnersList(1, 10, searchText, catId, subCatId);

                        } catch (JSONException e) {
                            // A reply that is not JSON or lacks message ends here: the flag and
                            // icon stay as they were and no reload happens.
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    // On a network or HTTP failure the Volley error text is shown, and the
                    // favourite flag and icon are left unchanged.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //Failure Callback
                        Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {

                // Sent as the POST form body: the stored auth token, the fixed app type and the
                // partner id.
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authtoken", sessionManager.getSessionByKey("auth"));
                params.put("App-Type", "inspire");
                params.put("partner_id", partnerID);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The same token and app type also go in the headers, plus the user's network
                // value from the session.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authtoken", sessionManager.getSessionByKey("auth"));
                headers.put("App-Type", "inspire");
                headers.put("Network", sessionManager.getSessionByKey("userNetwork"));

                return headers;

            }

        };
        // Queued on the app-wide request queue; nothing is sent until the queue processes it.
        AppController.getInstance().addToRequestQueue(favouriteRequest);
    }
}
