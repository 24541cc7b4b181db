/*
 * Returns a Context whose configuration follows the locale stored in prefs. It wraps the base in
 * LanguageContext, reads that wrapper's configuration, sets the locale and layout direction again,
 * and returns a context created from that configuration.
 */
package com.dratelin.successpartner.language

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import com.dratelin.successpartner.data.prefs.Prefs
import java.util.Locale

object LanguageUtils  {
fun applyLocalizationContext(baseContext: Context,prefs: Prefs): Context {
    val locale = Locale(prefs.language)
    val wrapContext: ContextWrapper = LanguageContext(baseContext,prefs)
    val res: Resources = wrapContext.getResources()
    val configuration: Configuration = res.getConfiguration()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        configuration.setLocale(locale)
        val localeList = LocaleList(locale)
        // This sets the process-wide default locale list, so it also affects locale-dependent
        // formatting outside the returned context.
        LocaleList.setDefault(localeList)
        configuration.setLocale(locale)
        configuration.setLocales(localeList)
        configuration.setLayoutDirection(locale)
        return wrapContext.createConfigurationContext(configuration)
    } else {
        configuration.setLocale(locale)
        // On older releases the locale is also written to the locale field.
        configuration.locale = locale
        configuration.setLayoutDirection(locale)
        return wrapContext.createConfigurationContext(configuration)
    }
}

}
