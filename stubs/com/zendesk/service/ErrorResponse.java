// Stand-in for the Zendesk SDK's ErrorResponse (Zendesk's own Maven repository, not served here).
package com.zendesk.service;

public interface ErrorResponse {
    String getReason();
}
