/*
 * Stores each setting under its own `SharedPreferences` key. Setters write through the KTX `edit
 * {}` block, which applies asynchronously. Getters return a fixed default when a key is missing:
 * null for language and country code, false for login, 0 for premium, and an empty string for the
 * notification id.
 */
package com.dratelin.successpartner.data.prefs

import android.content.SharedPreferences

import androidx.core.content.edit

class PrefsImpl(private val sharedPreferences: SharedPreferences) : Prefs {
    override var language: String?
        get() = sharedPreferences.getString(KEY_LANGUAGE, null)

        set(value) = sharedPreferences.edit {
            putString(KEY_LANGUAGE, value)
        }

    override var isLoggedIn: Boolean
        get() = sharedPreferences.getBoolean(KEY_IS_LOGGED_IN, false)

        set(value) = sharedPreferences.edit {
            putBoolean(KEY_IS_LOGGED_IN, value)
        }

    override fun deletePrefsData() {
        // This removes every key, so all getters fall back to their defaults afterwards, including
        // `isLoggedIn` reading false.
        sharedPreferences.edit().clear().apply()
    }

    override var notificationUuid: String?
        get() {
            // Unlike the other string getters, this returns "" rather than null when no value has
            // been stored.
            return sharedPreferences.getString(NOTIFICATION_UUID, "")
        }

        set(value) = sharedPreferences.edit {
            putString(NOTIFICATION_UUID, value)
        }

    /**
     * These key strings are what is persisted on disk. Renaming one makes its previously stored
     * value unreachable.
     */
    private companion object {
        private const val KEY_LANGUAGE = "language"
        private const val KEY_IS_LOGGED_IN = "isLoggedIn"
        private const val KEY_IS_PREMIUM = "isPremium"
        private const val COUNTRY_CODE = "country-code"
        private const val NOTIFICATION_UUID = "notificationuuid"
    }

    override var countryCode: String?
        get() = sharedPreferences.getString(COUNTRY_CODE, null)

        set(countryCode) = sharedPreferences.edit {
            putString(COUNTRY_CODE, countryCode)
        }

    override var isPremium: Int
        get() = sharedPreferences.getInt(KEY_IS_PREMIUM, 0)

        set(value) = sharedPreferences.edit {
            putInt(KEY_IS_PREMIUM, value)
        }
}
