/*
 * Shows the user's card fragment, UsersCard, and checks what it displays for each account state.
 * The fragment is hosted either in a bare AppCompatActivity or inside MainActivity. For accounts
 * with a card, the test checks the card text, score ring, background colour and a QR code decoded
 * back to its payload with zxing. Other tests cover an account with no card, the offline case, and
 * a rejected token, which must log the user out and lead to SplashActivity. Each test signs in
 * first so the fragment finds a session when it loads.
 */
package com.dratelin.successpartner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dratelin.successpartner.activites.MainActivity;
import com.dratelin.successpartner.activites.SplashActivity;
import com.dratelin.successpartner.fragments.UsersCard;
import com.dratelin.successpartner.util.SessionManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import at.grabner.circleprogress.CircleProgressView;

/** My card (UsersCard): hosted in a plain activity, and in MainActivity where a rejected token logs out. */
public class MyCardTest extends AppTestBase {

    static View host(Fragment fragment) {
        // Builds an empty activity to hold the fragment.
        return host(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), fragment);
    }

    static View host(AppCompatActivity activity, Fragment fragment) {
        // commitNow adds the fragment synchronously into the content frame, so its view exists
        // when the next line reads it. The fragment must not already be added.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void cardShowsScoreLevelBackgroundNumberAndQrCode() throws Exception {
        // Each row holds the user, the password, the expected joined texts, the score ring value,
        // the background ARGB colour and the QR payload. The card number is shown in four groups
        // of four separated by three spaces, and the QR carries the same 16 digits with no spaces.
        Object[][] users = {{"sara", "sara-pass-1", "86\nInspire Gold\n4021   7833   0012   5561\n", 70f, 0xFFD4A017, "4021783300125561"},
                {"karim.staff", "staff-pass-4", "97\nInspire Diamond\n4021   7833   0012   5587\n", 100f, 0xFF3B7DD8, "4021783300125587"},
                {"omar", "omar-pass-2", "54\nInspire Green\n4021   7833   0012   5579\n", 35f, 0xFF2E9E5B, "4021783300125579"}};
        for (Object[] u : users) {
            // Each pass signs in afresh and builds a new host activity, so cards from earlier
            // passes play no part.
            signIn((String) u[0], (String) u[1]);
            View card = host(new UsersCard());
            // The card number is filled last, so its presence marks the reply as handled.
            await(() -> ((TextView) card.findViewById(R.id.text_view_card_num_value)).length() > 0);

            assertEquals(u[2], texts(card));
            // A delta of 0 requires the ring's value to match exactly.
            assertEquals((float) u[3], ((CircleProgressView) card.findViewById(R.id.progress_bar_score)).getCurrentValue(), 0f);
            // The background must be a GradientDrawable, and its colour list's default colour is
            // compared.
            assertEquals((int) u[4], ((GradientDrawable) card.findViewById(R.id.image_view_card_background).getBackground()).getColor().getDefaultColor());
            Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.student_card_img)).getDrawable()).getBitmap();
            // The bitmap's ARGB pixels feed zxing's luminance source. decode throws if no QR code
            // is found, which fails the test.
            int[] pixels = new int[qr.getWidth() * qr.getHeight()];
            qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
            assertEquals(u[5], new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
        }
    }

    @Test
    public void userWithoutCardSeesTheNoCardPanel() throws Exception {
        signIn("laila", "laila-pass-3");
        View card = host(new UsersCard());
        await(() -> card.findViewById(R.id.linear_layout_no_card_error).getVisibility() == View.VISIBLE);

        assertEquals("You have no card yet\n", texts(card));
        // With no card, the card layout is hidden and only the no-card text remains visible.
        assertEquals(View.GONE, card.findViewById(R.id.shadow_layout).getVisibility());
    }

    @Test
    public void offlineCardStopsTheSpinner() throws Exception {
        signIn("sara", "sara-pass-1");
        // A null active network makes the device look offline before the fragment is created.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        View card = host(new UsersCard());

        // This is checked straight after commitNow without pumping the looper, so the spinner must
        // already be hidden by then.
        assertEquals(View.GONE, card.findViewById(R.id.progress_bar).getVisibility());
        assertEquals("You have no card yet\n", texts(card));
    }

    @Test
    public void rejectedTokenLogsOut() throws Exception {
        signIn("sara", "sara-pass-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitRequest("/Notifications/user_device_data");   // the main screen's own requests are done
        // Replacing the stored auth token makes the fragment's request go out with a token the
        // server refuses.
        new SessionManager(app, "Auth").createSession("auth", "rejected-token");
        View card = host(main, new UsersCard());

        // The logout path is matched exactly, including its capital U.
        awaitRequest("POST /Users/logout");
        await(() -> !prefs().isLoggedIn());
        assertEquals("Your session has ended, please log in again", ShadowToast.getTextOfLatestToast());
        // After the logout, the fragment falls back to its no-card panel.
        assertEquals(View.VISIBLE, card.findViewById(R.id.linear_layout_no_card_error).getVisibility());
        Intent next;
        // Activities started earlier are skipped. The loop stops at the first SplashActivity
        // intent or when no started intents remain.
        while ((next = shadowOf(main).getNextStartedActivity()) != null && !next.getComponent().getClassName().equals(SplashActivity.class.getName())) {
        }
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }
}
