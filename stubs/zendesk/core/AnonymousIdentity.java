// Stand-in for the Zendesk SDK's AnonymousIdentity (Zendesk's own Maven repository, not served here):
// an end user known by an optional name and e-mail.
package zendesk.core;

public final class AnonymousIdentity implements Identity {
    private final String name, email;

    AnonymousIdentity(String name, String email) {
        this.name = name;
        this.email = email;
    }

    public String getName() { return name; }

    public String getEmail() { return email; }

    public static final class Builder {
        private String name, email;

        public Builder withNameIdentifier(String name) { this.name = name; return this; }

        public Builder withEmailIdentifier(String email) { this.email = email; return this; }

        public Identity build() { return new AnonymousIdentity(name, email); }
    }
}
