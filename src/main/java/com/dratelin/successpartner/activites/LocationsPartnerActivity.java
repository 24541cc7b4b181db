package com.dratelin.successpartner.activites;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.dratelin.successpartner.R;

/**
 * Hosts ListLocationPartnerFragment (layout fragment listLocationPartnerFragment), the nearby
 * partners list, outside the main screen; the map's "switch to list" item opens it. The toolbar
 * carries the fragment's map item.
 */
public class LocationsPartnerActivity extends NewBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locations_partner);
        setSupportActionBar((Toolbar) findViewById(R.id.my_toolbar));
        getSupportActionBar().setTitle(R.string.nearby_fragment);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
