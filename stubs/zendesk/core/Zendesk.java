// Stand-in for the Zendesk SDK's Zendesk (Zendesk's own Maven repository, not served here; the real
// one talks to a Zendesk support account). It keeps the identity it is given and the
// push token registered for it. As in the real SDK, provider() is null until init() has run;
// callbacks come on the main looper.
package zendesk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.zendesk.service.ZendeskCallback;

public enum Zendesk {
    INSTANCE;

    private Context context;
    private Identity identity;
    private String pushIdentifier;

    public void init(Context context, String zendeskUrl, String applicationId, String oauthClientId) {
        this.context = context.getApplicationContext();
    }

    public boolean isInitialized() { return context != null; }

    public void setIdentity(Identity identity) { this.identity = identity; }

    public Identity getIdentity() { return identity; }

    public ProviderStore provider() {
        if (!isInitialized()) return null;
        return () -> push;
    }

    private final PushRegistrationProvider push = new PushRegistrationProvider() {
        @Override
        public void registerWithDeviceIdentifier(String identifier, ZendeskCallback<String> callback) {
            String problem = identifier == null || identifier.isEmpty() ? "No device identifier" : null;
            if (problem == null) pushIdentifier = identifier;
            answer(callback, identifier, problem);
        }

        @Override
        public void unregisterDevice(ZendeskCallback<Void> callback) {
            String problem = pushIdentifier == null ? "This device is not registered for push" : null;
            pushIdentifier = null;
            answer(callback, null, problem);
        }

        @Override
        public boolean isRegisteredForPush() { return pushIdentifier != null; }
    };

    private static <T> void answer(ZendeskCallback<T> callback, T result, String problem) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (problem == null) callback.onSuccess(result);
            else callback.onError(() -> problem);
        });
    }
}
