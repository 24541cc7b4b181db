/*
 * Exercises MainActivity after a real sign-in against the replacement server. Covered are the
 * drawer's user, country and link rows; navigation to every fragment; the country dialog;
 * CPay-dependent cart and order history entries; the cart badge; points; the support identity;
 * push-token registration; location work; and the order history start flag. Most tests call start,
 * which signs in before building the activity, and then wait on looper-delivered replies with
 * await or awaitRequest. One account is premium and in a CPay country. The other is not premium
 * and sends country code AE. Started activities are checked through their intents, and some are
 * then built from those intents to test the next screen.
 */
package com.dratelin.successpartner;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.dratelin.successpartner.Utility.ClsGlobal;
import com.dratelin.successpartner.activites.CartActivity;
import com.dratelin.successpartner.activites.MainActivity;
import com.dratelin.successpartner.activites.OrderHistoryActivity;
import com.dratelin.successpartner.activites.VideoPlayerActivity;
import com.dratelin.successpartner.fragments.AdsFragment;
import com.dratelin.successpartner.fragments.FavoritesPartnerFragment;
import com.dratelin.successpartner.fragments.InspirePlusFragment;
import com.dratelin.successpartner.fragments.ListLocationPartnerFragment;
import com.dratelin.successpartner.fragments.SuccessAdsFragment;
import com.dratelin.successpartner.fragments.SuccessPartnerFragment;
import com.dratelin.successpartner.fragments.UsersCard;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.List;
import java.util.Locale;

import zendesk.core.AnonymousIdentity;
import zendesk.core.Zendesk;
import zendesk.support.requestlist.RequestListActivity;

public class MainActivityTest extends AppTestBase {

