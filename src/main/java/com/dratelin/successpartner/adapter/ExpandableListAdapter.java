/*
 * Backs an ExpandableListView whose groups are header strings; each group's children are the list
 * stored in the map under that header's text. Every child string is split on commas into a class,
 * a discount and a comment, and any missing part shows "-". The discount gets a "%" suffix, and
 * the class name picks the coloured circle icon.
 */
package com.dratelin.successpartner.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratelin.successpartner.R;
import com.dratelin.successpartner.models.OfferScore;

import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

    List<OfferScore> offerScores;
    private Context _context;
    private List<String> _listDataHeader; // header titles
    // child data in format of header title, child title
    private HashMap<String, List<String>> _listDataChild;

    public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                 HashMap<String, List<String>> listChildData, List<OfferScore> offerScores) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
        this.offerScores = offerScores;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // The header text is the map key, so a header with no entry makes this throw a
        // NullPointerException, and headers with the same text share one child list.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final String childText = (String) getChild(groupPosition, childPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.items_layout_3, null);
        }

        // These defaults stay when the child string has fewer than three comma parts.
        String classT = "-";
        String disc = "-";
        String comment = "-";

        TextView comment_Tv = convertView
                .findViewById(R.id.comment);
        TextView classType_Tv = convertView.findViewById(R.id.class_type);
        TextView discount_Tv = convertView.findViewById(R.id.discount);

        ImageView mScoreColor = convertView.findViewById(R.id.score_color);
        // Logs every child string under the tag "xx".
        Log.d("xx", childText);

        // Each part is taken on its own; an index past the end throws, and the catch keeps the "-"
        // default. Example: "Gold, 15" gives class "Gold", discount "15%" and comment "-", while
        // "Gold" alone shows "-%".
        try {
            classT = childText.split(",")[0];
        } catch (Exception e) {
        }

        try {
            disc = childText.split(",")[1];
        } catch (Exception e) {
        }

        try {
            comment = childText.split(",")[2];
        } catch (Exception e) {
        }
        classType_Tv.setText(classT.trim());
        discount_Tv.setText(disc.trim() + "%");
        comment_Tv.setText(comment.trim());

        // Trimmed and lowercased before matching, so "GOLD" and "golden" both get the gold circle;
        // any unlisted class falls back to green.
        switch (classT.trim().toLowerCase()) {
            case "golden":
                mScoreColor.setImageResource(R.drawable.circle_gold);
                break;
            case "silver":
                mScoreColor.setImageResource(R.drawable.circle_silver);
                break;
            case "green":
                mScoreColor.setImageResource(R.drawable.circle_green);
                break;
            case "gold":
                mScoreColor.setImageResource(R.drawable.circle_gold);
                break;
            case "diamond":
                mScoreColor.setImageResource(R.drawable.circle_diamond);
                break;
            case "platinum":
                mScoreColor.setImageResource(R.drawable.circle_plat);

                break;
            default:
                mScoreColor.setImageResource(R.drawable.circle_green);
                break;
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Uses the same header-to-map lookup as getChild, so it fails the same way for an unmapped
        // header.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        String headerTitle = (String) getGroup(groupPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.items_layout_2, null);
        }

        TextView lblListHeader = convertView
                .findViewById(R.id.tile);
        lblListHeader.setText(headerTitle);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they are not stable across data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected.
        return true;
    }
}
