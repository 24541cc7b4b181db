// Stand-in for the Zendesk SDK's Configuration (Zendesk's own Maven repository, not served here): a
// screen's settings, handed to the next screen as an intent extra.
package zendesk.configurations;

import java.io.Serializable;

public interface Configuration extends Serializable {}
