package com.dratelin.successpartner.zendesk;

/**
 * Zendesk account settings used to initialise the Zendesk SDK (placeholders, like the app's hosts).
 */
public class ZendeskConstants {

    public static final String ZENDESK_URL = "https://support.zendesk.example";
    public static final String APPLICATION_ID = "YOUR_ZENDESK_APPLICATION_ID";
    public static final String OAUTH_CLIENT_ID = "YOUR_ZENDESK_OAUTH_CLIENT_ID";
}
