/*
 * Runs the login flow over Volley. loginRequest posts the credentials. A successful reply stores
 * the user's country code, queues a language-change request and, when the parser reports "DONE",
 * fetches the user's profile. A "DONE" profile parse leads to fetching the Firebase messaging
 * token and posting it with device data, and that post's success restarts MainActivity as a fresh
 * task. The requests share the "Auth" session: their headers read its "auth" and "userNetwork"
 * keys when Volley builds them, requestChangeLanguage writes a new "auth" token from its reply,
 * and a failed profile parse deletes the session.
 */
package com.dratelin.successpartner.networking.request;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.dratelin.successpartner.R;
import com.dratelin.successpartner.activites.MainActivity;
import com.dratelin.successpartner.application.AppController;
import com.dratelin.successpartner.data.prefs.Prefs;
import com.dratelin.successpartner.data.prefs.PrefsImpl;
import com.dratelin.successpartner.networking.ResponseListener;
import com.dratelin.successpartner.networking.parser.Parser;
import com.dratelin.successpartner.util.DeviceLanguage;
import com.dratelin.successpartner.util.LoadDialogHelper;
import com.dratelin.successpartner.util.SessionManager;
import com.dratelin.successpartner.util.ShowToastMessage;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.json.JSONObject;

public class ApiRequestsHelper {
    private Context context;
    private ProgressDialog dialog;

    /**
     * Two-letter code set once in the constructor from the device language; the request headers
     * and params below use the saved prefs language instead.
     */
    private String lang;
    private SessionManager father;
    private SessionManager auth;
    private SessionManager cooke;
    private SessionManager countryCode;
    public static String loginResult;
    private String language;
    Lazy<Prefs> prefs;
    /**
     * Static, so every instance and every anonymous request class reads the same object; each
     * constructor call replaces it with one backed by that context's default SharedPreferences.
     */
    static Prefs prefsValue;

    public ApiRequestsHelper(Context context) {
        this.context = context;
        // If the dialog cannot be built for this context, the exception is swallowed and dialog
        // stays null; construction still continues.
        try {
            dialog = new ProgressDialog(context);
        } catch(Exception e) {

        }
        DeviceLanguage deviceLanguage=new DeviceLanguage();
        language=deviceLanguage.getDeviceLanguage();
        // Only an "english" match (any case) gives "en"; every other language, e.g. "French",
        // falls to "ar".
        if(language.equalsIgnoreCase("english")){
            lang="en";
        }else {
            lang="ar";
        }

        // Separate named session stores: "Auth" holds the "auth" token and "userNetwork" read by
        // the headers below, and "CCODE" receives "country-code" at login.
        auth = new SessionManager(this.context, "Auth");
        cooke = new SessionManager(this.context, "Cooke");
        countryCode = new SessionManager(this.context, "CCODE");
        // The lazy wrapper is forced on the next line, so the PrefsImpl is built right here rather
        // than on first use.
        prefs = LazyKt.lazy(() -> new PrefsImpl(PreferenceManager.getDefaultSharedPreferences(context)));
        prefsValue = prefs.getValue();
    }

