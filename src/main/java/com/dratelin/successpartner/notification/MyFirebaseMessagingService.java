/*
 * Turns incoming Firebase data messages that carry a "jsonData" string into notifications; that
 * string's "message" field is itself JSON and holds the real payload. A payload with a support
 * request id goes to the Zendesk SDK, which either refreshes an open request screen or posts a
 * notification linking to that request. Every other payload becomes an app notification that opens
 * the partner details screen for a logged-in user, or the splash screen otherwise. Refreshed FCM
 * tokens trigger Zendesk push registration. App pushes share notification id 0 and support pushes
 * share NOTIFICATION_ID, so each new one replaces the last of its kind.
 */
package com.dratelin.successpartner.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.dratelin.successpartner.R;
import com.dratelin.successpartner.activites.DetailsActivitySP;
import com.dratelin.successpartner.activites.MainActivity;
import com.dratelin.successpartner.activites.SplashActivity;
import com.dratelin.successpartner.data.prefs.Prefs;
import com.dratelin.successpartner.data.prefs.PrefsImpl;
import com.dratelin.successpartner.zendesk.ZendeskConstants;
import com.dratelin.successpartner.zendesk.ZendeskUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zendesk.util.StringUtils;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.json.JSONException;
import org.json.JSONObject;

import zendesk.core.Zendesk;
import zendesk.support.Support;
import zendesk.support.request.RequestActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    private static final String ZD_MESSAGE_KEY = "message";
    private static final String ZD_REQUEST_ID_KEY = "zendesk_sdk_request_id";
    /**
     * Fixed id for support notifications, so a newer support push replaces the one already shown.
     */
    private static final int NOTIFICATION_ID = 134345;
    private static final String NOTIFICATION_JSON_DATA_KEY = "jsonData";
    String lang;
    Lazy<Prefs> prefs;
    Prefs prefsValue;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Check if message contains a data payload.
        if (remoteMessage.getData() != null && remoteMessage.getData().containsKey(NOTIFICATION_JSON_DATA_KEY)) {
            // Nested JSON: e.g. {"message":"{\"title\":\"T\",\"body\":{...}}"} holds the payload
            // as a string inside a string, so it is parsed twice.
            String jsonData = remoteMessage.getData().get(NOTIFICATION_JSON_DATA_KEY);

            try {

                JSONObject jsonDataObject = new JSONObject(jsonData);
                String message = jsonDataObject.getString(ZD_MESSAGE_KEY);
                JSONObject payload = new JSONObject(message);

                // Only payloads carrying the request id key take the Zendesk path; others fall
                // through to the app-notification parsing below.
                if (payload.has(ZD_REQUEST_ID_KEY)) {

                    String requestId = payload.getString(ZD_REQUEST_ID_KEY);
                    String title = payload.getString("title");
                    String zendeskMessage = payload.getJSONObject("body").getString("title");

                    // Both the id and the body title must be non-empty before the SDK is called.
                    if (StringUtils.hasLengthMany(requestId, zendeskMessage)) {
                        // zendesk notification
                        handleZendeskSdkPush(requestId, title, zendeskMessage);
                    }
                    // Returns even when the length check failed, so a payload with the request id
                    // key never becomes an app notification.
                    return;

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // An empty jsonData first fails the parse above and is then skipped here, so nothing
            // is shown.
            if (!jsonData.isEmpty()) {
                try {


                    JSONObject jsonDataObject = new JSONObject(jsonData);
                    String message = jsonDataObject.getString(ZD_MESSAGE_KEY);

                    JSONObject payload = new JSONObject(message);
                    JSONObject body = payload.getJSONObject("body");
                    String target_app = "";
                    // The text "null" marks a missing notification_id; sendNotification tests for
                    // it to pick the title.
                    String notification_id = "null";
                    String id=null;
                    String type=null;
                    String vendor=null;
                    String title="null";
                    String partner_name_eng=null;
                    String partner_name_ara=null;

                    // target_app is read only when notification_id is absent; when notification_id
                    // is present, target_app stays "".
                    try {
                        notification_id = body.getString("notification_id");
                    } catch (Exception ex) {
                        if (body.has("target_app"))
                            target_app = body.getString("target_app");
                        else
                            target_app = "";
                    }
                    try{

                    // A missing payload title keeps the literal "null".
                    title = payload.getString("title");

                    }catch (Exception e){

                    }

                    try{
                   id = body.getString("Partner_id");

                    } catch (JSONException ex){

                    }
                    try{
                     vendor = body.getString("vendor");

                    }catch (JSONException jsonException){

                    }
                    // body.title is the only body field read without its own catch; if it is
                    // missing, the outer catch logs and drops the notification.
                    String body_title=body.getString("title");
                    try {
                    type = body.getString("store_type");
                    }catch (JSONException e){

                    }

                    try{
                   partner_name_eng = body.getString("partner_name_eng");

                    }catch (JSONException jsonException){

                    }
                    try {
                     partner_name_ara = body.getString("partner_name_ara");

                    }catch (JSONException e){

                    }




                    // Unset optional fields are passed as null and end up as null extras on the
                    // intent.
                    sendNotification(title, body_title, notification_id,id,vendor,type,partner_name_eng,partner_name_ara,target_app);


                } catch (Exception exception) {
                    // Reached when the outer JSON, the message or the body object is missing or
                    // malformed, or body.title is absent.
                    Log.e(TAG, "Notification payload not shown", exception);
                }
                Log.d(TAG, "Message data payload: " + jsonData);
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token) {
        ZendeskUtils.registerZendeskPushNotification();
    }

    /**
     * Builds the tap target from the login state, then posts the notification under the default
     * channel with id 0.
     */
    private void sendNotification(String title, String messageBody, String notification_id, String id,String vendor,String type,String partner_name_eng,String partner_name_ara,String target_app) {

        prefs = LazyKt.lazy(() -> new PrefsImpl(PreferenceManager.getDefaultSharedPreferences(this)));
        prefsValue = prefs.getValue();

        // Any saved language other than "ar" counts as English here; the result picks which
        // partner name becomes "pname".
        if(!prefsValue.getLanguage().equals("ar")){
            lang="eng";
        }else {
            lang="ara";
        }
        Intent intent;

        // A logged-out user opens the splash screen with none of the payload extras.
        if (!prefsValue.isLoggedIn()) {
            intent = new Intent(this, SplashActivity.class);
        } else {
            intent = new Intent(this, DetailsActivitySP.class);
            intent.putExtra("notification_id", notification_id);
            intent.putExtra("id",id);
            intent.putExtra("vendor",vendor);
            intent.putExtra("type",type);
            intent.putExtra("target_app", target_app);
            if(lang.equalsIgnoreCase("ara")){
                intent.putExtra("pname",partner_name_ara);
            } else {
                intent.putExtra("pname",partner_name_eng);
            }
        }
        // If the target activity is already on the back stack, the activities above it are
        // cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent;
        // From Android S a PendingIntent must declare its mutability. Every notification reuses
        // request code 0, so FLAG_UPDATE_CURRENT gives the tap the newest partner's extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            // Before Android S, FLAG_ONE_SHOT lets this pending intent fire only once.
            pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        }

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId);
        notificationBuilder.setSmallIcon(getNotificationIcon(notificationBuilder));

        // Example: a payload without notification_id shows its own title; one with notification_id
        // shows the app name and the body title below it.
        if (notification_id.equals("null")) {
            notificationBuilder.setContentTitle(title);
        } else {
            notificationBuilder.setContentTitle(getString(R.string.app_name));
        }


        notificationBuilder.setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not reset the user's settings for
            // it, so this can run for every message.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 makes each app push replace the previous one instead of stacking.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    /**
     * Sets the accent color on the given builder as a side effect, so callers pass the builder
     * they are about to build.
     */
    private int getNotificationIcon(NotificationCompat.Builder notificationBuilder) {
        notificationBuilder.setColor(0x008000);
        return R.drawable.ic_noti_inspire;
    }

    private void handleZendeskSdkPush(String requestId, String title, String message) {
        // The service can run before the app has set up Zendesk, so both SDK singletons are
        // initialised here on demand.
        if (!Zendesk.INSTANCE.isInitialized()) {
            Zendesk.INSTANCE.init(getApplicationContext(),
                    ZendeskConstants.ZENDESK_URL,
                    ZendeskConstants.APPLICATION_ID,
                    ZendeskConstants.OAUTH_CLIENT_ID);
            Support.INSTANCE.init(Zendesk.INSTANCE);
        }

        // A false result means no open request screen took the update, so a notification is posted
        // instead.
        if (!Support.INSTANCE.refreshRequest(requestId, getApplicationContext())) {
            showNotification(requestId, title, message);
        }
    }

    /**
     * Uses a high-importance channel whose id is the app name, separate from the channel used for
     * app pushes. Request code 1 with UPDATE_CURRENT makes a newer support push overwrite the
     * pending intent's extras.
     */
    private void showNotification(String requestId, String title, String message) {
        final NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        final String appName = getApplicationContext().getResources().getString(R.string.app_name);

        createNotificationChannel(notificationManager, appName);

        final int notificationId = 1;
        final Intent intent = getDeepLinkIntent(requestId);

        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            pendingIntent = PendingIntent.getBroadcast(
                    getApplicationContext(), notificationId, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        } else {

            pendingIntent = PendingIntent.getBroadcast(
                    getApplicationContext(), notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }


        final NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(getApplicationContext(), appName);

        notificationBuilder.setSmallIcon(getNotificationIcon(notificationBuilder));
        // DEFAULT_ALL gives default sound, vibration and lights on versions without channels.
        notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(message);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(pendingIntent);

        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }

    /**
     * The channelId argument is the app name in the call above, and it is also used as the
     * channel's visible name.
     */
    private void createNotificationChannel(NotificationManager notificationManager, String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final CharSequence appName = getString(R.string.app_name);
            final String appDescription = getString(R.string.push_notification_fallback_title);
            int importance = NotificationManager.IMPORTANCE_HIGH;

            final NotificationChannel notificationChannel =
                    new NotificationChannel(channelId, appName, importance);
            notificationChannel.setDescription(appDescription);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            // Values are milliseconds: wait 100, vibrate 200, pause 100, vibrate 200.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 100, 200});
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    private Intent getDeepLinkIntent(String requestId) {
        // MainActivity is the screen placed behind the request screen, so Back from the request
        // lands there.
        Intent backIntent = new Intent(getApplicationContext(), MainActivity.class);

        Intent deepLinkIntent =
                RequestActivity.builder()
                        .withRequestId(requestId)
                        .deepLinkIntent(getApplicationContext(), backIntent);

        return deepLinkIntent;
    }
}
