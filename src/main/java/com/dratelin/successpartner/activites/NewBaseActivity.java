package com.dratelin.successpartner.activites;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.dratelin.successpartner.data.prefs.Prefs;
import com.dratelin.successpartner.data.prefs.PrefsImpl;
import com.dratelin.successpartner.language.LanguageUtils;

/**
 * Base of the app's screens: applies the saved language before the views inflate.
 */
public class NewBaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        Prefs prefs = new PrefsImpl(PreferenceManager.getDefaultSharedPreferences(newBase));
        // Until a language is picked, the device's own configuration applies.
        super.attachBaseContext(prefs.getLanguage() == null ? newBase
                : LanguageUtils.INSTANCE.applyLocalizationContext(newBase, prefs));
    }
}
