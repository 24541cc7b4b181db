// Stand-in for the Zendesk SDK's PushRegistrationProvider (Zendesk's own Maven repository, not served
// here): Zendesk (un)registers a device's push token; here Zendesk.provider() keeps it locally.
package zendesk.core;

import com.zendesk.service.ZendeskCallback;

public interface PushRegistrationProvider {
    void registerWithDeviceIdentifier(String identifier, ZendeskCallback<String> callback);

    void unregisterDevice(ZendeskCallback<Void> callback);

    boolean isRegisteredForPush();
}
