// Stand-in for the Zendesk SDK's Support (Zendesk's own Maven repository, not served here).
// refreshRequest answers true when the stand-in request screen for that request is on screen.
package zendesk.support;

import android.content.Context;
import zendesk.core.Zendesk;
import zendesk.support.request.RequestActivity;

public enum Support {
    INSTANCE;

    public void init(Zendesk zendesk) {}

    public boolean refreshRequest(String requestId, Context context) {
        return requestId != null && requestId.equals(RequestActivity.shownRequestId());
    }
}
