/*
 * Wraps a Context so that each getResources call builds a new Resources object whose configuration
 * uses the locale named by prefs.language, along with that locale's layout direction.
 * LanguageUtils wraps a base context in this class and then builds a configuration context from
 * the resulting Resources.
 */
package com.dratelin.successpartner.language

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import android.util.DisplayMetrics
import com.dratelin.successpartner.data.prefs.Prefs
import java.util.Locale

class LanguageContext(base: Context,private val prefs: Prefs) : ContextWrapper(base) {




    override fun getResources(): Resources {

        val locale: Locale = Locale(prefs.language)
        val configuration: Configuration = super.getResources().getConfiguration()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            configuration.setLocales(LocaleList(locale))
        }
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        val displayMetrics: DisplayMetrics = super.getResources().getDisplayMetrics()
        // A new Resources object is built on every call and none is cached, so a change to
        // prefs.language shows up on the next call.
        return Resources(assets, displayMetrics, configuration)
    }
}
