// Stand-in for Firebase Messaging's FirebaseMessagingService (firebase-messaging): the real one is fed
// by Google's servers through Google Play services. Here a message is delivered by starting the
// service with action com.google.firebase.MESSAGING_EVENT and the payload as string extras (each
// becomes a RemoteMessage data entry); action com.google.firebase.messaging.NEW_TOKEN with extra
// "token" calls onNewToken. handleIntent runs on the main thread, then the start is stopped.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    public void onMessageReceived(RemoteMessage message) {}

    public void onNewToken(String token) {}

    @Override
    public IBinder onBind(Intent intent) { return null; }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) handleIntent(intent);
        stopSelfResult(startId);
        return START_NOT_STICKY;
    }

    /** Hands one delivery intent to onNewToken or onMessageReceived. */
    public void handleIntent(Intent intent) {
        if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
        } else if (ACTION_MESSAGING_EVENT.equals(intent.getAction()) || intent.getAction() == null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
    }
}
