/*
 * Fills a ListView-style list of scan log rows from four parallel string lists that share one
 * index per row: partner name, user name, role and a class name. The class name is shown as text
 * and also picks a coloured circle drawable for the row. The row count comes from the partner name
 * list alone.
 */
package com.dratelin.successpartner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratelin.successpartner.R;

import java.util.ArrayList;

public class ScanLogsAdapter extends BaseAdapter {

    private Context context;
    /**
     * Parallel to usersNames, roles and colorsClasses; each of those must be at least as long as
     * this list, or getView throws IndexOutOfBoundsException at the first missing index.
     */
    ArrayList<String> partnersName;
    ArrayList<String> usersNames;
    ArrayList<String> roles;
    ArrayList<String> colorsClasses;
    private LayoutInflater layoutInflater;

    public ScanLogsAdapter(Context context, ArrayList<String> partnersName, ArrayList<String> usersNames,ArrayList<String>roles,ArrayList<String> classes) {
        this.context = context;
        this.partnersName = partnersName;
        this.usersNames = usersNames;
        this.roles= roles;
        this.colorsClasses=classes;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return partnersName.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as an Integer, not the row's strings, so callers of getItem
        // get only the index back.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        ImageView imageView;
        // A row passed in by the list is reused instead of inflated again; its views are looked up
        // again on every call since no holder is cached.
        if (convertView == null) {

            convertView = layoutInflater.inflate(R.layout.items_layout,parent,false);
        }
         TextView partnerNameText,userNameText,roleText,classText;
         partnerNameText= convertView.findViewById(R.id.pname_value);
        userNameText= convertView.findViewById(R.id.uname_value);
        roleText= convertView.findViewById(R.id.roles_value);
        imageView =  convertView.findViewById(R.id.cls_value);
        classText=convertView.findViewById(R.id.textVdie4s1);

        partnerNameText.setText(partnersName.get(position));
        userNameText.setText(usersNames.get(position));
        roleText.setText(roles.get(position));
        classText.setText(colorsClasses.get(position));

        // String switch compares with equals, so it is case-sensitive: "gold" falls to the
        // default. A null class name throws NullPointerException here, although setText above
        // accepts null.
        switch (colorsClasses.get(position)) {
            case "Diamond" :imageView.setImageResource(com.dratelin.successpartner.R.drawable.circle_diamond);
            break;
            case "Platinum": imageView.setImageResource(com.dratelin.successpartner.R.drawable.circle_plat);
            break;
            case "Gold": imageView.setImageResource(com.dratelin.successpartner.R.drawable.circle_gold);
            break;
            case "Silver": imageView.setImageResource(com.dratelin.successpartner.R.drawable.circle_silver);
            break;
            case "Green": imageView.setImageResource(com.dratelin.successpartner.R.drawable.circle_green);
            break;
            // Any unknown class name gets the same green circle as "Green".
            default: imageView.setImageResource(com.dratelin.successpartner.R.drawable.circle_green);
        }

        return convertView;
    }
}
