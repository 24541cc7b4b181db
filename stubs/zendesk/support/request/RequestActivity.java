// Stand-in for the Zendesk SDK's RequestActivity (Zendesk's own Maven repository, not served here;
// the real screen is a conversation with a Zendesk support account). builder() makes the request
// configuration (subject, tags, request id) that RequestListActivity shows; deepLinkIntent gives a
// broadcast intent for DeepLinkReceiver, which opens the back stack and then this plain screen
// (a TextView built in code) for the request. Register both in the manifest.
package zendesk.support.request;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.TextView;
import java.util.Arrays;
import java.util.List;
import zendesk.configurations.Configuration;

public class RequestActivity extends Activity {
    public static final String EXTRA_CONFIGURATION = "ZENDESK_CONFIGURATION";
    private static final String EXTRA_BACK_STACK = "ZENDESK_BACK_STACK";
    private static String shownRequestId;

    public static Builder builder() { return new Builder(); }

    /** The request id of the request screen now in front, or null. */
    public static String shownRequestId() { return shownRequestId; }

    private Config config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object c = getIntent().getSerializableExtra(EXTRA_CONFIGURATION);
        config = c instanceof Config ? (Config) c : new Config(null, null, null);
        TextView text = new TextView(this);
        text.setText((config.requestId != null ? "Request " + config.requestId : "New request") + "\n" + config.describe());
        setContentView(text);
    }

    @Override
    protected void onResume() {
        super.onResume();
        shownRequestId = config.requestId;
    }

    @Override
    protected void onPause() {
        super.onPause();
        shownRequestId = null;
    }

    /** A request screen's settings. */
    public static final class Config implements Configuration {
        private final String requestId, subject;
        private final List<String> tags;

        Config(String requestId, String subject, List<String> tags) {
            this.requestId = requestId;
            this.subject = subject;
            this.tags = tags;
        }

        /** The subject and tag lines shown on screen. */
        public String describe() {
            return "Subject: " + (subject != null ? subject : "") + "\nTags: " + (tags != null ? String.join(", ", tags) : "");
        }
    }

    public static final class Builder {
        private String requestId, subject;
        private List<String> tags;

        public Builder withRequestId(String requestId) { this.requestId = requestId; return this; }

        public Builder withRequestSubject(String subject) { this.subject = subject; return this; }

        public Builder withTags(String... tags) { this.tags = Arrays.asList(tags.clone()); return this; }

        public Configuration config() { return new Config(requestId, subject, tags); }

        /** A broadcast intent that opens backStack and then this request's screen. */
        public Intent deepLinkIntent(Context context, Intent... backStack) {
            return new Intent(context, DeepLinkReceiver.class)
                    .putExtra(EXTRA_CONFIGURATION, (Config) config())
                    .putExtra(EXTRA_BACK_STACK, backStack);
        }
    }

    /** Receives deepLinkIntent broadcasts (a notification tap). */
    public static class DeepLinkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Parcelable[] back = intent.getParcelableArrayExtra(EXTRA_BACK_STACK);
            Intent[] all = new Intent[(back == null ? 0 : back.length) + 1];
            for (int i = 0; i < all.length - 1; i++) all[i] = (Intent) back[i];
            all[all.length - 1] = new Intent(context, RequestActivity.class)
                    .putExtra(EXTRA_CONFIGURATION, intent.getSerializableExtra(EXTRA_CONFIGURATION));
            all[0].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivities(all);
        }
    }
}
