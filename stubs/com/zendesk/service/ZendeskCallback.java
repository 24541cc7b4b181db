// Stand-in for the Zendesk SDK's ZendeskCallback (Zendesk's own Maven repository, not served here):
// the type of the callback the push registration calls take; the app passes none.
package com.zendesk.service;

public abstract class ZendeskCallback<T> {}
