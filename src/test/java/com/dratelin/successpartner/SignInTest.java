/*
 * Drives the launcher, language picker, main screen and logout under Robolectric, checking each
 * step through the intents the activities start, the stored preferences, the session token and the
 * requests the test server records. Activities are built by hand from the previous screen's
 * intent, so each test follows the app's real order of screens. The helper next() takes started
 * intents off the activity's queue one at a time, while await conditions use
 * peekNextStartedActivity so that waiting does not take the intent away. A few tests sign in
 * through the form; the rest start from an existing session.
 */
package com.dratelin.successpartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dratelin.successpartner.activites.LanguageActivity;
import com.dratelin.successpartner.activites.MainActivity;
import com.dratelin.successpartner.activites.SplashActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-in, language and logout, from the launcher. */
public class SignInTest extends AppTestBase {

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so a second call returns
     * the following start, or null when there is none.
     */
    private Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * setup() runs create, start and resume, so the form is shown before the fields are filled;
     * the sign-in itself finishes asynchronously, so callers wait for its result themselves.
     */
    private SplashActivity signInForm(String user, String password) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ((EditText) splash.findViewById(R.id.username_edit)).setText(user);
        ((EditText) splash.findViewById(R.id.password_edit)).setText(password);
        splash.findViewById(R.id.login_btn).performClick();
        return splash;
    }

    @Test
    public void firstStartPicksTheLanguageThenShowsTheSignInForm() {
        // With no language stored, the first thing the launcher starts is the language picker
        // rather than the form.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent language = next(splash);
        assertEquals(LanguageActivity.class.getName(), language.getComponent().getClassName());

        LanguageActivity picker = Robolectric.buildActivity(LanguageActivity.class, language).setup().get();
        // Picking a label shows only its check mark; the language is stored when continue is
        // pressed, and the picker then starts the launcher again.
        picker.findViewById(R.id.text_view_activity_lang_arabic).performClick();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.image_view_activity_lang_arabic_check).getVisibility());
        picker.findViewById(R.id.button_activity_lang_continue).performClick();
        assertEquals("ar", prefs().getLanguage());
        Intent form = next(picker);
        assertEquals(SplashActivity.class.getName(), form.getComponent().getClassName());
        // The launcher rebuilt from the picker's intent now has a stored language, so it shows the
        // login button instead of opening the picker again.
        assertTrue(Robolectric.buildActivity(SplashActivity.class, form).setup().get().findViewById(R.id.login_btn).isShown());
    }

    @Test
    public void signInStoresTheSessionRegistersThePushTokenAndOpensTheMainScreen() {
        // A stored language skips the picker, so the launcher's next started intent is the result
        // of signing in.
        prefs().setLanguage("en");
        SplashActivity splash = signInForm("sara", "sara-pass-1");
        // Peek, not next(), so the intent is still queued for the check on the following lines.
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(prefs().isLoggedIn());
        // isPremium gives an int; 1 is the value the server sends for this user.
        assertEquals(1, prefs().isPremium());
        assertEquals("EG", prefs().getCountryCode());
        assertEquals(server.tokenOf("sara"), token());
        // The push token is URL-encoded in UTF-8 so that it matches the form-encoded text of the
        // recorded request.
        String token = "device_token=" + URLEncoder.encode(FirebaseMessaging.getInstance().getToken().getResult(), StandardCharsets.UTF_8);
        String device = "device_id=" + prefs().getNotificationUuid();
        // Both the push token and the device id must travel in the same user_device_data request.
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("user_device_data") && r.contains(token) && r.contains(device)));
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("change_language")));
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndClearsThePassword() {
        prefs().setLanguage("en");
        SplashActivity splash = signInForm("sara", "not-her-password");
        // The toast appears only once the rejected request has come back, so it marks the end of
        // the attempt.
        await(() -> ShadowToast.getLatestToast() != null);

        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
        // The dialog opened for the attempt must be closed again once the error arrives.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", ((EditText) splash.findViewById(R.id.password_edit)).getText().toString());
        // No started intent means the user stays on the form.
        assertNull(next(splash));
        assertFalse(prefs().isLoggedIn());
    }

    @Test
    public void signedInStartGoesStraightToTheMainScreen() throws Exception {
        signIn("omar", "omar-pass-2");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
        // The launcher finishes itself, so it does not stay under the main screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void changingTheLanguageFromTheDrawerSendsItAndRestartsInArabic() throws Exception {
        signIn("omar", "omar-pass-2");
        // Kept so the test can show that changing the language replaces the session token.
        String oldToken = token();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.language_layout).performClick();
        Intent language = next(main);
        assertEquals(LanguageActivity.class.getName(), language.getComponent().getClassName());

        LanguageActivity picker = Robolectric.buildActivity(LanguageActivity.class, language).setup().get();
        picker.findViewById(R.id.text_view_activity_lang_arabic).performClick();
        picker.findViewById(R.id.button_activity_lang_continue).performClick();
        // The progress bar shows right after continue, before the server answers, because the
        // change is sent to the server first.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.progress_bar_activity_lang_continue).getVisibility());
        await(() -> shadowOf(picker).peekNextStartedActivity() != null);

        // The picker's "ar" reaches the server as lang=ara.
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("change_language") && r.contains("lang=ara")));
        assertNotEquals(oldToken, token());
        Intent restart = next(picker);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        MainActivity arabic = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        // Both the resource configuration and the window's decor view must be right-to-left;
        // checking only one of them would miss a half-applied locale.
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.getResources().getConfiguration().getLayoutDirection());
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.getWindow().getDecorView().getLayoutDirection());
        TextView country = arabic.findViewById(R.id.country_name);
        // The country name is loaded asynchronously, so the test waits for it instead of reading
        // it at once.
        await(() -> country.getText().toString().equals("الإمارات")); // Name_Arabic of the user's country
        BottomNavigationView tabs = arabic.findViewById(R.id.nav_view);
        // The bottom tab titles come from the Arabic resources after the restart.
        assertEquals("الشركاء", tabs.getMenu().findItem(R.id.navigation_home).getTitle().toString());
    }

    @Test
    public void logoutRevokesTheTokenAndShowsTheSignInForm() throws Exception {
        signIn("omar", "omar-pass-2");
        String oldToken = token();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.logout_layout).performClick();
        Dialog dialog = ShadowAlertDialog.getLatestDialog();
        // In this confirm dialog the button with id copy_btn confirms the logout; cancel_btn, used
        // in the next test, dismisses it.
        dialog.findViewById(R.id.copy_btn).performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent splash = next(main);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertFalse(prefs().isLoggedIn());
        // After logout the stored token is the empty string.
        assertEquals("", token());
        assertTrue(Robolectric.buildActivity(SplashActivity.class, splash).setup().get().findViewById(R.id.login_btn).isShown());
        // Calling the API with the old token now fails, so logout revokes the token on the server,
        // not only on the device.
        assertTrue(http("GET", "/users/get_user_info/?user_id=102", null, oldToken).contains("\"success\":false"));
        String device = "device_id=" + prefs().getNotificationUuid(); // made at the app's start, sent at start and logout
        // 36 is the length of a UUID in its usual text form: 32 hex digits and 4 hyphens.
        assertEquals(36, prefs().getNotificationUuid().length());
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("user_device_data") && r.contains(device)));
        // The logout request carries the same device id as the registration, so the server can
        // tell which device to drop.
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("Users/logout") && r.contains(device)));
    }

    @Test
    public void cancellingTheLogoutDialogKeepsTheSession() throws Exception {
        signIn("omar", "omar-pass-2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.logout_layout).performClick();
        Dialog dialog = ShadowAlertDialog.getLatestDialog();
        dialog.findViewById(R.id.cancel_btn).performClick();

        assertFalse(dialog.isShowing());
        assertTrue(prefs().isLoggedIn());
        // Lower-cased so that a logout request of any spelling counts; cancelling must send none.
        assertFalse(server.requests().stream().anyMatch(r -> r.toLowerCase().contains("logout")));
    }
}
