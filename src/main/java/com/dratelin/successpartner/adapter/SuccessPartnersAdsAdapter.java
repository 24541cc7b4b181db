/*
 * Shows partners as rows in a RecyclerView and opens the partner details screen for enabled
 * partners. The hosting fragment supplies the list and is kept for launching DetailsActivitySP, so
 * the result comes back to that fragment. A session store named "Auth" is read during binding to
 * decide badge visibility. Each row gets its own view type and is kept out of the recycled pool.
 * onBindViewHolder sets the texts, loads the cover and logo images through GlideApp, and picks
 * gold or diamond badge styling from the partner's score level. updateList and clear replace or
 * empty the held list and redraw every row.
 */
package com.dratelin.successpartner.adapter;

import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dratelin.successpartner.R;
import com.dratelin.successpartner.activites.DetailsActivitySP;
import com.dratelin.successpartner.models.Partner;
import com.dratelin.successpartner.util.GlideApp;
import com.dratelin.successpartner.util.SessionManager;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;

public class SuccessPartnersAdsAdapter extends RecyclerView.Adapter<SuccessPartnersAdsAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    /**
     * Holds the caller's list by reference, not a copy, so clear() empties the list the caller
     * passed in or last gave to updateList.
     */
    private ArrayList<Partner> arrayListPartners;
    /**
     * Session store opened under the name "Auth". onBindViewHolder reads its classTitle entry for
     * enabled partners at score levels 2 and 3.
     */
    private SessionManager sessionManager;
    /**
     * Used to start DetailsActivitySP, so the result is delivered to this fragment's
     * onActivityResult.
     */
    private Fragment fragment;

    public SuccessPartnersAdsAdapter(Fragment fragment, ArrayList<Partner> arrayListPartners) {
        this.arrayListPartners = arrayListPartners;
        // requireContext throws if the fragment is not attached, so the adapter must be built
        // while the fragment has a context.
        sessionManager = new SessionManager(fragment.requireContext(), "Auth");
        this.fragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every view type gets the same row layout. The viewType, which equals the position, only
        // keeps holders apart.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_success_partners_ads, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        // Keeps this holder out of the recycled pool, so the visibility and alpha changes made
        // below are not carried into another partner's row.
        viewHolder.setIsRecyclable(false);

        viewHolder.textViewPartnerName.setText(arrayListPartners.get(position).getName_eng());
        // The offer title shows the same English name as the partner name field.
        viewHolder.textViewOfferTitle.setText(arrayListPartners.get(position).getName_eng());
        // The description is parsed as HTML into styled text, so tags in it appear as formatting
        // rather than raw markup.
        viewHolder.textViewPartnerDescription.setText(Html.fromHtml(arrayListPartners.get(position).getDescription()));

        GlideApp.with(viewHolder.itemView.getContext())
                .load(arrayListPartners.get(position).getCover_img_url())
                .into(viewHolder.imageViewPartnerCover);

        // A partner whose enabled value is "false", in any letter case, gets a dimmed cover. Any
        // other value, including "true", takes the else branch. The value must be non-null because
        // equalsIgnoreCase is called on it.
        if (arrayListPartners.get(position).getEnabled().equalsIgnoreCase("false")) {

            // Alpha 0.4 draws the cover at 40 percent opacity to mark the partner as disabled.
            viewHolder.imageViewPartnerCover.setAlpha(0.4f);
            viewHolder.imageViewPartnerDisabledCover.setVisibility(View.GONE);

            viewHolder.imageViewPartnerDisabledCover.setVisibility(View.GONE);

            viewHolder.shadowLayout.setVisibility(View.VISIBLE);

            // Score level "2" selects the gold badge and "3" the diamond badge. Any other level
            // gets no badge styling, only the vendor check.
            if (arrayListPartners.get(position).getScore_level().equalsIgnoreCase("2")) {

                // Inside the disabled branch the enabled value is already "false", so this test
                // always holds and the level text and frame are made visible.
                if (arrayListPartners.get(position).getEnabled().equalsIgnoreCase("false")) {

                    viewHolder.partner_level.setVisibility(View.VISIBLE);
                    viewHolder.frameLayoutLevel.setVisibility(View.VISIBLE);

                } else {

                    // Vendor "2" removes the level text with GONE but only hides the frame with
                    // INVISIBLE, so the frame keeps its space in the row.
                    if (arrayListPartners.get(position).getVendor().equalsIgnoreCase("2")) {

                        viewHolder.partner_level.setVisibility(View.GONE);
                        viewHolder.frameLayoutLevel.setVisibility(View.INVISIBLE);
                    }
                }

                // The badge background and text are set whatever visibility was chosen above, so a
                // hidden badge still carries the right styling.
                viewHolder.imageViewLevelBackground.setBackgroundDrawable(viewHolder.itemView.getContext().getDrawable(R.drawable.ic_gold_badge));
                viewHolder.partner_level.setText(viewHolder.itemView.getContext().getString(R.string.gold_member));

            } else if (arrayListPartners.get(position).getScore_level().equalsIgnoreCase("3")) {

                if (arrayListPartners.get(position).getEnabled().equalsIgnoreCase("false")) {

                    viewHolder.partner_level.setVisibility(View.VISIBLE);
                    viewHolder.frameLayoutLevel.setVisibility(View.VISIBLE);

                } else {

                    if (arrayListPartners.get(position).getVendor().equalsIgnoreCase("2")) {

                        viewHolder.partner_level.setVisibility(View.GONE);
                        viewHolder.frameLayoutLevel.setVisibility(View.INVISIBLE);

                    }
                }

                viewHolder.imageViewLevelBackground.setBackgroundDrawable(viewHolder.itemView.getContext().getDrawable(R.drawable.ic_diamond_badge));
                viewHolder.partner_level.setText(viewHolder.itemView.getContext().getString(R.string.diamond_member));

            } else {

                // For levels other than 2 and 3, vendor "2" hides the badge area; otherwise its
                // visibility stays as the view already had it.
                if (arrayListPartners.get(position).getVendor().equalsIgnoreCase("2")) {

                    viewHolder.partner_level.setVisibility(View.GONE);
                    viewHolder.frameLayoutLevel.setVisibility(View.INVISIBLE);

                }
            }
        } else {

            // Enabled partners keep the cover at its current alpha; only the disabled overlay and
            // the shadow are set.
            viewHolder.imageViewPartnerDisabledCover.setVisibility(View.GONE);

            viewHolder.shadowLayout.setVisibility(View.VISIBLE);

            if (arrayListPartners.get(position).getScore_level().equalsIgnoreCase("2")) {

                // Here the enabled value is not "false", so this test does not hold and the
                // session check below decides.
                if (arrayListPartners.get(position).getEnabled().equalsIgnoreCase("false")) {

                    viewHolder.partner_level.setVisibility(View.VISIBLE);
                    viewHolder.frameLayoutLevel.setVisibility(View.VISIBLE);

                } else {

                    // For an enabled gold-level partner, the badge shows only when the session's
                    // classTitle equals the literal compared here; otherwise vendor "2" hides it
                    // as above. getSessionByKey must return non-null for equals to be called.
                    if (sessionManager.getSessionByKey("classTitle").equals("ذهبي")) {
                        viewHolder.partner_level.setVisibility(View.VISIBLE);
                        viewHolder.frameLayoutLevel.setVisibility(View.VISIBLE);
                    } else {

                        if (arrayListPartners.get(position).getVendor().equalsIgnoreCase("2")) {

                            viewHolder.partner_level.setVisibility(View.GONE);
                            viewHolder.frameLayoutLevel.setVisibility(View.INVISIBLE);

                        }
                    }
                }

                viewHolder.imageViewLevelBackground.setBackgroundDrawable(viewHolder.itemView.getContext().getDrawable(R.drawable.ic_gold_badge));
                viewHolder.partner_level.setText(viewHolder.itemView.getContext().getString(R.string.gold_member));

            } else if (arrayListPartners.get(position).getScore_level().equalsIgnoreCase("3")) {

                if (arrayListPartners.get(position).getEnabled().equalsIgnoreCase("false")) {

                    viewHolder.partner_level.setVisibility(View.VISIBLE);
                    viewHolder.frameLayoutLevel.setVisibility(View.VISIBLE);

                } else {

                    // Same rule for the diamond level, compared against the diamond class title
                    // literal.
                    if (sessionManager.getSessionByKey("classTitle").equals("ماسي")) {
                        viewHolder.partner_level.setVisibility(View.VISIBLE);
                        viewHolder.frameLayoutLevel.setVisibility(View.VISIBLE);
                    } else {

                        if (arrayListPartners.get(position).getVendor().equalsIgnoreCase("2")) {

                            viewHolder.partner_level.setVisibility(View.GONE);
                            viewHolder.frameLayoutLevel.setVisibility(View.INVISIBLE);

                        }
                    }
                }

                viewHolder.imageViewLevelBackground.setBackgroundDrawable(viewHolder.itemView.getContext().getDrawable(R.drawable.ic_diamond_badge));
                viewHolder.partner_level.setText(viewHolder.itemView.getContext().getString(R.string.diamond_member));

            } else {

                if (arrayListPartners.get(position).getVendor().equalsIgnoreCase("2")) {

                    viewHolder.partner_level.setVisibility(View.GONE);
                    viewHolder.frameLayoutLevel.setVisibility(View.INVISIBLE);

                }
            }
        }

        // The logo view is shown for every row, and the placeholder icon fills it until the image
        // from getLogo_url loads.
        viewHolder.partner_type.setVisibility(View.VISIBLE);

        GlideApp.with(viewHolder.itemView.getContext())
                .load(arrayListPartners.get(position).getLogo_url())
                .placeholder(R.drawable.ic_baseline_account_circle_24)
                .into(viewHolder.partner_type);

    }

    @Override
    public int getItemCount() {
        // Reads the current list's size, so the count is 0 after clear() and follows the new list
        // after updateList.
        return arrayListPartners.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ShimmerFrameLayout container;
        ImageView imageViewPartnerCover;
        ImageView imageViewPartnerDisabledCover;
        TextView textViewPartnerName;
        TextView textViewPartnerDescription;
        ImageView partner_type;
        ImageView shadowLayout;
        AppCompatTextView partner_level;
        ConstraintLayout frameLayoutLevel;
        ConstraintLayout imageViewLevelBackground;
        TextView textViewOfferTitle;

        ViewHolder(View itemView) {
            super(itemView);
            // Binding must come first: until it runs, container and the other view fields are
            // null, and startShimmer on the next line would throw.
            ButterKnife.bind(this, itemView);
            // Starts the shimmer once, when the holder is built; binding a row does not restart
            // it.
            container.startShimmer();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only partners flagged "true" open the details screen; disabled partners
                    // ignore taps. getAdapterPosition() is -1 while an update is pending, and such
                    // a tap does nothing.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    ViewHolder.this.onClick(v);
                    if (arrayListPartners != null && !arrayListPartners.isEmpty() && arrayListPartners.get(getAdapterPosition()).getEnabled().equalsIgnoreCase("true")) {
                        // The extras pname, id, type and vendor carry the partner's English name,
                        // vendor reference, store type and vendor code. Starting from the fragment
                        // routes the result, tagged with DETAILS_SCREEN_REQUEST_CODE, back to that
                        // fragment.
                        fragment.startActivityForResult(new Intent(itemView.getContext(), DetailsActivitySP.class)
                                        .putExtra("pname", arrayListPartners.get(getAdapterPosition()).getName_eng())
                                        .putExtra("id", arrayListPartners.get(getAdapterPosition()).getVendorRefrence())
                                        .putExtra("type", arrayListPartners.get(getAdapterPosition()).getStore_type())
                                        .putExtra("vendor", arrayListPartners.get(getAdapterPosition()).getVendor()),
                                DetailsActivitySP.DETAILS_SCREEN_REQUEST_CODE);
                    }
                }
            });
        }

        /**
         * Called from the row's click listener, so mClickListener hears each tap on a placed row.
         */
        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    public void updateList(ArrayList<Partner> arrayListPartners) {
        // Stores the new list by reference and rebinds every row; notifyDataSetChanged gives no
        // per-item animation.
        this.arrayListPartners = arrayListPartners;
        notifyDataSetChanged();
    }

    public void clear() {
        // Empties the held list in place, which is also the list the caller handed over, then
        // redraws with zero rows.
        arrayListPartners.clear();
        notifyDataSetChanged();
    }

    void setClickListener(ItemClickListener itemClickListener) {
        // The listener hears each tap on a placed row through ViewHolder.onClick, before the
        // enabled check decides whether details open.
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type; for example, five partners give
        // types 0 through 4. RecyclerView then never hands a holder made for one position to
        // another.
        return position;
    }
}
