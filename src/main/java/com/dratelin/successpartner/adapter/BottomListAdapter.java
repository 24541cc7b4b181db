/*
 * Feeds a ListView with one row per Partner and fills each row from that Partner's string fields:
 * name, a description shortened to 40 characters, cover image, branch label, level badge and
 * favourite icon. Each position reports itself as its own view type, so the ListView only hands a
 * recycled view back to the same position. Tapping the heart of an enabled partner calls
 * makeFavouritesRequest. That call posts through the shared AppController queue and writes the
 * reply back into both the icon and the Partner. Tapping an enabled row opens DetailsActivitySP.
 * The "Auth" session store supplies the token, the network and the membership title that both
 * paths read.
 */
package com.dratelin.successpartner.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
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

public class BottomListAdapter extends BaseAdapter {

    /**
     * Held as passed in, not copied; makeFavouritesRequest changes the Partner objects inside it
     * in place.
     */
    ArrayList<Partner> partners;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Opened on the "Auth" store; read for "auth", "userNetwork" and "classTitle".
     */
    private SessionManager sessionManager;

    public BottomListAdapter(Context context, ArrayList<Partner> partners) {
        this.context = context;
        this.partners = partners;
        sessionManager = new SessionManager(context, "Auth");
        layoutInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return partners.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer, not the Partner, so callers of getItem get no model
        // object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is a separate type, which together with getViewTypeCount stops a row's
        // view from being reused for a different partner.
        return position;
    }

    /**
     * Tied to the item count, since each position is a distinct type; at least one, as a ListView
     * refuses zero (an empty list).
     */
    @Override
    public int getViewTypeCount() {
        return Math.max(1, getCount());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;

        // A non-null convertView can only be this position's earlier view, because of the
        // per-position view types.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.row_success_partners, parent, false);
        }

        ImageView mPartnerCover = view.findViewById(R.id.image_view_row_success_partners_partner_cover);
        ImageView mPartnerCoverDisabled = view.findViewById(R.id.image_view_row_success_partners_partner_disabled_cover);
        TextView mPartnerName = view.findViewById(R.id.text_view_row_success_partners_partner_name);
        TextView mPartnerDescription = view.findViewById(R.id.text_view_row_success_partners_partner_description);
        TextView mPartnerBrance = view.findViewById(R.id.partner_type);
        AppCompatTextView mPartnerLevel = view.findViewById(R.id.partner_level);

        ImageView shadow = view.findViewById(R.id.shadow_ll);

        ShimmerFrameLayout mShimmerViewContainer = view.findViewById(R.id.shimmer_view_container);

        final AppCompatImageView mFavourites = view.findViewById(R.id.image_view_favourites);

        ConstraintLayout backgroundLevel = view.findViewById(R.id.image_view_level_background);
        ConstraintLayout frameLayoutLevel = view.findViewById(R.id.frame_layout_level);


        // "0" (any case) means not a favourite and any other value shows the filled heart; the
        // level branches below may replace this, and the favourites block further down sets it
        // again.
        if (partners.get(position).getIs_favorite().equalsIgnoreCase("0"))
            mFavourites.setBackgroundDrawable(context.getDrawable(R.drawable.ic_un_enabled_fav));
        else
            mFavourites.setBackgroundDrawable(context.getDrawable(R.drawable.ic_fav));

        mPartnerName.setText(partners.get(position).getName_eng());
        // The cut counts raw characters, HTML markup included, before Html.fromHtml parses it. For
        // example, a 55-character description shows its first 40 characters followed by "...".
        if (partners.get(position).getDescription().length() > 40) {
            mPartnerDescription.setText(Html.fromHtml(partners.get(position).getDescription().substring(0, 40) + "..."));

        } else {
            mPartnerDescription.setText(Html.fromHtml(partners.get(position).getDescription()));

        }

        // Load the partner cover image
        ImageLoad il = new ImageLoad(context, partners.get(position).getCover_img_url(), mPartnerCover);
        il.loadImageByUrlFullAds();

