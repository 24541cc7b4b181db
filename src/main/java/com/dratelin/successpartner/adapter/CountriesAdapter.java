/*
 * Shows a RecyclerView list of countries, each row with a flag loaded through Glide, the name, and
 * a check mark when that Country is checked. Tapping a row stores that country's code in the
 * "CCODE" session store, moves the check to it and redraws every row. ViewHolder fields are filled
 * by ButterKnife when each holder is built.
 */
package com.dratelin.successpartner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dratelin.successpartner.R;
import com.dratelin.successpartner.models.Country;
import com.dratelin.successpartner.util.GlideApp;
import com.dratelin.successpartner.util.SessionManager;

import java.util.ArrayList;

public class CountriesAdapter extends RecyclerView.Adapter<CountriesAdapter.ViewHolder> {

    ArrayList<Country> countriesArrayList;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private SessionManager sessionManager;
    /**
     * A second session store, "CCODE", holding the selected "country-code".
     */
    private SessionManager countryCode;
    /**
     * Read once in the constructor; later taps change the store, not this field.
     */
    private String locale;

    public CountriesAdapter(Context context, ArrayList<Country> countries) {
        countriesArrayList = countries;
        sessionManager = new SessionManager(context, "Auth");
        countryCode = new SessionManager(context, "CCODE");
        locale = countryCode.getSessionByKey("country-code");
    }

    @Override
    public CountriesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_country_list, parent, false);

        return new CountriesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CountriesAdapter.ViewHolder holder, int position) {

        // The holder is never recycled, and with one view type per position each row keeps its own
        // view.
        holder.setIsRecyclable(false);

        if (countriesArrayList.get(position).getChecked()) {
            holder.checkFlag.setVisibility(View.VISIBLE);
        } else {
            holder.checkFlag.setVisibility(View.INVISIBLE);
        }

        GlideApp.with(holder.itemView.getContext()).load(countriesArrayList.get(position).getFlag()).into(holder.countryFlag);
        holder.countryName.setText(countriesArrayList.get(position).getName());

        holder.countryLayout.setOnClickListener(v -> {
            // deleteSession runs before createSession so the new code is written into a store that
            // has just been cleared.
            countryCode.deleteSession();
            countryCode.createSession("country-code", countriesArrayList.get(position).getCode());

            // Unchecks every country and then checks the tapped one, so after a tap exactly one
            // row shows the check.
            for (int i = 0; i < countriesArrayList.size(); i++) {
                countriesArrayList.get(i).setChecked(false);
            }

            countriesArrayList.get(position).setChecked(true);

            updateList(countriesArrayList);

            notifyDataSetChanged();
        });

    }

    private void hideTheFlag(CountriesAdapter.ViewHolder holder, int position) {
        for (int i = 0; i < countriesArrayList.size(); i++) {
            if (countriesArrayList.get(position).getId() == countriesArrayList.get(i).getId()) {
                holder.checkFlag.setVisibility(View.VISIBLE);
            } else {
                holder.checkFlag.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return countriesArrayList.size();
    }

    public void updateList(ArrayList<Country> countries) {
        // Keeps the caller's list by reference, so later changes to it appear on the next bind.
        countriesArrayList = countries;
        notifyDataSetChanged();
    }

    public void clear() {
        // Empties the list in place, which also empties the list the caller passed in.
        countriesArrayList.clear();
        notifyDataSetChanged();
    }

    public void setClickListener(CountriesAdapter.ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so rows are never shared between positions.
        return position;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Row holder whose four view fields are injected by ButterKnife.bind in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.country_flag)
        ImageView countryFlag;
        @Bind(R.id.check_flag)
        ImageView checkFlag;
        @Bind(R.id.country_name)
        TextView countryName;
        @Bind(R.id.country_layout)
        LinearLayout countryLayout;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View view) {
            // Forwards the current adapter position to the registered listener; does nothing when
            // none is set.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }
}
