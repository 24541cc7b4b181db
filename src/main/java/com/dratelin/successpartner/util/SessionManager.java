/*
 * Stores and reads string, int and boolean values in a SharedPreferences file named by the caller,
 * with key and HTTP header name constants kept alongside. Each write puts one value through an
 * editor created in the constructor and commits it at once, so the change reaches disk before the
 * method returns. Reads return 0, an empty string or false for missing keys, so a missing key
 * cannot be told apart from a stored default.
 */
package com.dratelin.successpartner.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {

    // Session keys.
    public static final String SESSION_AUTH_TOKEN = "auth";
    public static final String SESSION_COUNTRY_CODE = "country-code";
    public static final String SESSION_USER_NETWORK = "userNetwork";

    // Headers.
    public static final String HEADER_COUNTRY_CODE = "COUNTRY-CODE";
    public static final String HEADER_AUTHTOKEN = "Authtoken";
    public static final String HEADER_NETWORK = "Network";
    public static final String HEADER_APP_TYPE = "App-Type";
    public static final String HEADER_DEVICE_ID = "device_id";
    public static final String APP_TYPE_VALUE = "inspire";


    SharedPreferences pref;
    /**
     * One editor serves every write; each commit applies only the changes made since the previous
     * commit.
     */
    SharedPreferences.Editor editor;
    Context context;

    /**
     * Only this app can read the file.
     */
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Constructor
    public SessionManager (Context c, String PREF_NAME) {
        context = c;
        pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void createSession(String KeyName, String value) {
        editor.putString(KeyName, value);
        editor.commit();
    }

    public void createSessionInt(String KeyName, int value) {
        editor.putInt(KeyName, value);
        editor.commit();
    }

    public void createSession(String KeyName, boolean value) {
        editor.putBoolean(KeyName, value);
        editor.commit();
    }

    /**
     * Clears every key in this preferences file, not only the session keys declared above.
     */
    public void deleteSession() {
        editor.clear();
        editor.commit();
    }

    /**
     * A value of another type stored under the same key makes these getters throw
     * ClassCastException, for example getSessionByKeyInt on a key written by createSession(String,
     * String).
     */
    public int getSessionByKeyInt(String KeyName) {
        return pref.getInt(KeyName, 0);
    }

    public String getSessionByKey(String KeyName) {
        return pref.getString(KeyName, "");
    }

    public boolean getSessionByKeyBoolean(String KeyName) {
        return pref.getBoolean(KeyName, false);
    }

}
