/*
 * Gives each Robolectric test a freshly started replacement server and sets the
 * "successpartner.api" system property to that server's base URL, then clears both after the test.
 * The helpers build on that server: signIn logs in with raw HTTP and passes the replies through
 * the app's Parser, SessionManager and prefs, so later screens find a stored session. Tests then
 * start activities, drive them, and use await or awaitRequest to pump the main looper until
 * replies land. texts flattens a view tree into newline-separated strings for assertions. Every
 * helper that talks to the server needs startServer to have run first.
 */
package com.dratelin.successpartner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.dratelin.successpartner.data.prefs.PrefsImpl;
import com.dratelin.successpartner.networking.parser.Parser;
import com.dratelin.successpartner.util.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import server.ReplacementServer;

/** Starts the replacement server for each test and points the app's host setting at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Replaced before every test; its requests() log is what awaitRequest and the tests search.
     */
    protected ReplacementServer server;
    protected Application app;

    @Before
    public void startServer() {
        // The server must be started before the property can be set, because the property's value
        // is the server's own base URL.
        server = ReplacementServer.start();
        System.setProperty("successpartner.api", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared so no later test picks up the URL of a server that has already stopped.
        System.clearProperty("successpartner.api");
    }

    protected PrefsImpl prefs() {
        // Each call wraps the default shared preferences afresh, so all settings live in those
        // preferences and not in the returned object.
        return new PrefsImpl(PreferenceManager.getDefaultSharedPreferences(app));
    }

    /** Runs the main looper (Volley delivers replies there) until the condition holds. */
    protected void await(BooleanSupplier condition) {
        // The deadline is 15 seconds of wall-clock time from the first call.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling runs every task already posted to the main looper, so replies delivered there
            // are handled before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // The timeout is checked after the condition, so a condition that becomes true at the
            // last moment still passes.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                // The short sleep gives server and network threads time to make progress between
                // polls.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until the server has received a request whose log line contains the text. */
    protected void awaitRequest(String text) {
        // Matches a substring of any logged request, including requests made earlier in the same
        // test, so it proves only that such a request was sent at some point.
        await(() -> server.requests().stream().anyMatch(r -> r.contains(text)));
    }

    /** Signs in through the server and the app's own parser, as the login flow stores a session. */
    protected void signIn(String user, String password) throws Exception {
        // Forces English so the tests can compare against English UI strings.
        prefs().setLanguage("en");
        // The user and password are placed into the form without URL-encoding, so they must not
        // contain characters such as '&', '=' or '+'.
        String reply = http("POST", "/users/users_login", "username=" + user + "&password=" + password + "&app_type=inspire", null);
        // The instance is created before the static Parser calls below, and the instance itself is
        // discarded.
        new Parser(app);
        // The parser's result with every "DONE" removed is the user id used in the user-info
        // request.
        String uid = Parser.loginRequestParser(reply).replace("DONE", "");
        // optString gives "SA" when user_country is absent and the text "null" when it is JSON
        // null. The next two lines map "null" to "SA" as well, so a user with a null country is
        // stored as SA.
        String country = new org.json.JSONObject(reply).getJSONObject("data").getJSONObject("login").getJSONObject("User").optString("user_country", "SA");
        // The same country code is stored in two places: the "CCODE" session here and the prefs on
        // the next line.
        new SessionManager(app, "CCODE").createSession("country-code", country.equals("null") ? "SA" : country);
        prefs().setCountryCode(country.equals("null") ? "SA" : country);
        // The token comes from the "Auth" session, so this step depends on the login parse having
        // filled that session.
        Parser.getUserInfo(http("GET", "/users/get_user_info/?user_id=" + uid, null, token()));
    }

    protected String token() {
        return new SessionManager(app, "Auth").getSessionByKey("auth");
    }

    /** A plain request to the replacement server (for setting up state as another client would). */
    protected String http(String method, String path, String form, String authToken) throws Exception {
        // Each call opens a new connection, and the path is appended directly to the base URL.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // Passing null for the token sends the request without an Authtoken header.
        if (authToken != null) c.setRequestProperty("Authtoken", authToken);
        if (form != null) {
            // A non-null form switches the request to a url-encoded UTF-8 body, whatever the
            // method.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // For status 400 and above the error stream is read, so an error reply comes back as a
        // string instead of throwing.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        return buf.toString(StandardCharsets.UTF_8);
    }

    /** The texts of the visible TextViews under the view, in tree order. */
    protected static String texts(View view) {
        // Each text is followed by '\n', so two visible labels "A" and "B" give "A\nB\n".
        // Assertions can therefore match neighbouring views with text such as "Tax\n19".
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE hides its whole subtree, including visible children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            // An empty text falls back to the hint. The hint may be null, which the next line
            // allows for.
            if (t.length() == 0) t = ((TextView) view).getHint();
            if (t != null && t.length() > 0) out.append(t).append('\n');
        }
        if (view instanceof ViewGroup) {
            // The walk is depth-first, so a parent's text comes before its children's, in child
            // index order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
