// Stand-in for the Zendesk SDK's Identity (Zendesk's own Maven repository, not served here).
package zendesk.core;

public interface Identity {}