    /**
     * Signing in before the build means the activity's create, start and resume steps already find
     * a stored session.
     */
    private MainActivity start(String user, String password) throws Exception {
        signIn(user, password);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Throws if the id is missing or is not a TextView, which fails the test at the lookup.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(MainActivity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * The cart action lives in the toolbar's menu and is looked up on each call, so its visibility
     * is always current.
     */
    private static MenuItem cartItem(MainActivity a) {
        return ((Toolbar) a.findViewById(R.id.my_toolbar)).getMenu().findItem(R.id.action_cart);
    }

    @Test
    public void drawerShowsTheUserCountryAndContactRows() throws Exception {
        MainActivity a = start("sara", "sara-pass-1");
        // The click listener on the video row is also awaited, because clicking that row before
        // the listener is set would start nothing.
        await(() -> text(a, R.id.user_name_nav_bar).equals("Sara Adel") && text(a, R.id.country_name).equals("Egypt")
                && a.findViewById(R.id.yt_layout).hasOnClickListeners());
        assertEquals("3.1.47 (75)", text(a, R.id.version_txtView));
        assertEquals("English", text(a, R.id.text_view_custom_nav_lang));
        await(() -> ((ImageView) a.findViewById(R.id.user_image_nav_bar)).getDrawable() != null
                && ((ImageView) a.findViewById(R.id.country_flag)).getDrawable() != null
                && ((ImageView) a.findViewById(R.id.flag_logo_toolbar)).getDrawable() != null);

        a.findViewById(R.id.facebook_layout).performClick();
        // Each row click starts an activity with the expected link as its data, and
        // getNextStartedActivity takes that intent off the queue before the next click.
        assertEquals("https://www.facebook.com/example.partner", shadowOf(a).getNextStartedActivity().getDataString());
        a.findViewById(R.id.twitter_layout).performClick();
        assertEquals("https://twitter.com/example_partner", shadowOf(a).getNextStartedActivity().getDataString());
        a.findViewById(R.id.ig_layout).performClick();
        assertEquals("https://www.instagram.com/example.partner", shadowOf(a).getNextStartedActivity().getDataString());
        a.findViewById(R.id.yt_layout_2).performClick();
        // This row passes its link as an extra for the video player and not as intent data.
        assertEquals("https://youtu.be/ScMzIvxBSi4", shadowOf(a).getNextStartedActivity().getStringExtra("video_player_url"));

        a.findViewById(R.id.yt_layout).performClick();
        Intent video = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, video).setup().get();
        app.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION)); // the player starts once the network is up
        shadowOf(Looper.getMainLooper()).idle();
        // The player's WebView sits somewhere inside its view, so find searches the subtree for
        // it.
        WebView web = find(player.findViewById(R.id.youtube_player_view), WebView.class);
        ((YouTubePlayerBridge) shadowOf(web).getJavascriptInterface("YouTubePlayerBridge")).sendReady();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith("javascript:loadVideo('aqz-KE-bpKQ'"));
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // The search checks the view itself first, then its children depth-first. It returns the
        // first match, or null when the subtree holds none.
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    private static void assertOpens(MainActivity a, Class<? extends Fragment> type) {
        // Idling first lets any pending navigation transaction finish before the shown fragment is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) a.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The NavHost's primary navigation fragment is the destination currently on screen.
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(type + " not shown: " + shown, type.isInstance(shown));
        assertNotNull(shown.getView());
    }

    @Test
    public void everyFragmentOpensFromTheBottomBarOrTheDrawer() throws Exception {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        MainActivity a = start("sara", "sara-pass-1");
        BottomNavigationView bar = a.findViewById(R.id.nav_view);
        NavigationView drawer = a.findViewById(R.id.side_view);
        // The premium account sees the Inspire Plus tab. The non-premium account checked at the
        // end does not.
        assertTrue(bar.getMenu().findItem(R.id.navigation_inspire_plus).isVisible());
        // Before any selection the host shows its start destination.
        assertOpens(a, SuccessPartnerFragment.class);
        bar.setSelectedItemId(R.id.navigation_offers);
        assertOpens(a, SuccessAdsFragment.class);
        bar.setSelectedItemId(R.id.navigation_inspire_plus);
        assertOpens(a, InspirePlusFragment.class);
        bar.setSelectedItemId(R.id.navigation_favorites);
        assertOpens(a, FavoritesPartnerFragment.class);
        bar.setSelectedItemId(R.id.navigation_notifications);
        assertOpens(a, UsersCard.class);
        // performIdentifierAction fires the drawer item the same way a tap would.
        drawer.getMenu().performIdentifierAction(R.id.listLocationPartnerFragment, 0);
        assertOpens(a, ListLocationPartnerFragment.class);
        drawer.getMenu().performIdentifierAction(R.id.navigation_dashboard, 0);
        assertOpens(a, AdsFragment.class);

        // A second sign-in in the same test replaces the stored session before the second activity
        // is built.
        MainActivity notPremium = start("omar", "omar-pass-2");
        assertFalse(((BottomNavigationView) notPremium.findViewById(R.id.nav_view)).getMenu().findItem(R.id.navigation_inspire_plus).isVisible());
    }

    private static View row(RecyclerView list, String name) {
        // Only rows that are currently laid out are searched. A name with no such row fails the
        // test.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.country_name).equals(name)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void countryDialogSavesTheCountryAndTellsTheServer() throws Exception {
        MainActivity a = start("sara", "sara-pass-1");
        await(() -> text(a, R.id.country_name).equals("Egypt"));
        a.findViewById(R.id.country_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's list is given 100 ms of looper time to fill and lay out its rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = dialog.findViewById(R.id.recycler_view_list_countries);
        assertEquals(View.VISIBLE, row(list, "Egypt").findViewById(R.id.check_flag).getVisibility());
        // Unselected rows keep their check mark INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, row(list, "Saudi Arabia").findViewById(R.id.check_flag).getVisibility());
        row(list, "Saudi Arabia").performClick();
        dialog.findViewById(R.id.ok_btn).performClick();

        // Confirming a country restarts the main screen: it starts a new intent and finishes
        // itself. The test builds the replacement from that intent.
        Intent restart = shadowOf(a).getNextStartedActivity();
        assertTrue(a.isFinishing());
        MainActivity b = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        await(() -> text(b, R.id.country_name).equals("Saudi Arabia"));
        // The restart must both report the new country to the server and repeat the CPay check
        // with it.
        await(() -> server.requests().stream().anyMatch(r -> r.contains("/users/updateUserCountry") && r.contains("country_code=SA")));
        // Logged requests read as the path, a space, then the parameters, which is the form this
        // text matches.
        awaitRequest("/home/check_if_country_support_cpay country_code=SA");
    }

    @Test
    public void cpayCountryShowsTheCartItemAndTheOrderHistoryRow() throws Exception {
        MainActivity a = start("sara", "sara-pass-1");
        // The cart action and the order history row appear only after the CPay check for the
        // user's country has answered.
        await(() -> cartItem(a).isVisible() && a.findViewById(R.id.order_history).getVisibility() == View.VISIBLE
                && a.findViewById(R.id.order_history).hasOnClickListeners());
        a.findViewById(R.id.order_history).performClick();
        assertEquals(OrderHistoryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void countryWithoutCpayShowsNoCartItemAndNoOrderHistoryRow() throws Exception {
        MainActivity a = start("omar", "omar-pass-2");
        awaitRequest("/home/check_if_country_support_cpay country_code=AE");
        SharedPreferences stored = app.getSharedPreferences("is_support_cpay", 0);
        await(() -> stored.contains("is_support_cpay")); // the reply is handled
        // The default is true, so this passes only if false was actually stored.
        assertFalse(stored.getBoolean("is_support_cpay", true));
        assertFalse(cartItem(a).isVisible());
        assertEquals(View.GONE, a.findViewById(R.id.order_history).getVisibility());
    }

    @Test
    public void cartBadgeCountsTheCartAndTheItemOpensIt() throws Exception {
        signIn("sara", "sara-pass-1");
        // The controller is kept so the activity can later be paused and resumed.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = controller.get();
        awaitRequest("/Cart/get_cart_details");
        await(() -> cartItem(a).isVisible());
        cartItem(a).getActionView().performClick();
        // With an empty cart, clicking the cart action shows a toast instead of opening the cart.
        assertEquals(app.getString(R.string.cart_is_empty), ShadowToast.getTextOfLatestToast());

        http("POST", "/Cart/open_cart", "offer_id=PR-101&quantity=3&partner_id=1", token());
        // The test relies on resuming to fetch the cart again, because the cart was filled after
        // the first load.
        controller.pause().resume();
        TextView badge = cartItem(a).getActionView().findViewById(R.id.cart_badge);
        // The badge shows the cart's total quantity, 3 units on a single line.
        await(() -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("3"));
        cartItem(a).getActionView().performClick();
        assertEquals(CartActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void premiumUserSeesTheirPoints() throws Exception {
        MainActivity a = start("sara", "sara-pass-1");
        await(() -> a.findViewById(R.id.cvInspirePlusPoints).getVisibility() == View.VISIBLE);
        assertEquals("1250 points", text(a, R.id.tvUserPoints));
    }

    @Test
    public void contactUsOpensTheRequestListUnderTheUsersIdentity() throws Exception {
        MainActivity a = start("sara", "sara-pass-1");
        await(() -> text(a, R.id.user_name_nav_bar).equals("Sara Adel"));
        // The support identity is set as anonymous, with the signed-in user's name and a fixed
        // email built for that user.
        assertEquals("Sara Adel", ((AnonymousIdentity) Zendesk.INSTANCE.getIdentity()).getName());
        assertEquals("user_101_inspire_@mail.example", ((AnonymousIdentity) Zendesk.INSTANCE.getIdentity()).getEmail());
        a.findViewById(R.id.contact_us_layout).performClick();
        Intent list = shadowOf(a).getNextStartedActivity();
        String shown = texts(Robolectric.buildActivity(RequestListActivity.class, list).setup().get()
                .getWindow().getDecorView());
        assertTrue(shown, shown.contains("Subject: Android ticket\nTags: android, mobile"));
    }

    @Test
    public void pushTokenIsRegisteredAtStart() throws Exception {
        start("sara", "sara-pass-1");
        // getResult throws unless the token task has already completed when it is read.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        await(() -> server.requests().stream().anyMatch(r -> r.startsWith("POST /Notifications/user_device_data")
                && r.contains("device_token=" + URLEncoder.encode(token)) && r.contains("app_id=com.dratelin.successpartner")));
    }

    /** The test's geocoder answer: every fix lies in Egypt. */
    @Implements(Geocoder.class)
    public static class EgyptGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address address = new Address(Locale.ENGLISH);
            address.setCountryCode("EG");
            return List.of(address);
        }
    }

    @Test
    @Config(shadows = EgyptGeocoder.class)
    public void partnerZoneOnSchedulesTheLocationWork() throws Exception {
        // Only fine location is granted in this test.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        LocationManager lm = app.getSystemService(LocationManager.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.0444);
        fix.setLongitude(31.2357);
        // The fix is stamped with the current time and set as the GPS provider's last known
        // location.
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        start("sara", "sara-pass-1");
        // The country code EG in this request comes from the shadowed geocoder.
        awaitRequest("/InspirePartners/partner_zone_service_work_status?access_token=YOUR_ACCESS_TOKEN&country_code=EG");
        // Exactly one work item with this tag must exist, and it must still be enqueued or
        // running.
        String tag = ClsGlobal.packageName + ".Location.1Hour";
        await(() -> {
            try {
                // get() blocks on the query's future, and its checked exceptions are rethrown
                // unchecked so the lambda can fail the wait.
                List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag(tag).get();
                return work.size() == 1 && !work.get(0).getState().isFinished();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        awaitRequest("/InspirePartners/update_user_location");
    }

    @Test
    public void mainScreenClosedBeforeTheFixStopsAskingForIt() throws Exception {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true); // on, but no fix yet
        signIn("sara", "sara-pass-1");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The wait ensures the activity has registered for location updates before it is
        // destroyed.
        await(() -> !shadowOf(lm).getLocationUpdateListeners().isEmpty());
        main.pause().stop().destroy();
        // Destroying the activity must remove every location listener it registered.
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void orderHistoryExtraOpensOrderHistoryOverTheMainScreen() throws Exception {
        signIn("sara", "sara-pass-1");
        Intent intent = new Intent(app, MainActivity.class).putExtra("go_to_order_history", true);
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The order history screen is started during setup itself.
        assertEquals(OrderHistoryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The main screen stays open underneath, so leaving order history returns to it.
        assertFalse(a.isFinishing());
    }
}
