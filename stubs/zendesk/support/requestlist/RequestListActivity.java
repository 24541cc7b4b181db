// Stand-in for the Zendesk SDK's RequestListActivity (Zendesk's own Maven repository, not served here;
// the real screen lists the user's requests from a Zendesk support account). builder().show(...)
// opens this plain screen: a TextView built in code with the subject and tags of each request
// configuration it was given. Register it in the manifest.
package zendesk.support.requestlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import zendesk.configurations.Configuration;
import zendesk.support.request.RequestActivity;

public class RequestListActivity extends Activity {
    public static Builder builder() { return new Builder(); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder s = new StringBuilder("Requests");
        Object configs = getIntent().getSerializableExtra(RequestActivity.EXTRA_CONFIGURATION);
        if (configs instanceof ArrayList) {
            for (Object c : (ArrayList<?>) configs) {
                if (c instanceof RequestActivity.Config) s.append('\n').append(((RequestActivity.Config) c).describe());
            }
        }
        TextView text = new TextView(this);
        text.setText(s);
        setContentView(text);
    }

    public static final class Builder {
        public void show(Context context, Configuration... configurations) {
            Intent intent = new Intent(context, RequestListActivity.class)
                    .putExtra(RequestActivity.EXTRA_CONFIGURATION, new ArrayList<>(Arrays.asList(configurations)));
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
