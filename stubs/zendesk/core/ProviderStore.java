// Stand-in for the Zendesk SDK's ProviderStore (Zendesk's own Maven repository, not served here).
package zendesk.core;

public interface ProviderStore {
    PushRegistrationProvider pushRegistrationProvider();
}
