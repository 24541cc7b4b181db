/*
 * Sends one Volley GET for the scanned card number. On the reply, it either fills the result views
 * through show or writes text into the no-data view through showMessage. Both listeners run on the
 * main thread after onCreate returns. The request carries the session's Authtoken, the app type
 * and the network header.
 */
package com.dratelin.successpartner.activites;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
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
 * Looks up the scanned card (the "qr_code" extra holds its number) and shows its owner. A card the
 * server does not give (unknown number, a user who is not partner staff, an ended session) shows
 * the server's message.
 */
public class ScanningResults extends NewBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanning_results);
        TextView message = findViewById(R.id.text_view_no_data_found);
        SessionManager auth = new SessionManager(this, "Auth");

        // The card number from the "qr_code" extra is appended to the Links base and path as it
        // stands.
        StringRequest request = new StringRequest(Request.Method.GET, Links.MAIN_URL + Links.SCANNING_RESULTS + "access_token=YOUR_ACCESS_TOKEN&card_number="
                + getIntent().getStringExtra("qr_code"), response -> {
            try {
                JSONObject obj = new JSONObject(response);
                // isNull is true for a null or absent "data"; optString then gives the server
                // message, or "" when there is none, which showMessage turns into the no_data
                // text.
                if (obj.isNull("data")) throw new Exception(obj.optString("message"));
                JSONObject d = obj.getJSONObject("data");
                // Nine fields are required and throw when absent, so the exception's own message
                // is what gets shown; schoolName and cardUrl fall back to "".
                show(new com.dratelin.successpartner.models.ScanningResults(d.getString("firstName"), d.getString("familyName"), d.getString("email"),
                        d.getString("profilePhoto"), d.getString("school"), d.optString("schoolName"), d.getString("score"), d.getString("classColorName"),
                        d.optString("cardUrl"), d.getString("dateOfBirth"), d.getString("classHexColor")));
            } catch (Exception e) {
                showMessage(message, e.getMessage());
            }
        }, error -> {
            String text = null;
            try {
                // No network response (as after a timeout), a body that is not JSON, or a body
                // without "message" all leave text null, so the no_data text appears.
                text = new JSONObject(new String(error.networkResponse.data, "UTF-8")).getString("message");
            } catch (Exception e) {
            }
            showMessage(message, text);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authtoken", auth.getSessionByKey("auth"));
                headers.put("App-Type", "inspire");
                headers.put("Network", auth.getSessionByKey("userNetwork"));
                return headers;
            }
        };
        AppController.getInstance().addToRequestQueue(request);
    }

    private void show(com.dratelin.successpartner.models.ScanningResults card) {
        ((TextView) findViewById(R.id.name_value)).setText(card.getFirstName() + " " + card.getFamilyName());
        ((TextView) findViewById(R.id.email_value)).setText(card.getEmail());
        ((TextView) findViewById(R.id.school_value)).setText(card.getSchool());
        ((TextView) findViewById(R.id.score_value)).setText(card.getScore());
        ((TextView) findViewById(R.id.birthday_value)).setText(card.getDateOfBirth());
        TextView level = findViewById(R.id.score_class_value);
        level.setText(card.getClassColorName());
        try {
            // Color.parseColor rejects any value not in a form it knows, such as an empty string;
            // the level view then keeps its layout background.
            level.setBackgroundColor(Color.parseColor(card.getClassHexColor()));
        } catch (Exception e) {
        }
        new ImageLoad(this, card.getProfilePhoto(), findViewById(R.id.user_img));
        ImageLoad.loadImageByUrlCircle();
        // The main layout becomes visible only once every field has been set.
        findViewById(R.id.main_layout).setVisibility(View.VISIBLE);
    }

    private void showMessage(TextView message, String text) {
        message.setText(text == null || text.isEmpty() ? getString(R.string.no_data) : text);
        message.setVisibility(View.VISIBLE);
    }
}