    /**
     * Shows the loading dialog, then POSTs username, password and app_type as form fields; Volley
     * delivers the reply or the error on the main thread. Every reply path that stops the dialog
     * also clears passwordField.
     */
    public void loginRequest(String url, final String username, final String password,
                              final TextInputEditText usernameField, final TextInputEditText passwordField) {
        Log.d("response", url);
        Log.d("response", username);

        try {
            // A failure to show the loader is ignored so the request is still sent.
            new LoadDialogHelper(context).loadDialog();
        } catch (Exception ex) {
        }

        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d("response", response);

                try {
                    // Malformed JSON or any missing key ("message", "success", "data.login.User",
                    // "user_country") throws into the outer catch, which ends handling silently.
                    JSONObject loginReply = new JSONObject(response);

                    String message = loginReply.getString("message").trim();


                    // getString turns a JSON boolean into text, so both false and "false" (any
                    // case) take this branch and toast the server's message.
                    if (loginReply.getString("success").equalsIgnoreCase("false")) {
                        try {
                            new LoadDialogHelper(context).stopLoad();
                            passwordField.setText(null);
                        } catch (Exception ex) {
                        }
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();

                    } else {
                        Parser parser = new Parser(context);
                        // The parser's text decides the rest of this branch: it must contain
                        // "DONE" for the profile request to be sent.
                        String parserResult = parser.loginRequestParser(response);
                        Log.d("response", parserResult);
                        JSONObject user = loginReply.getJSONObject("data")
                                .getJSONObject("login").getJSONObject("User");

                        // Android's getString returns the text "null" for a JSON null, which is
                        // why the next check compares against that string.
                        String countryCodeNative = user.getString("user_country");

                        // A real code is stored in both the CCODE session and prefs; a null
                        // country stores "SA" in both, so the two always agree after login.
                        if (!countryCodeNative.equals("null")) {

                            countryCode.createSession("country-code", countryCodeNative);
                            prefsValue.setCountryCode(countryCodeNative);
                        } else {
                            countryCode.createSession("country-code", "SA");
                            prefsValue.setCountryCode("SA");
                        }


                        // Passing null means no callback; failures only show a toast from inside
                        // requestChangeLanguage.
                        requestChangeLanguage(null);

                            // parserResult carries the user id with a "DONE" marker appended;
                            // stripping the marker leaves the id.
                            if (parserResult.contains("DONE"))
                            getUserInformation("https://api.backend.example/users/get_user_info/?" +
                                    "access_token=YOUR_ACCESS_TOKEN&user_id=" + parserResult.replace("DONE", ""));


                        // The loader is stopped right after the profile request is queued, not
                        // when its reply arrives.
                        try {
                            new LoadDialogHelper(context).stopLoad();
                            passwordField.setText(null);
                        } catch (Exception ex) {
                        }
                        // The invalid-credentials toast shows only when the parser did not report
                        // "DONE"; then no user info request is sent.
                        if (!parserResult.contains("DONE")) {
                            new ShowToastMessage(context, context.getResources().getString(R.string.inva));
                            ShowToastMessage.showToast();
                            passwordField.setText(null);
                        }
                    }
                } catch (Exception ex) {
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    new LoadDialogHelper(context).stopLoad();
                } catch (Exception ex) {
                }
                // Any network failure, including a timeout, shows the same invalid-credentials
                // text as a rejected login.
                new ShowToastMessage(context, context.getResources().getString(R.string.inva));
                ShowToastMessage.showToast();
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();

                // Chosen from the saved prefs language, not from lang: "ar" sends "ara", anything
                // else sends "eng".
                headers.put("Cllang", prefsValue.getLanguage().equals("ar") ? "ara" : "eng");

                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("username", username);
                map.put("password", password);
                map.put("app_type", "inspire");
                return map;
            }
        };
        // Caching is off so each login reaches the server rather than replaying a stored reply.
        request.setShouldCache(false);
        AppController.getInstance().addToRequestQueue(request);
        // One attempt with a 5000 ms timeout: zero retries means the backoff multiplier is never
        // applied.
        request.setRetryPolicy(new DefaultRetryPolicy(5000
                , 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * GETs the profile at url and hands the body to the parser. A case-insensitive "DONE" moves on
     * to push-token registration; any other result deletes the Auth session and shows that result
     * as the toast text. Network errors only stop the loader.
     */
    public void getUserInformation(String url) {

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                Parser parser = new Parser(context);
                String resultParserUserInfo = parser.getUserInfo(response);
                Log.d("User Info", response);

                if (resultParserUserInfo.equalsIgnoreCase("DONE")) {
                     createFCMInstanceAndPostItToServer();
                } else {
                    auth.deleteSession();
                    new ShowToastMessage(context, resultParserUserInfo);
                    ShowToastMessage.showToast();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    new LoadDialogHelper(context).stopLoad();
                } catch (Exception ex) {
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                // Header values are read when Volley builds the request, so they reflect the
                // session at send time.
                headers.put("Authtoken", auth.getSessionByKey("auth"));
                headers.put("App-Type", "inspire");
                headers.put("Network", auth.getSessionByKey("userNetwork"));

                return headers;
            }
        };

        AppController.getInstance().addToRequestQueue(request);

    }

    /**
     * The token arrives asynchronously; only after it does is the device-data POST built and
     * queued, and only that POST's success opens MainActivity.
     */
    private void createFCMInstanceAndPostItToServer() {

        FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(final String fcmToken) {

                        final StringRequest request = new StringRequest(Request.Method.POST,
                                "https://api.backend.example/Notifications/user_device_data?" +
                                        "access_token=YOUR_ACCESS_TOKEN",
                                new Response.Listener<String>() {

                                    @Override
                                    public void onResponse(String response) {
                                        // NEW_TASK allows starting from a non-Activity context,
                                        // and with CLEAR_TASK the existing task is cleared so Back
                                        // cannot return to the login screens.
                                        context.startActivity(new Intent(context,
                                                MainActivity.class)
                                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                                        Intent.FLAG_ACTIVITY_NEW_TASK));
                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                try {
                                    Toast.makeText(context, error.toString(), Toast.LENGTH_LONG).show();
                                } catch (Exception ex){}
                            }
                        }) {

                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                Map<String, String> map = new HashMap<String, String>();
                                // device_id comes from the stored notification UUID, and
                                // device_token is the freshly fetched FCM token.
                                map.put("device_id", prefsValue.getNotificationUuid());
                                map.put("OS", "0");
                                map.put("device_token", fcmToken);
                                map.put("app_id", "com.dratelin.successpartner");
                                return map;
                            }

                            @Override
                            public Map<String, String> getHeaders() {
                                Map<String, String> headers = new HashMap<String, String>();
                                headers.put("Authtoken", auth.getSessionByKey("auth"));
                                headers.put("Network", auth.getSessionByKey("userNetwork"));
                                return headers;
                            }
                        };
                        // Single attempt with a 10000 ms timeout, set before the request is
                        // queued.
                        request.setRetryPolicy(new DefaultRetryPolicy(10000
                                , 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                        AppController.getInstance().addToRequestQueue(request);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        System.out.println("Fetching FCM registration token failed");
                        Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
                    }
                });

    }

    /**
     * POSTs the prefs language and app_type. On a reply with "data.auth_token" it saves that token
     * as the Auth "auth" value and passes the whole reply to onSuccess. On any other reply it
     * toasts and reports the reply's "message", or the parse error's message if there is none. The
     * listener may be null, and each callback checks for that.
     */
    public void requestChangeLanguage(ResponseListener responseListener) {

        StringRequest request = new StringRequest(Request.Method.POST,
                "https://api.backend.example//Settings/change_language?" +
                        "access_token=YOUR_ACCESS_TOKEN",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {


                        System.out.println(response);
                        try {
                            startOnBoarding();
                            // Any throw from here down, such as a missing "data" object, switches
                            // to the message fallback below.
                            JSONObject obj = new JSONObject(response);
                            JSONObject data = obj.getJSONObject("data");


                            String authToken = data.getString("auth_token");

                            auth.createSession("auth", authToken);
                            if (responseListener != null) {
                                responseListener.onSuccess(obj);
                            }
                        } catch (Exception exception) {
                            // Example: a reply of {"message":"X"} has no "data", so the first
                            // parse fails here and "X" is toasted and passed to onError.
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String message = jsonObject.getString("message");
                                Toast.makeText(context, message, Toast.LENGTH_LONG).show();

                                if (responseListener != null) {
                                    responseListener.onError(message);
                                }
                            } catch (Exception ex) {
                                if (responseListener != null) {
                                    // Reached when the reply is not JSON or has no "message"; no
                                    // toast is shown in this case.
                                    responseListener.onError(ex.getMessage());
                                }
                            }
                        }
                    }

                    private void startOnBoarding() {
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    // The toast shows VolleyError's toString, which includes the exception class
                    // name.
                    Toast.makeText(context, error.toString(), Toast.LENGTH_LONG).show();
                    if (responseListener != null) {
                        responseListener.onError(error.toString());
                    }
                } catch (Exception ex) {
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                // Same mapping as the login header: "ar" becomes "ara", everything else "eng".
                if (prefsValue.getLanguage().equals("ar")) {
                    map.put("lang", "ara");
                } else {
                    map.put("lang", "eng");
                }
                map.put("app_type", "inspire");
                return map;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authtoken", auth.getSessionByKey("auth"));
                headers.put("Network", auth.getSessionByKey("userNetwork"));
                return headers;
            }
        };
        // One attempt with a 10000 ms timeout, no retries.
        request.setRetryPolicy(new DefaultRetryPolicy(10000
                , 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(request);

    }
}
