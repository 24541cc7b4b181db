// Stand-in for Firebase Messaging's RemoteMessage (firebase-messaging): a message as Google's servers
// deliver it, as intent extras. getData() is the data payload: every string extra except the
// reserved google./gcm. keys, from, message_type and collapse_key.
package com.google.firebase.messaging;

import android.os.Bundle;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle bundle;
    private Map<String, String> data;

    public RemoteMessage(Bundle bundle) { this.bundle = bundle == null ? new Bundle() : bundle; }

    public Map<String, String> getData() {
        if (data == null) {
            Map<String, String> d = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object v = bundle.get(key);
                if (v instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    d.put(key, (String) v);
                }
            }
            data = Collections.unmodifiableMap(d);
        }
        return data;
    }
}
