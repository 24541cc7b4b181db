// Stand-in for the Zendesk SDK's ZendeskCallback (Zendesk's own Maven repository, not served here):
// the answer to an asynchronous Zendesk call.
package com.zendesk.service;

public abstract class ZendeskCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse error);
}
