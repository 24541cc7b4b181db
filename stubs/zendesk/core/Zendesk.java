// Stand-in for the Zendesk SDK's Zendesk (Zendesk's own Maven repository, not served here; the real
// one talks to a Zendesk support account). It keeps the identity it is given and the
// push token registered for it. As in the real SDK, provider() is null until init() has run. The app
// passes no callbacks, so none are answered.
package zendesk.core;

import android.content.Context;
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
            if (identifier != null && !identifier.isEmpty()) pushIdentifier = identifier;
        }

        @Override
        public void unregisterDevice(ZendeskCallback<Void> callback) {
            pushIdentifier = null;
        }

        @Override
        public boolean isRegisteredForPush() { return pushIdentifier != null; }
    };
}
