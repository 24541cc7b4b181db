/*
 * Shows Partner rows: the name, a description cut to 40 characters and rendered as HTML, a cover
 * image, a level badge, a store-type label and a favourite icon. onBindViewHolder chooses the
 * cover opacity and badge visibility from the partner's enabled, score_level and vendor values and
 * the session's classTitle. A row tap goes to an optional ItemClickListener and opens
 * DetailsActivitySP for enabled partners. A tap on the favourite icon calls makeFavouritesRequest,
 * whose success callback flips both the icon and the partner's is_favorite in the shared list.
 */
package com.dratelin.successpartner.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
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
import com.dratelin.successpartner.models.Partner;
import com.dratelin.successpartner.util.ImageLoad;
import com.dratelin.successpartner.util.SessionManager;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NearSPAdapter extends RecyclerView.Adapter<NearSPAdapter.ViewHolder> {

    /**
     * Held by reference, not copied. clear() empties the list the caller passed in or last gave to
     * updateList, and the favourites callback writes is_favorite into its items.
     */
    private ArrayList<Partner> arrayListPartners;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    /**
     * Opened on the "Auth" store. Its auth, userNetwork and classTitle keys feed the favourites
     * request and the badge rules in onBindViewHolder.
     */
    private SessionManager sessionManager;
    private Context context;
    String searchText;
    String catId;
    String subCatId;

    // data is passed into the constructor
    public NearSPAdapter(Context context, ArrayList<Partner> arrayListPartners,String searchText,String catId,String subCatId) {
        this.mInflater = LayoutInflater.from(context);
        this.arrayListPartners = arrayListPartners;
        this.context = context;
        this.sessionManager = new SessionManager(context, "Auth");
        this.searchText = searchText;
        this.catId = catId;
        this.subCatId = subCatId;
    }

    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public NearSPAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = mInflater.inflate(R.layout.row_success_partners, parent, false);
        return new NearSPAdapter.ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(NearSPAdapter.ViewHolder holder, final int position) {

        holder.textViewPartnerName.setText(arrayListPartners.get(position).getName_eng());

        // The cut is made on the raw string before Html.fromHtml, so markup counts toward the 40
        // characters. A 55-character description shows its first 40 characters followed by "...",
        // while one of exactly 40 is shown whole.
        if (arrayListPartners.get(position).getDescription().length() > 40) {
            String shortDescription = arrayListPartners.get(position).getDescription().substring(0, 40) + "...";
            holder.textViewPartnerDescription.setText(Html.fromHtml(shortDescription));
        } else {
            String description = arrayListPartners.get(position).getDescription();
            holder.textViewPartnerDescription.setText(Html.fromHtml(description));
        }

        // Loading cover image
        new ImageLoad(context, arrayListPartners.get(position).getCover_img_url(), holder.imageViewPartnerCover);
        // Called right after this row's ImageLoad is built with the cover URL and the target view.
        ImageLoad.loadImageByUrlFullAds();
        // The comparison ignores case, so "FALSE" also counts as disabled. Disabled rows dim the
        // cover to 0.4 alpha, and the other branch sets it back to 1 because a recycled holder
        // keeps whatever alpha its last row had.
        if (arrayListPartners.get(position).getEnabled().equalsIgnoreCase("false")) {
            holder.imageViewPartnerCover.setAlpha(0.4f);
            holder.imageViewPartnerDisabledCover.setVisibility(View.GONE);
            holder.imageViewPartnerDisabledCover.setVisibility(View.GONE);
            holder.shadowLayout.setVisibility(View.VISIBLE);

            // Score level "2" takes the gold badge and "3" the diamond badge. Inside this disabled
            // branch the nested enabled check always matches, so for these two levels the badge
            // frame is always made visible.
            if (arrayListPartners.get(position).getScore_level().equalsIgnoreCase("2")) {

                if (arrayListPartners.get(position).getEnabled().equalsIgnoreCase("false")) {
                    holder.partner_level.setVisibility(View.VISIBLE);
                    holder.frameLayoutLevel.setVisibility(View.VISIBLE);
                } else {
                    if (arrayListPartners.get(position).getVendor().equalsIgnoreCase("2")) {
                        holder.partner_level.setVisibility(View.GONE);
                        holder.frameLayoutLevel.setVisibility(View.GONE);
                    }
                }

                // The drawable and the text are set whether or not the badge frame ended up
                // visible.
                holder.imageViewLevelBackground.setBackgroundDrawable(context.getDrawable(R.drawable.ic_gold_badge));

                holder.partner_level.setText(context.getString(R.string.gold_member));

            } else if (arrayListPartners.get(position).getScore_level().equalsIgnoreCase("3")) {

                if (arrayListPartners.get(position).getEnabled().equalsIgnoreCase("false")) {
                    holder.partner_level.setVisibility(View.VISIBLE);
                    holder.frameLayoutLevel.setVisibility(View.VISIBLE);

                } else {
                    if (arrayListPartners.get(position).getVendor().equalsIgnoreCase("2")) {
                        holder.partner_level.setVisibility(View.GONE);
                        holder.frameLayoutLevel.setVisibility(View.GONE);
                    }
                }
                holder.imageViewLevelBackground.setBackgroundDrawable(context.getDrawable(R.drawable.ic_diamond_badge));
                holder.partner_level.setText(context.getString(R.string.diamond_member));
            } else {
                // For other levels only vendor "2" changes visibility, by hiding the badge. For
                // any other vendor, partner_level and frameLayoutLevel keep the visibility they
                // had from the holder's previous row or from the layout.
                if (arrayListPartners.get(position).getVendor().equalsIgnoreCase("2")) {
                    holder.partner_level.setVisibility(View.GONE);
                    holder.frameLayoutLevel.setVisibility(View.GONE);
                }
            }

        } else {
            // Enabled rows, meaning any enabled value other than "false", show the cover at full
            // opacity.
            holder.imageViewPartnerCover.setAlpha(1f);
            holder.imageViewPartnerDisabledCover.setVisibility(View.GONE);
            holder.shadowLayout.setVisibility(View.VISIBLE);

            if (arrayListPartners.get(position).getScore_level().equalsIgnoreCase("2")) {

                if (arrayListPartners.get(position).getEnabled().equalsIgnoreCase("false")) {
                    holder.partner_level.setVisibility(View.VISIBLE);
                    holder.frameLayoutLevel.setVisibility(View.VISIBLE);

                } else {
                    // For an enabled gold partner, the badge is shown when the session's
                    // classTitle equals this literal exactly. Otherwise vendor "2" hides it and
                    // other vendors leave it as it was.
                    if (sessionManager.getSessionByKey("classTitle").equals("ذهبي")) {
                        holder.partner_level.setVisibility(View.VISIBLE);
                        holder.frameLayoutLevel.setVisibility(View.VISIBLE);

                    } else {
                        if (arrayListPartners.get(position).getVendor().equalsIgnoreCase("2")) {
                            holder.partner_level.setVisibility(View.GONE);
                            holder.frameLayoutLevel.setVisibility(View.GONE);
                        }
                    }
                }
                holder.imageViewLevelBackground.setBackgroundDrawable(context.getDrawable(R.drawable.ic_gold_badge));
                holder.partner_level.setText(context.getString(R.string.gold_member));

            } else if (arrayListPartners.get(position).getScore_level().equalsIgnoreCase("3")) {

                if (arrayListPartners.get(position).getEnabled().equalsIgnoreCase("false")) {
                    holder.partner_level.setVisibility(View.VISIBLE);
                    holder.frameLayoutLevel.setVisibility(View.VISIBLE);

                } else {

                    // The same rule as the gold case, compared against the diamond title literal.
                    if (sessionManager.getSessionByKey("classTitle").equals("ماسي")) {
                        holder.partner_level.setVisibility(View.VISIBLE);
                        holder.frameLayoutLevel.setVisibility(View.VISIBLE);

                    } else {
                        if (arrayListPartners.get(position).getVendor().equalsIgnoreCase("2")) {
                            holder.partner_level.setVisibility(View.GONE);
                            holder.frameLayoutLevel.setVisibility(View.GONE);
                        }
                    }
                }

                holder.imageViewLevelBackground.setBackgroundDrawable(context.getDrawable(R.drawable.ic_diamond_badge));
                holder.partner_level.setText(context.getString(R.string.diamond_member));
            } else {

                if (arrayListPartners.get(position).getVendor().equalsIgnoreCase("2")) {
                    holder.partner_level.setVisibility(View.GONE);
                    holder.frameLayoutLevel.setVisibility(View.GONE);
                }
            }
        }
        // INVISIBLE rather than GONE keeps the label's space, so rows with and without the label
        // keep the same layout.
        if (arrayListPartners.get(position).getStore_type().equalsIgnoreCase("1")) {
            holder.partner_type.setVisibility(View.VISIBLE);
        } else {
            holder.partner_type.setVisibility(View.INVISIBLE);
        }
        // Only "0" shows the empty icon, and any other value, such as "1", shows the filled one.
        // makeFavouritesRequest writes only these two values.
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
     * Replaces the reference without copying and redraws every row; later clear() calls empty this
     * new list.
     */
    public void updateList(ArrayList<Partner> arrayListPartners) {
                this.arrayListPartners = arrayListPartners;
                notifyDataSetChanged();
            }

    /**
     * Empties the list object in place, so anyone else holding that list also sees it empty.
     */
    public void clear() {
        arrayListPartners.clear();
        notifyDataSetChanged();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        // views are bound by NearSPAdapter$ViewHolder$$ViewBinder
        ImageView imageViewPartnerCover;

        ImageView imageViewPartnerDisabledCover;

        TextView textViewPartnerName;

        TextView textViewPartnerDescription;

        TextView partner_type;

        AppCompatTextView partner_level;

        ImageView shadowLayout;

        ShimmerFrameLayout container;

        ImageView imageViewFavourites;

        ImageView imageViewLevelBackground;

        FrameLayout frameLayoutLevel;

        /**
         * Runs once per holder. ButterKnife.bind must come first because the lines after it use
         * container and imageViewFavourites.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The shimmer starts when the holder is created, not on each bind.
            container.startShimmer();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Only partners whose enabled is "true" open the details screen, with extras
                    // pname, id, type and vendor. getAdapterPosition returns -1 while the item is
                    // being removed or laid out, and such a tap does nothing.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The item listener is told of the tap before the enabled check, so it fires
                    // for disabled partners as well.
                    ViewHolder.this.onClick(view);
                    if (arrayListPartners.get(getAdapterPosition()).getEnabled().equalsIgnoreCase("true")) {
                        context.startActivity(new Intent(context, DetailsActivitySP.class)
                                .putExtra("pname", arrayListPartners.get(getAdapterPosition()).getName_eng())
                                .putExtra("id", arrayListPartners.get(getAdapterPosition()).getVendorRefrence())
                                .putExtra("type", arrayListPartners.get(getAdapterPosition()).getStore_type())
                                .putExtra("vendor", arrayListPartners.get(getAdapterPosition()).getVendor()));
                    }
                }
            });
            // The partner id and position are read at tap time, and the response callback later
            // uses that same position to index the list.
            imageViewFavourites.setOnClickListener(view -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                makeFavouritesRequest(arrayListPartners.get(getAdapterPosition()).getId(), getAdapterPosition(), view);
            });
        }

        @Override
        public void onClick(View view) {
            // The listener is optional. With none set, a tap only runs the details logic.
            if (mClickListener != null)
                mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Package-private, so only classes in this package can set the listener.
     */
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Posts partnerId to the favourite endpoint through the app-wide Volley queue. The same
     * Authtoken and App-Type values go both into the form body from getParams and into the
     * headers, and the headers also carry Network from the session. On success the callback
     * toggles whatever is_favorite value the item at position holds when the reply arrives,
     * without reading a new state from the reply.
     */
    public void makeFavouritesRequest(String partnerId, int position, View v) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://partners.example//InspirePartners/favorite?access_token=YOUR_ACCESS_TOKEN",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws JSONException when the reply has no "message"
                            // field. That skips both the toggle and the toast, and the exception
                            // is only printed.
                            String message = jsonObject.getString("message");
                            // The icon and the list's is_favorite value flip together, so a later
                            // rebind or tap reads the new state.
                            if (arrayListPartners.get(position).getIs_favorite().equalsIgnoreCase("0")) {
                                v.setBackgroundDrawable(context.getDrawable(R.drawable.ic_fav));
                                arrayListPartners.get(position).setIs_favorite("1");
                            } else {
                                v.setBackgroundDrawable(context.getDrawable(R.drawable.ic_un_enabled_fav));
                                arrayListPartners.get(position).setIs_favorite("0");
                            }
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or HTTP error only a toast appears, and the icon and
                        // is_favorite stay as they were.
                        Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // These are the body parameters of the POST, which Volley encodes as a form body.
                params.put("Authtoken", sessionManager.getSessionByKey("auth"));
                params.put("App-Type", "inspire");
                params.put("partner_id", partnerId);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authtoken", sessionManager.getSessionByKey("auth"));
                params.put("App-Type", "inspire");
                params.put("Network", sessionManager.getSessionByKey("userNetwork"));
                return params;
            }
        };
        // Volley delivers both callbacks on the main thread, so they can touch views directly.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }


    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type. RecyclerView reuses a holder
        // only for the same type, so rows at different positions never share a recycled holder.
        return position;
    }
    
}
