/*
 * Holds the chosen language in selected; select updates it together with the two check marks, and
 * onContinue commits it. onContinue saves the choice first. Without a signed-in user it restarts
 * at SplashActivity in a fresh task. Otherwise it shows the progress bar and asks the server
 * through ApiRequestsHelper, restarting MainActivity on success and restoring the earlier language
 * on error.
 */
package com.dratelin.successpartner.activites;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.dratelin.successpartner.R;
import com.dratelin.successpartner.data.prefs.Prefs;
import com.dratelin.successpartner.data.prefs.PrefsImpl;
import com.dratelin.successpartner.networking.ResponseListener;
import com.dratelin.successpartner.networking.request.ApiRequestsHelper;

import org.json.JSONObject;

/**
 * Picks Arabic or English. On a first start Continue goes on to the sign-in form; a signed-in user's
 * change is sent to the server and the main screen restarts in the new language.
 */
public class LanguageActivity extends NewBaseActivity {
    private Prefs prefs;
    private String selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        prefs = new PrefsImpl(PreferenceManager.getDefaultSharedPreferences(this));
        // Any saved value other than ar, including none, preselects English.
        select("ar".equals(prefs.getLanguage()) ? "ar" : "en");
        findViewById(R.id.text_view_activity_lang_arabic).setOnClickListener(v -> select("ar"));
        findViewById(R.id.text_view_activity_lang_english).setOnClickListener(v -> select("en"));
        findViewById(R.id.button_activity_lang_continue).setOnClickListener(v -> onContinue());
    }

    private void select(String language) {
        selected = language;
        // INVISIBLE rather than GONE keeps the hidden mark's space, so the rows do not shift when
        // the selection toggles.
        findViewById(R.id.image_view_activity_lang_arabic_check).setVisibility(language.equals("ar") ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.image_view_activity_lang_english_check).setVisibility(language.equals("en") ? View.VISIBLE : View.INVISIBLE);
    }

    private void onContinue() {
        // previous may be null on a first start; the error path writes it back as it was.
        String previous = prefs.getLanguage();
        prefs.setLanguage(selected);
        if (!prefs.isLoggedIn()) {
            // CLEAR_TASK together with NEW_TASK drops every screen of the old task, so the next
            // screen starts fresh under the new language.
            startActivity(new Intent(this, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        View progress = findViewById(R.id.progress_bar_activity_lang_continue);
        progress.setVisibility(View.VISIBLE);
        new ApiRequestsHelper(this).requestChangeLanguage(new ResponseListener() {
            @Override
            public void onSuccess(JSONObject obj) {
                // The same task reset as above, so MainActivity and everything after it inflate in
                // the new language.
                startActivity(new Intent(LanguageActivity.this, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
            }

            @Override
            public void onError(String message) {
                // The server kept the old language (the request reads the saved one, so it is set first).
                prefs.setLanguage(previous);
                // The user stays on this screen with the check mark unchanged and can press
                // Continue again.
                progress.setVisibility(View.GONE);
            }
        });
    }
}
