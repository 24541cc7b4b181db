/*
 * Tests the partner-details screen and the screens it starts: tab sets and their order, dial, mail
 * and website intents, branch navigation, the offer redemption flows, the premium view-code dialog
 * and the product cart. open() signs in, builds the activity from the same extras a list row sends
 * and waits until the partner name arrives from the server. row(), dialogTexts() and clip() then
 * read the UI, and awaitRequest or awaitRequestWith check the server's request log. Dialogs are
 * always read through ShadowDialog.getLatestDialog, so each check sees only the most recently
 * shown one.
 */
package com.dratelin.successpartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratelin.successpartner.activites.CartActivity;
import com.dratelin.successpartner.activites.DetailsActivitySP;
import com.dratelin.successpartner.activites.WebViewRedeemActivity;
import com.dratelin.successpartner.fragments.RedeemActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Partner details (seed: 1 Nile Bites, 2 Zamalek Beans, 5 Cairo Threads, 9 Care Pharmacy, 10 Code Academy, 12 Closed Corner). */
public class PartnerDetailsTest extends AppTestBase {

    /** Opens the partner as a list row does, once sara is signed in, and waits for its details. */
    private DetailsActivitySP open(Intent start, String name) throws Exception {
        signIn("sara", "sara-pass-1");
        DetailsActivitySP screen = Robolectric.buildActivity(DetailsActivitySP.class, start).setup().get();
        // contentEquals compares the CharSequence directly; the name being filled shows that the
        // partner answer has been bound.
        await(() -> name.contentEquals(((android.widget.TextView) screen.findViewById(R.id.partner_name)).getText()));
        return screen;
    }

    private DetailsActivitySP open(String name, String id, String type, String vendor) throws Exception {
        // Builds the intent a list row sends, with id, pname, type and vendor all passed as
        // strings, and waits on the given name.
        return open(new Intent(app, DetailsActivitySP.class).putExtra("pname", name).putExtra("id", id).putExtra("type", type).putExtra("vendor", vendor), name);
    }

    private View row(Activity screen, int list, int position) {
        RecyclerView rows = screen.findViewById(list);
        // Waits until more than position children are laid out; the index is a child index on
        // screen, not an adapter position.
        await(() -> rows.getChildCount() > position);
        return rows.getChildAt(position);
    }

    /** Waits for a request that has every one of the parts (form fields come in any order). */
    private void awaitRequestWith(String... parts) {
        await(() -> server.requests().stream().anyMatch(r -> java.util.Arrays.stream(parts).allMatch(r::contains)));
    }

    private static String tabs(TabLayout tabs) {
        StringBuilder out = new StringBuilder();
        // Joins the tab titles with single spaces and trims the last one, giving for example
        // "Products Offers Usage Info".
        for (int i = 0; i < tabs.getTabCount(); i++) out.append(tabs.getTabAt(i).getText()).append(' ');
        return out.toString().trim();
    }

