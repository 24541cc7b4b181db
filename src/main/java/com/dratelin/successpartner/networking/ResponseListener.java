/*
 * Callback pair: a parsed JSON object on success, or a message on failure.
 */
package com.dratelin.successpartner.networking;

import org.json.JSONObject;

public interface ResponseListener {
    void onSuccess(JSONObject obj);

    void onError(String message);
}
