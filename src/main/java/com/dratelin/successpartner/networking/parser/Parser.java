/*
 * Parses raw JSON replies from login, user info and card requests into short status strings,
 * storing login and profile values in SessionManager stores and Prefs along the way. The
 * constructor fills the static Context and Prefs that the static methods read, so it must run
 * before any of them. Malformed JSON or a missing key is caught and turned into an error string
 * instead of an exception.
 */
package com.dratelin.successpartner.networking.parser;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import com.dratelin.successpartner.data.prefs.Prefs;
import com.dratelin.successpartner.data.prefs.PrefsImpl;
import com.dratelin.successpartner.util.SessionManager;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.json.JSONObject;

public class Parser {
    private static String status;
    private SessionManager sessionManager;
    private static Context context;
    private static SessionManager authSession;
    Lazy<Prefs> prefs;
    static Prefs prefsValue ;
    /**
     * KEY_IS_PREMIUM doubles as the JSON key read from the login User object.
     */
    public static final String KEY_IS_PREMIUM = "is_premium",TRANSACTION_STATUS="transaction_status";
    public Parser(Context context) {
        this.context = context;
        sessionManager = new SessionManager(context, "LASTQFROMSERVER");
        // Prefs is built lazily but resolved at once on the next line, so the static prefsValue is
        // ready as soon as construction ends.
        prefs = kotlin.LazyKt.lazy(() -> new PrefsImpl(PreferenceManager.getDefaultSharedPreferences(context)));
        prefsValue = prefs.getValue();
    }

    /**
     * @param response To Login request parser
     * @Return String parser.
     */
    public static String loginRequestParser(String response) {

        try {

            JSONObject jsonObject = new JSONObject(response);
            status = jsonObject.getString("success");
            String authToken, uId, userNetwork;
            int isPremium;
            // success is read as a string and compared with "true", so a JSON boolean true also
            // matches through getString's conversion.
            if (status.equals("true")) {

                JSONObject userInfo = jsonObject.getJSONObject("data").getJSONObject("login").getJSONObject("User");
                uId = userInfo.getString("id");
                isPremium = userInfo.getInt(KEY_IS_PREMIUM);
                authToken = jsonObject.getJSONObject("data").getString("auth_token");

                userNetwork = userInfo.getString("user_network");

                authSession = new SessionManager(context, "Auth");
                // Clears the previous Auth session before writing the new token, user id and
                // network, so no value from an earlier login survives.
                authSession.deleteSession();
                authSession.createSession("auth", authToken);
                authSession.createSession("uId", uId);
                authSession.createSession("userNetwork", userNetwork);
                prefsValue.setLoggedIn(true);
                prefsValue.setPremium(isPremium);

                // Example: a user id of 42 returns DONE42; success is marked by the DONE prefix
                // followed by the id.
                return "DONE" + uId;

            } else {
                return jsonObject.getString("error_message");

            }
        } catch (Exception e) {
            // Reached on any parse failure, including a failed reply with no error_message; the
            // reply is reread for an error field, else a fixed message is returned.
            try {
                JSONObject jsonObject = new JSONObject(response);
                return jsonObject.getString("error");
            } catch (Exception e1) {
                return "ERROR Try Again Please!";
            }

        }
    }

    /**
     * @param response To User Info request parser
     * @Return String parser.
     */
    public static String getUserInfo(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject data = jsonObject.getJSONObject("data");
            String roleId = data.getString("role_id").trim();
            authSession = new SessionManager(context, "Auth");
            // roleid is stored before score_info is read, so a reply lacking score_info still
            // saves roleid yet returns Error.
            authSession.createSession("roleid", roleId);
            JSONObject score_info = data.getJSONObject("score_info");
            String classTitle = score_info.getString("class_title");
            authSession.createSession("classTitle", classTitle);
            return "DONE";
        } catch (Exception e) {
            return "Error";
        }

    }

    /**
     * @param response To User Card parser
     * @Return String parser.
     */
    public static String myCardRes(String response) {
        Log.d("Card Res => ", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            status = jsonObject.getString("success");
            if (status.equals("true")) {
                return jsonObject.getJSONObject("data").getJSONObject("DratelinCardsUsers").getString("card_url");
            } else {
                return "ERROR";

            }
        } catch (Exception e) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String errorStr = jsonObject.getString("error");
                // An invalid OAuth token reply, matched case-insensitively, maps to logout; every
                // other failure returns ERROR.
                if (errorStr.equalsIgnoreCase("Please provide a valid OAuth token"))
                    return "logout";

            } catch (Exception e1) {

            }
            return "ERROR";
        }
    }


}