    private static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives an empty string when there is no dialog or it has been dismissed, so contains()
        // checks simply fail and await keeps polling.
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "";
    }

    private String clip() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the text of the first item in the primary clip, which is where the copy buttons
        // put their code.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private void redeem(Activity screen, int position) {
        // Taps the redeem button of the offer row at that position; the offer decides which flow
        // starts.
        row(screen, R.id.recycler_view_list_partner_offers, position).findViewById(R.id.button_row_success_partners_details_offer_redeem).performClick();
    }

    @Test
    public void notificationOpensCPayPartnerWithProductsFirstAndRefreshReloads() throws Exception {
        // The notification extras come with the usual partner extras, so the screen both loads the
        // partner and reports the notification.
        Intent fromNotification = new Intent(app, DetailsActivitySP.class).putExtra("notification_id", "77").putExtra("target_app", "inspire")
                .putExtra("id", "SP-1005").putExtra("vendor", "2").putExtra("type", "1").putExtra("pname", "Cairo Threads");
        DetailsActivitySP screen = open(fromNotification, "Cairo Threads");
        // The report's form fields are matched separately because their order in the body is not
        // fixed.
        awaitRequestWith("POST /Notifications/updatePartnerZoneNotificationData", "notification_id=77", "OS=0");
        TabLayout tabLayout = screen.findViewById(R.id.tab_layout);
        assertEquals("Products Offers Usage Info", tabs(tabLayout));
        // Products is both the first tab and the one selected on opening for this partner.
        assertEquals(0, tabLayout.getSelectedTabPosition());
        assertEquals("Cairo Threads", screen.getTitle().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.partner_type).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.support_c_pay_img_view).getVisibility());
        row(screen, R.id.recycler_view_partner_products, 1);
        // texts() output is compared as newline-separated lines: name, description, price, then
        // the button label.
        assertTrue(texts(screen.findViewById(R.id.tab_products)).contains("Cotton T-shirt\nEgyptian cotton, all sizes.\n350 EGP\nAdd to cart"));
        // The cover and logo are fetched from the server's image paths.
        awaitRequest("/img/p5_cover.png");
        awaitRequest("/img/p5_logo.png");

        tabLayout.getTabAt(1).select();
        // Selecting the offers tab hides the products panel.
        assertEquals(View.GONE, screen.findViewById(R.id.tab_products).getVisibility());
        row(screen, R.id.recycler_view_list_partner_offers, 1);
        assertTrue(texts(screen.findViewById(R.id.tab0)).contains("10% off with Meeza"));

        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipe_refresh_layout);
        swipe.setRefreshing(true);
        // Calls the swipe listener directly, as pullToRefresh does in NearbyPartnersTest, because
        // no drawn animation would ever deliver the pull.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        // Two detail requests, the opening one and the refresh, and the spinner turned off when
        // the reload ends.
        await(() -> server.requests().stream().filter(r -> r.contains("/InspirePartners/partner?")).count() == 2 && !swipe.isRefreshing());
        assertEquals("Products Offers Usage Info", tabs(tabLayout));
        // After the reload the tabs keep their order and the offers tab is filled again.
        assertTrue(texts(screen.findViewById(R.id.tab0)).contains("Free shipping online"));
    }

    @Test
    public void infoAndUsageCallMailAndOpenTheWebsite() throws Exception {
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "mail.app";
        mail.activityInfo.name = "mail.app.Compose";
        // Registers a fake mail app for message/rfc822 sends, so the e-mail tap has a target and
        // starts a chooser.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("message/rfc822"), mail);
        DetailsActivitySP screen = open("Care Pharmacy", "SP-1009", "0", "2");
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
        assertTrue(texts(screen.findViewById(R.id.tab1)).contains("Call before visiting for prescriptions."));

        // The usage phone opens the dialler with a tel: URI built from the stored number, spaces
        // included.
        screen.findViewById(R.id.usage_phone_info).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+971 50 000 0009", dial.getDataString());
        screen.findViewById(R.id.usage_email).performClick();
        // The chooser wraps the send intent, and the address is read from EXTRA_EMAIL inside it.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("usage@carepharmacy.example", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(2).select();
        screen.findViewById(R.id.phone_info).performClick();
        assertEquals("tel:+971 4 000 0009", shadowOf(screen).getNextStartedActivity().getDataString());
        screen.findViewById(R.id.email_info).performClick();
        assertEquals("help@carepharmacy.example", ((Intent) shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The website opens through a plain ACTION_VIEW of the stored address.
        screen.findViewById(R.id.web_site_link).performClick();
        Intent site = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://carepharmacy.example", site.getDataString());

        // A partner with no phone, e-mail or website, built directly so sara's session from open()
        // is kept.
        DetailsActivitySP closed = Robolectric.buildActivity(DetailsActivitySP.class, new Intent(app, DetailsActivitySP.class)
                .putExtra("pname", "Closed Corner").putExtra("id", "SP-1012").putExtra("type", "0").putExtra("vendor", "1")).setup().get();
        awaitRequest("partner_id=SP-1012");
        await(() -> "Closed Corner".contentEquals(((android.widget.TextView) closed.findViewById(R.id.partner_name)).getText()));
        // Each missing contact gives a toast instead of starting an activity.
        closed.findViewById(R.id.phone_info).performClick();
        assertEquals("No phone number available", ShadowToast.getTextOfLatestToast());
        closed.findViewById(R.id.email_info).performClick();
        assertEquals("No e-mail address available", ShadowToast.getTextOfLatestToast());
        closed.findViewById(R.id.web_site_link).performClick();
        assertEquals("No website available", ShadowToast.getTextOfLatestToast());
        closed.findViewById(R.id.usage_email).performClick();
        assertEquals("No e-mail address available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void branchOpensNavigation() throws Exception {
        DetailsActivitySP screen = open("Nile Bites", "SP-1001", "0", "1");
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(4).select();
        // Waits until the second branch row exists before reading the tab's text.
        row(screen, R.id.recycler_view_list_partner_branches, 1);
        assertTrue(texts(screen.findViewById(R.id.tab3)).contains("Cairo\n12 Talaat Harb St, Downtown\nGiza\n5 Mossadak St, Dokki"));
        // The branch tap builds a google.navigation URI from the branch's coordinates and pins the
        // Maps package.
        row(screen, R.id.recycler_view_list_partner_branches, 1).findViewById(R.id.branch_card_view).performClick();
        Intent maps = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("google.navigation:q=30.0384,31.212", maps.getDataString());
        assertEquals("com.google.android.apps.maps", maps.getPackage());

        shadowOf(app).checkActivities(true);   // a phone without the Maps app: the tap opens nothing and the screen stays
        row(screen, R.id.recycler_view_list_partner_branches, 0).findViewById(R.id.branch_card_view).performClick();
        // With activity checks on, the unresolvable intent does not start, and nothing is
        // recorded.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void promoCodeShowsDescriptionThenCodeAndCopies() throws Exception {
        DetailsActivitySP screen = open("Nile Bites", "SP-1001", "0", "1");
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The first offer is a promo code; redeeming it first unlocks it on the server.
        redeem(screen, 0);
        awaitRequest("unlock_offer");
        await(() -> dialogTexts().contains("Valid every day until 6 pm."));
        // The first dialog shows only the description; the code stays hidden until Continue is
        // tapped.
        assertFalse(dialogTexts().contains("NILE20"));
        ShadowDialog.getLatestDialog().findViewById(R.id.continue_btn).performClick();
        // The dialog text doubles as the failure message, which shows what was actually displayed.
        assertTrue(dialogTexts(), dialogTexts().contains("NILE20\nPlease give the code to the cashier\nCopy"));
        // Copy puts the code on the clipboard and confirms it with a toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.copy_btn).performClick();
        assertEquals("NILE20", clip());
        assertEquals("copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnavailableCodeShowsWithoutTheCopyButton() throws Exception {
        DetailsActivitySP screen = open("Pulse Gym", "SP-1008", "0", "1");
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
        redeem(screen, 0);
        await(() -> dialogTexts().contains("PULSE-FREE-DAY"));
        // The code is still shown, but the copy button is GONE.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.copy_btn).getVisibility());
    }

    @Test
    public void qrOfferShowsTheQrOfItsData() throws Exception {
        DetailsActivitySP screen = open("Nile Bites", "SP-1001", "0", "1");
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The second offer of this partner shows a QR dialog.
        redeem(screen, 1);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.qr_code_img) != null);
        Bitmap qr = ((BitmapDrawable) ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.qr_code_img)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // Copies the bitmap's ARGB pixels so ZXing can build a luminance source, binarize it and
        // decode the QR.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        Result read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))));
        assertEquals("NB-QR-1002-7731", read.getText());
    }

    @Test
    public void webRedeemOpensThePageAndAnswersItsCameraRequest() throws Exception {
        DetailsActivitySP screen = open("Zamalek Beans", "SP-1002", "0", "1");
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
        redeem(screen, 0);
        // peek waits without consuming the intent, so getNextStartedActivity can still pop it
        // next.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent start = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewRedeemActivity.class.getName(), start.getComponent().getClassName());
        WebViewRedeemActivity page = Robolectric.buildActivity(WebViewRedeemActivity.class, start).setup().get();
        WebView web = page.findViewById(R.id.activity_web_view_redeem_webView);
        assertEquals("https://zamalekbeans.example/redeem/OF-2001", shadowOf(web).getLastLoadedUrl());
        // The page loads the offer's redeem URL and takes the offer's name as its title.
        assertEquals("Buy one get one coffee", page.getTitle().toString());

        // A one-element array records the answer, since the anonymous class cannot assign a local
        // variable.
        String[] answer = new String[1];
        PermissionRequest camera = new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse("https://zamalekbeans.example"); }
            public String[] getResources() { return new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE}; }
            public void grant(String[] resources) { answer[0] = "granted " + resources[0]; }
            public void deny() { answer[0] = "denied"; }
        };
        // The page's camera request makes the activity ask for the CAMERA runtime permission.
        shadowOf(web).getWebChromeClient().onPermissionRequest(camera);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.CAMERA, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        // A granted result passes the requested resource back to grant().
        page.onRequestPermissionsResult(shadowOf(page).getLastRequestedPermission().requestCode, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("granted " + PermissionRequest.RESOURCE_VIDEO_CAPTURE, answer[0]);
        // The same request asked again and then refused ends in deny().
        shadowOf(web).getWebChromeClient().onPermissionRequest(camera);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        page.onRequestPermissionsResult(shadowOf(page).getLastRequestedPermission().requestCode, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("denied", answer[0]);
    }

    /** Redeems Meeza offer OF-5001 (description, Continue, camera, scanner) and hands the scanner the QR text. */
    private DetailsActivitySP scanForMeezaOffer(String qrText) throws Exception {
        // Camera permission is granted up front, so the scanner can start without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        DetailsActivitySP screen = open("Cairo Threads", "SP-1005", "1", "2");
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
        redeem(screen, 0);
        // The first dialog shows the scan instructions; Continue then starts the scanner for a
        // result.
        await(() -> dialogTexts().contains("Scan the shop's Meeza QR to get your code."));
        ShadowDialog.getLatestDialog().findViewById(R.id.continue_btn).performClick();
        await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        // The intent is popped so it can be used both to build the scanner and to deliver its
        // result.
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(RedeemActivity.class.getName(), scan.getComponent().getClassName());
        RedeemActivity scanner = Robolectric.buildActivity(RedeemActivity.class, scan).setup().get();
        // Hands the scanner decoded QR text, with no raw bytes or result points, as if a scan had
        // just completed.
        scanner.handleResult(new Result(qrText, null, null, BarcodeFormat.QR_CODE));
        assertTrue(scanner.isFinishing());
        // Delivers the scanner's result code and intent back to the details screen, as
        // onActivityResult would.
        shadowOf(screen).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // The scanned text goes to the server together with the offer id.
        awaitRequestWith("POST /Meeza/getCodeFromQrCode", "offer_id=OF-5001", "Qr_data=" + qrText);
        return screen;
    }

    @Test
    public void meezaScanOfTheOffersQrShowsItsCode() throws Exception {
        scanForMeezaOffer("MEEZA-CT-5001");
        // A QR that matches the offer returns a code, and Copy places that code on the clipboard.
        await(() -> dialogTexts().contains("CT-MEEZA-10"));
        ShadowDialog.getLatestDialog().findViewById(R.id.copy_btn).performClick();
        assertEquals("CT-MEEZA-10", clip());
    }

    @Test
    public void meezaScanOfAnotherQrShowsTheServersMessage() throws Exception {
        scanForMeezaOffer("SOME-OTHER-QR");
        // The server's rejection message is shown as a toast and no code appears.
        await(() -> "This QR code does not belong to this offer".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void methodFourPutsTheOfferUnderProcessing() throws Exception {
        DetailsActivitySP screen = open("Code Academy", "SP-1010", "0", "1");
        // The offers list is read without changing tab, so for this partner it is already shown.
        View offer = row(screen, R.id.recycler_view_list_partner_offers, 0);
        assertTrue(texts(offer).contains("Costs 500 points"));
        redeem(screen, 0);
        // The same row view is updated in place with the pending status.
        await(() -> texts(offer).contains("Under processing\nYour request is being reviewed"));
        // While the offer is under processing, view code is disabled and redeem is hidden.
        assertFalse(offer.findViewById(R.id.button_row_success_partners_view_code).isEnabled());
        assertEquals(View.GONE, offer.findViewById(R.id.button_row_success_partners_details_offer_redeem).getVisibility());
    }

    @Test
    public void viewCodeShowsPremiumCodeAndPin() throws Exception {
        DetailsActivitySP screen = open("Zamalek Beans", "SP-1002", "0", "1");
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The second offer is approved, so its row offers View code.
        View offer = row(screen, R.id.recycler_view_list_partner_offers, 1);
        assertTrue(texts(offer), texts(offer).contains("Approved\nYour request was approved, view your code\nView code"));
        offer.findViewById(R.id.button_row_success_partners_view_code).performClick();
        // The exact query carries provider, partner id and is_premium=true.
        awaitRequest("InspirePlus/viewCode?access_token=YOUR_ACCESS_TOKEN&offer_id=OF-2002&provider=1&partner_id=SP-1002&is_premium=true");
        // The dialog shows the code followed by its PIN on the next line.
        await(() -> dialogTexts().contains("ZB-PLUS-88\n4417"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.copy_btn).performClick();
        assertEquals("ZB-PLUS-88", clip());
        // The PIN has its own copy button and toast.
        dialog.findViewById(R.id.image_copy_pin_code).performClick();
        assertEquals("4417", clip());
        assertEquals("4417 copied", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.close_button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void productsGoIntoTheCartReplacingAnotherPartnersCart() throws Exception {
        signIn("sara", "sara-pass-1");
        new com.dratelin.successpartner.util.SessionManager(app, "is_support_cpay").createSession("is_support_cpay", true);   // as MainActivity keeps it for EG
        // Opens a cart with partner 2 straight through the API, which sets up the cross-partner
        // conflict.
        http("POST", "/Cart/open_cart", "OS=0&offer_id=PR-201&quantity=1&partner_id=2", token());
        DetailsActivitySP screen = open("Nile Bites", "SP-1001", "0", "1");
        View bar = screen.findViewById(R.id.total_cl);
        // Adding the first product while another partner's cart is open shows the conflict dialog.
        row(screen, R.id.recycler_view_partner_products, 0).findViewById(R.id.clAddToCart).performClick();
        await(() -> dialogTexts().contains("You have a cart with another partner"));
        // Removing the old cart cancels it on the server, then opens a new cart for this product.
        ShadowDialog.getLatestDialog().findViewById(R.id.remove_btn).performClick();
        awaitRequest("cancel_cart");
        // One product at 120 EGP.
        await(() -> texts(bar).contains("1 items\n120 EGP"));
        awaitRequestWith("open_cart", "offer_id=PR-101", "partner_id=1");
        assertTrue(texts(row(screen, R.id.recycler_view_partner_products, 0)).contains("Remove"));
        // The product in the cart has its amount in colorPrimary, while products not in the cart
        // keep ob_header.
        assertEquals(app.getColor(R.color.colorPrimary), ((android.widget.TextView) row(screen, R.id.recycler_view_partner_products, 0).findViewById(R.id.row_product_amount_text_view)).getCurrentTextColor());
        assertEquals(app.getColor(R.color.ob_header), ((android.widget.TextView) row(screen, R.id.recycler_view_partner_products, 1).findViewById(R.id.row_product_amount_text_view)).getCurrentTextColor());

        // Adding the third product gives 120 + 35 = 155 EGP for 2 items.
        row(screen, R.id.recycler_view_partner_products, 2).findViewById(R.id.clAddToCart).performClick();
        await(() -> texts(bar).contains("2 items\n155 EGP"));
        awaitRequest("add_to_cart");
        android.widget.TextView badge = screen.findViewById(R.id.cart_badge);
        // The badge shows the item count and becomes visible.
        await(() -> "2".contentEquals(badge.getText()) && badge.getVisibility() == View.VISIBLE);

        // Tapping the first product again removes it: 155 − 120 = 35 EGP for 1 item.
        row(screen, R.id.recycler_view_partner_products, 0).findViewById(R.id.clAddToCart).performClick();
        await(() -> texts(bar).contains("1 items\n35 EGP"));
        awaitRequest("remove_from_cart");
        await(() -> "1".contentEquals(badge.getText()));

        screen.findViewById(R.id.view_cart_button).performClick();
        Intent cart = shadowOf(screen).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), cart.getComponent().getClassName());
        // The cart screen receives the partner's logo URL as an extra.
        assertTrue(cart.getStringExtra("extra.partner_logo").endsWith("/img/p1_logo.png"));
    }
}