        // Only the text "false" (any case) counts as disabled; "true" and any other value take the
        // enabled branch further down.
        if (partners.get(position).getEnabled().equalsIgnoreCase("false")) {

            // Dim the cover of a disabled partner
            mPartnerCover.setAlpha(0.40f);
            mPartnerCoverDisabled.setVisibility(View.GONE);
            mPartnerCoverDisabled.setVisibility(View.GONE);

            shadow.setVisibility(View.VISIBLE);

            // Score level "2" gets the gold badge and label and "3" gets the diamond ones. Other
            // levels leave the badge views as inflated or recycled, except that vendor "2" hides
            // them.
            if (partners.get(position).getScore_level().equalsIgnoreCase("2")) {

                if (partners.get(position).getEnabled().equalsIgnoreCase("false")) {
                    // Inside the disabled branch this test always holds, so a disabled gold
                    // partner always shows its level label and frame.
                    mPartnerLevel.setVisibility(View.VISIBLE);
                    frameLayoutLevel.setVisibility(View.VISIBLE);
                } else {

                    if (partners.get(position).getVendor().equalsIgnoreCase("2")) {
                        mPartnerLevel.setVisibility(View.GONE);
                        frameLayoutLevel.setVisibility(View.GONE);
                    }
                }

                backgroundLevel.setBackgroundDrawable(context.getDrawable(R.drawable.ic_gold_badge));
                mPartnerLevel.setText(context.getString(R.string.gold_member));
                // The favourite icon set here is overwritten by the favourites block after the
                // level logic.
                mFavourites.setBackgroundDrawable(context.getDrawable(R.drawable.ic_un_enabled_fav));


            } else if (partners.get(position).getScore_level().equalsIgnoreCase("3")) {

                if (partners.get(position).getEnabled().equalsIgnoreCase("false")) {
                    mPartnerLevel.setVisibility(View.VISIBLE);
                    frameLayoutLevel.setVisibility(View.VISIBLE);
                } else {
                    if (partners.get(position).getVendor().equalsIgnoreCase("2")) {
                        mPartnerLevel.setVisibility(View.GONE);
                        frameLayoutLevel.setVisibility(View.GONE);
                    }

                }

                backgroundLevel.setBackgroundDrawable(context.getDrawable(R.drawable.ic_diamond_badge));
                mPartnerLevel.setText(context.getString(R.string.diamond_member));
                mFavourites.setBackgroundDrawable(context.getDrawable(R.drawable.ic_un_enabled_fav));


            } else {

                // Other score levels: only vendor "2" hides the level label and frame; otherwise
                // their visibility is left untouched.
                if (partners.get(position).getVendor().equalsIgnoreCase("2")) {
                    mPartnerLevel.setVisibility(View.GONE);
                    frameLayoutLevel.setVisibility(View.GONE);
                }

            }
        } else {
            mPartnerCoverDisabled.setVisibility(View.GONE);
            shadow.setVisibility(View.VISIBLE);

            // For an enabled gold partner, the label is shown only when the session's "classTitle"
            // equals a fixed title string. Otherwise vendor "2" hides it, and any other vendor
            // leaves its visibility as it was.
            if (partners.get(position).getScore_level().equalsIgnoreCase("2")) {

                if (partners.get(position).getEnabled().equalsIgnoreCase("false")) {
                    mPartnerLevel.setVisibility(View.VISIBLE);
                    frameLayoutLevel.setVisibility(View.VISIBLE);
                } else {
                    // Case-sensitive comparison against the stored session value.
                    if (sessionManager.getSessionByKey("classTitle").equals("ذهبي")) {
                        mPartnerLevel.setVisibility(View.VISIBLE);
                        frameLayoutLevel.setVisibility(View.VISIBLE);
                    } else {
                        if (partners.get(position).getVendor().equalsIgnoreCase("2")) {
                            mPartnerLevel.setVisibility(View.GONE);
                            frameLayoutLevel.setVisibility(View.GONE);
                        }
                    }
                }


                backgroundLevel.setBackgroundDrawable(context.getDrawable(R.drawable.ic_gold_badge));
                mPartnerLevel.setText(context.getString(R.string.gold_member));
                mFavourites.setBackgroundDrawable(context.getDrawable(R.drawable.ic_un_enabled_fav));

            } else if (partners.get(position).getScore_level().equalsIgnoreCase("3")) {
                if (partners.get(position).getEnabled().equalsIgnoreCase("false")) {
                    mPartnerLevel.setVisibility(View.VISIBLE);
                    frameLayoutLevel.setVisibility(View.VISIBLE);
                } else {

                    // Same rule as the gold case, but matched against a different fixed title
                    // string.
                    if (sessionManager.getSessionByKey("classTitle").equals("ماسي")) {
                        mPartnerLevel.setVisibility(View.VISIBLE);
                        frameLayoutLevel.setVisibility(View.VISIBLE);
                    } else {

                        if (partners.get(position).getVendor().equalsIgnoreCase("2")) {
                            mPartnerLevel.setVisibility(View.GONE);
                            frameLayoutLevel.setVisibility(View.GONE);
                        }
                    }
                }

                backgroundLevel.setBackgroundDrawable(context.getDrawable(R.drawable.ic_diamond_badge));
                mPartnerLevel.setText(context.getString(R.string.diamond_member));
                mFavourites.setBackgroundDrawable(context.getDrawable(R.drawable.ic_un_enabled_fav));


            } else {

                // Enabled partner with another level: vendor "2" hides the level views.
                if (partners.get(position).getVendor().equalsIgnoreCase("2")) {
                    mPartnerLevel.setVisibility(View.GONE);
                    frameLayoutLevel.setVisibility(View.GONE);
                }
            }
        }


