/*
 * Shows one ad: the title passed in the intent appears at once, then a GET for the "id" extra
 * fills the title, body, end date and image from the reply's "data" object. The headers send an
 * App-Type and the session's Network value.
 */
package com.dratelin.successpartner.activites;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.dratelin.successpartner.R;
import com.dratelin.successpartner.application.AppController;
import com.dratelin.successpartner.networking.api.Links;
import com.dratelin.successpartner.util.ImageLoad;
import com.dratelin.successpartner.util.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * An ad ("type" "ads"): the "title" extra at once, then the title, body, end date and image the
 * server gives for the "id" extra. A failed look-up shows the no-data text as the body.
 */
public class DetailsActivity extends NewBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        TextView title = findViewById(R.id.ads_title), details = findViewById(R.id.ads_details), date = findViewById(R.id.ads_date);
        ImageView image = findViewById(R.id.ads_image);
        title.setText(getIntent().getStringExtra("title"));
        SessionManager auth = new SessionManager(this, "Auth");

        // The id is appended straight after Links.ADS_DETAILS, so that link must already end where
        // a query parameter can follow; a missing id becomes the text "null".
        StringRequest request = new StringRequest(Request.Method.GET, Links.ADS_DETAILS + "id=" + getIntent().getStringExtra("id"), response -> {
            try {
                // getString throws when a key is absent, which lands in the catch and shows the
                // no-data text; the image URL uses optString, so a missing image does not fail the
                // whole ad.
                JSONObject ad = new JSONObject(response).getJSONObject("data");
                title.setText(ad.getString("title"));
                details.setText(ad.getString("body"));
                date.setText(ad.getString("end_date"));
                new ImageLoad(this, ad.optString("image_url"), image);
                // This argument-free static call comes after the constructor, the only place here
                // that is given the URL and the image view.
                ImageLoad.loadImageByUrlFull();
            } catch (Exception e) {
                details.setText(R.string.no_data);
            }
        }, error -> details.setText(R.string.no_data)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // Unlike the cart requests, no Authtoken is sent here, only App-Type and Network.
                headers.put("App-Type", "inspire");
                headers.put("Network", auth.getSessionByKey("userNetwork"));
                return headers;
            }
        };
        AppController.getInstance().addToRequestQueue(request);
    }
}
