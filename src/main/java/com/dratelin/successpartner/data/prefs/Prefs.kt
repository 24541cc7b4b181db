/*
 * Key-value settings for region, language, login state, premium level and a notification id.
 */
package com.dratelin.successpartner.data.prefs

interface Prefs {
    /**
     * Clear shared preferences
     */
    fun deletePrefsData()

    /**
     * country-code value
     */
    var countryCode: String?
    var language: String?
    var isLoggedIn: Boolean
    var isPremium: Int
    var notificationUuid: String?
}
