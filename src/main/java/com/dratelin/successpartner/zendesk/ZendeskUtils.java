package com.dratelin.successpartner.zendesk;

import android.util.Log;

import com.dratelin.successpartner.application.AppController;
import com.google.firebase.messaging.FirebaseMessaging;

import zendesk.core.Zendesk;

/**
 * Registers and unregisters this device's FCM token with Zendesk push, so replies to the user's
 * support requests arrive as notifications (handled in MyFirebaseMessagingService).
 */
public class ZendeskUtils {

    private static final String TAG = "ZendeskUtils";

    /**
     * Fetches the current FCM token and registers it as this device's Zendesk push identifier.
     */
    public static void registerZendeskPushNotification() {
        FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(token -> {
                    if (ensureInitialized()) {
                        Zendesk.INSTANCE.provider().pushRegistrationProvider()
                                .registerWithDeviceIdentifier(token, null);
                    }
                })
                .addOnFailureListener(e -> Log.d(TAG, "no FCM token for Zendesk push", e));
    }

    /**
     * Stops Zendesk push for this device (on logout).
     */
    public static void unregisterZendeskPushNotification() {
        if (ensureInitialized()) {
            Zendesk.INSTANCE.provider().pushRegistrationProvider().unregisterDevice(null);
        }
    }

    // Initialises Zendesk with the app's account when nothing has yet, as the push handler does.
    private static boolean ensureInitialized() {
        if (!Zendesk.INSTANCE.isInitialized()) {
            Zendesk.INSTANCE.init(AppController.getInstance(), ZendeskConstants.ZENDESK_URL,
                    ZendeskConstants.APPLICATION_ID, ZendeskConstants.OAUTH_CLIENT_ID);
        }
        return Zendesk.INSTANCE.provider() != null;
    }
}