        // Partner Branch Text View
        if (partners.get(position).getStore_type().equalsIgnoreCase("1"))
            mPartnerBrance.setVisibility(View.VISIBLE);
        else
            mPartnerBrance.setVisibility(View.INVISIBLE);

        // Favourites View
        if (partners.get(position).getIs_favorite().equalsIgnoreCase("0"))
            mFavourites.setBackgroundDrawable(context.getDrawable(R.drawable.ic_un_enabled_fav));
        else
            mFavourites.setBackgroundDrawable(context.getDrawable(R.drawable.ic_fav));


        // The lambda captures position, and only a partner whose enabled flag is "true" (any case)
        // sends a request; disabled partners ignore taps.
        mFavourites.setOnClickListener(v -> {

            if (partners.get(position).getEnabled().equalsIgnoreCase("true"))
                makeFavouritesRequest(partners.get(position).getVendorRefrence(), position, mFavourites);

        });

        // Layout Click Linstenear
        view.setOnClickListener(v -> {

            // Only enabled partners open details; the extras use the keys "pname", "id", "type"
            // and "vendor".
            if (partners.get(position).getEnabled().equalsIgnoreCase("true"))
                context.startActivity(new Intent(context, DetailsActivitySP.class)
                        .putExtra("pname", partners.get(position).getName_eng())
                        .putExtra("id", partners.get(position).getVendorRefrence())
                        .putExtra("type", partners.get(position).getStore_type())
                        .putExtra("vendor", partners.get(position).getVendor()));

        });

        return view;
    }

    /**
     * Posts a favourite toggle for one partner and updates the given icon and the Partner's own
     * favourite flag at position from the reply, so a rebind shows the new state.
     */
    public void makeFavouritesRequest(String Partner_Id, int position, AppCompatImageView v) {

        // Volley runs these listeners on the main thread, so they can touch the icon and show
        // toasts directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://api.example//InspirePartners/favorite?access_token=ACCESS_TOKEN_PLACEHOLDER",
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // If "message" is missing, the JSONException skips the icon update and the
                        // toast and only prints the stack trace.
                        String msg = jsonObject.getString("message");
                        try {
                            // An empty "data" object means the partner is no longer a favourite
                            // and a non-empty one means it is. A missing or non-object "data"
                            // falls into the inner catch and is treated as off. Example:
                            // {"message":"ok","data":{}} stores "0".
                            if (jsonObject.getJSONObject("data").length() == 0) {
                                v.setBackgroundDrawable(context.getDrawable(R.drawable.ic_un_enabled_fav));
                                partners.get(position).setIs_favorite("0");
                            } else {
                                v.setBackgroundDrawable(context.getDrawable(R.drawable.ic_fav));
                                partners.get(position).setIs_favorite("1");
                            }

                        } catch (Exception e) {
                            v.setBackgroundDrawable(context.getDrawable(R.drawable.ic_un_enabled_fav));
                            partners.get(position).setIs_favorite("0");
                        }
                        // The server's message is shown after the icon and model are updated.
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                },
                error -> Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("Authtoken", sessionManager.getSessionByKey("auth"));
                params.put("App-Type", "inspire");
                params.put("partner_id", Partner_Id);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                params.put("Authtoken", sessionManager.getSessionByKey("auth"));
                params.put("App-Type", "inspire");
                params.put("Network", sessionManager.getSessionByKey("userNetwork"));
                return params;

            }
        };


        // Queued on the app-wide request queue; the reply arrives later and updates whatever
        // position it captured.
        AppController.getInstance().addToRequestQueue(stringRequest);

    }

}
