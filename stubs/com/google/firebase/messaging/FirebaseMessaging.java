// Stand-in for Firebase Messaging's FirebaseMessaging (firebase-messaging): the real registration
// token comes from Google's servers. This one makes a token once (random, UUID-based), keeps it in
// SharedPreferences so every call and every run gives the same token, and returns it as a completed
// play-services Task.
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

public class FirebaseMessaging {
    private static final String PREFS = "com.google.firebase.messaging", KEY = "token";
    private static FirebaseMessaging instance;

    private FirebaseMessaging() {}

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    /** The token kept in the running application's preferences, made on first use. */
    public Task<String> getToken() {
        Context app = ActivityThread.currentApplication();
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        synchronized (FirebaseMessaging.class) {
            String token = prefs.getString(KEY, null);
            if (token == null) {
                String id = UUID.randomUUID().toString().replace("-", "");
                token = id.substring(0, 22) + ":APA91b" + UUID.randomUUID().toString().replace("-", "") + id.substring(22);
                prefs.edit().putString(KEY, token).commit();
            }
            return Tasks.forResult(token);
        }
    }
}
