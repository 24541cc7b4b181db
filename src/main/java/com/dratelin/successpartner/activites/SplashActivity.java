package com.dratelin.successpartner.activites;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.dratelin.successpartner.R;
import com.dratelin.successpartner.data.prefs.Prefs;
import com.dratelin.successpartner.data.prefs.PrefsImpl;
import com.dratelin.successpartner.networking.api.Links;
import com.dratelin.successpartner.networking.request.ApiRequestsHelper;
import com.dratelin.successpartner.util.SessionManager;
import com.google.android.material.textfield.TextInputEditText;

/**
 * The launcher: a first start picks the language, a signed-in user goes to the main screen, anyone
 * else gets the sign-in form.
 */
public class SplashActivity extends NewBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Prefs prefs = new PrefsImpl(PreferenceManager.getDefaultSharedPreferences(this));
        // A session whose token was dropped (a rejected token) signs in again.
        boolean signedIn = prefs.isLoggedIn() && !new SessionManager(this, "Auth").getSessionByKey("auth").isEmpty();
        if (prefs.getLanguage() == null || signedIn) {
            startActivity(new Intent(this, prefs.getLanguage() == null ? LanguageActivity.class : MainActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        TextInputEditText username = findViewById(R.id.username_edit);
        TextInputEditText password = findViewById(R.id.password_edit);
        findViewById(R.id.login_btn).setOnClickListener(v -> new ApiRequestsHelper(this).loginRequest(
                Links.MAIN_URL + Links.USER_LOGIN + Links.ACCESS_TOKEN, String.valueOf(username.getText()).trim(),
                String.valueOf(password.getText()), username, password));
    }
}
