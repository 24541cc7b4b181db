/*
 * Tests the nearby-partners list and map screens under Robolectric, with the GPS position set to
 * central Cairo at LAT and LNG. Each test signs in, plants or simulates that position, builds the
 * activity and answers its location-permission request. It then waits with await() until two
 * things agree: the requests the AppTestBase server has logged, which requests() counts by
 * substring, and what the views show. Robolectric draws no frames, so dragAtTheEnd and
 * pullToRefresh build touch gestures by hand. settle() lets late answers land so they cannot
 * change a view after it has been checked.
 */
package com.dratelin.successpartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratelin.successpartner.activites.DetailsActivitySP;
import com.dratelin.successpartner.activites.LocationsPartnerActivity;
import com.dratelin.successpartner.activites.NearByMapActivity;
import com.dratelin.successpartner.application.AppController;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The nearby partners list and map, with a fix in central Cairo. */
public class NearbyPartnersTest extends AppTestBase {
    /**
     * Every planted or simulated location uses these coordinates, and the request checks below
     * look for them as the literal query text 30.0444 and 31.2357, so changing them means changing
     * those strings too.
     */
    private static final double LAT = 30.0444, LNG = 31.2357;

    @Test
    public void nearbyListShowsPartnersNearestTheFix() throws Exception {
        signIn("sara", "sara-pass-1");
        setFix();
        // setup() runs create, start and resume, and the screen asks for location permission along
        // the way; answerPermission grants it so the planted GPS location can be used.
        LocationsPartnerActivity screen = Robolectric.buildActivity(LocationsPartnerActivity.class).setup().get();
        answerPermission(screen);
        RecyclerView list = screen.findViewById(R.id.recycler_view_list_partners);
        // The request count only has to be positive, because requests sent before the location was
        // known may also be logged; the row count of 10 and a laid-out child confirm the first
        // page was bound.
        await(() -> requests("lat=30.0444&long=31.2357") > 0 && list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        // Idles away answers still in flight so none of them changes the list between the checks
        // below.
        settle();
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Nile Bites", firstName(list));

        // Scrolling to the last of the 10 rows triggers paging, and the server's second page adds
        // 2 partners, giving the 12 awaited next.
        list.smoothScrollToPosition(9);
        // Each poll advances the main looper's clock by 100 ms, so the smooth-scroll animation and
        // the paging callback it triggers get to run.
        await(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); return list.getAdapter().getItemCount() == 12; });
        assertTrue(requests("&p=2&") > 0);
        dragAtTheEnd(list); // the next page is asked for once, when the list comes to rest
        // Exactly one page-3 request must be logged; a count of 2 would mean one gesture paged
        // twice. Waiting for SCROLL_STATE_IDLE makes sure the drag has fully ended before the
        // category is changed.
        await(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); return requests("&p=3&") == 1 && list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE; });

        // The category strip is a RecyclerView inside an included filter view, so it is looked up
        // in two steps.
        RecyclerView strip = ((View) screen.findViewById(R.id.filter_view_fragment_success_partner_main_cat)).findViewById(R.id.recycler_cat_view_filter);
        strip.findViewHolderForAdapterPosition(2).itemView.performClick(); // Shopping, after the scroll: page 1
        // Choosing a category restarts paging at p=1 with an empty sub_category_id and replaces
        // all 12 rows with that category's 3.
        await(() -> requests("category_id=shopping&sub_category_id=&p=1&") == 1 && list.getAdapter().getItemCount() == 3);
        assertEquals("Gadget Hub", firstName(list));
        // No p=4 request may appear, so the paging position from the all-partners list does not
        // carry over into the category.
        assertEquals(0, requests("&p=4&"));

        View subStrip = screen.findViewById(R.id.filter_view_fragment_success_partner_sub_cat);
        await(() -> subStrip.getVisibility() == View.VISIBLE); // Shopping's sub-categories
        dragAtTheEnd(list); // Shopping's page 2, empty
        // The empty page 2 of the category is asked for exactly once; an empty answer must not
        // trigger a further request.
        await(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); return requests("category_id=shopping&sub_category_id=&p=2&") == 1; });
        RecyclerView subs = subStrip.findViewById(R.id.recycler_sub_cat_view_filter);
        // The sub-category strip fills asynchronously, so its second holder is awaited before the
        // click.
        await(() -> subs.findViewHolderForAdapterPosition(1) != null);
        subs.findViewHolderForAdapterPosition(1).itemView.performClick(); // Electronics, after the scroll: page 1
        // Both ids appear in the query with paging back at p=1, and a single matching row remains.
        await(() -> requests("category_id=shopping&sub_category_id=electronics&p=1&") == 1 && list.getAdapter().getItemCount() == 1);
        assertEquals("Gadget Hub", firstName(list));

        pullToRefresh(screen.findViewById(R.id.swipe_refresh_layout_fragment_success_partner)); // back to all partners
        list.getChildAt(0).performClick(); // a row still shown while the list is emptied: nothing opens
        // The refresh reloads the first page of all partners, 10 rows again.
        await(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); return list.getAdapter().getItemCount() == 10; });

        // After scrolling back, the row is taken through its view holder, so it is adapter
        // position 0 and not just the first child on screen.
        list.scrollToPosition(0);
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity pops the recorded intent; id and pname are the same extras that
        // PartnerDetailsTest puts into its hand-built details intents.
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailsActivitySP.class.getName(), details.getComponent().getClassName());
        assertEquals("SP-1001", details.getStringExtra("id"));
        assertEquals("Nile Bites", details.getStringExtra("pname"));
    }

    @Test
    public void mapFromTheListShowsNearbyPartnersAsMarkersAndSheet() throws Exception {
        signIn("sara", "sara-pass-1");
        setFix();
        Activity list = Robolectric.buildActivity(LocationsPartnerActivity.class).setup().get();
        // Runs posted work so the toolbar menu has been built before the map item is checked.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar bar = list.findViewById(R.id.my_toolbar);
        assertTrue(bar.getMenu().findItem(R.id.item_menu_fragment_success_partner_map).isVisible());
        // Fires the map item through the menu as a tap would, which starts the map screen with an
        // intent taken from the list.
        bar.getMenu().performIdentifierAction(R.id.item_menu_fragment_success_partner_map, 0);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(NearByMapActivity.class.getName(), intent.getComponent().getClassName());

        NearByMapActivity map = Robolectric.buildActivity(NearByMapActivity.class, intent).setup().get();
        // Checked before answerPermission, which proves the map screen asks for permission during
        // setup itself.
        assertEquals(1111, shadowOf(map).getLastRequestedPermission().requestCode);
        answerPermission(map);
        // googleMap() blocks until getMapAsync delivers the map, so the marker checks that follow
        // have a live map to read.
        GoogleMap google = googleMap(map);
        // The map endpoint sends the location as coordinates[lat] and coordinates[long], a
        // different query form from the list's lat and long.
        await(() -> requests("coordinates[lat]=30.0444&coordinates[long]=31.2357") > 0 && google.getMarkers().size() == 10);
        settle();
        assertEquals(10, google.getMarkers().size());
        // The camera centres on the device location, not on any partner.
        assertEquals(new LatLng(LAT, LNG), google.getCameraPosition().target);
        assertTrue(google.isMyLocationEnabled());

        map.findViewById(R.id.bottom_sheet_list).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView rows = sheet.findViewById(R.id.list_nearby_partner);
        await(() -> rows.getChildCount() > 0);
        assertEquals(10, rows.getAdapter().getCount());
        // The sheet lists the same 10 partners, with the nearest first, as the list screen did.
        assertEquals("Nile Bites", firstName(rows));

        Marker zamalek = google.getMarkers().stream().filter(m -> m.getTitle().equals("Zamalek Beans")).findFirst().get();
        // Tapping a marker moves that partner to the top of the sheet, and only that one marker
        // shows its info window.
        google.performMarkerClick(zamalek);
        await(() -> "Zamalek Beans".equals(firstName(rows)));
        assertEquals(1, google.getMarkers().stream().filter(Marker::isInfoWindowShown).count());

        rows.getChildAt(0).findViewById(R.id.image_view_favourites).performClick(); // sara's favourite: removed
        // awaitRequest matches the partner id anywhere in a logged request, here the favourite
        // toggle for the row's partner.
        awaitRequest("partner_id=SP-1002");
        await(() -> "Removed from your favorites".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the favourites back from the server with the session token, which confirms the
        // removal was stored there and not only shown.
        assertTrue(!http("GET", "/InspirePartners/favorites", null, token()).contains("SP-1002"));
        // Keeps the current row view so that the rebuild of the sheet can be told apart from the
        // old row by identity.
        View hearted = rows.getChildAt(0);
        google.performMarkerClick(google.getMarkers().stream().filter(m -> m.getTitle().equals("Zamalek Beans")).findFirst().get());
        await(() -> rows.getChildAt(0) != null && rows.getChildAt(0) != hearted); // the sheet's rows made again
        // The rebuilt row shows the un-favourited heart, checked through the drawable resource it
        // was created from.
        assertEquals(R.drawable.ic_un_enabled_fav, shadowOf(rows.getChildAt(0).findViewById(R.id.image_view_favourites).getBackground()).getCreatedFromResId());

        rows.getChildAt(0).performClick();
        Intent details = shadowOf(map).getNextStartedActivity();
        assertEquals(DetailsActivitySP.class.getName(), details.getComponent().getClassName());
        assertEquals("SP-1002", details.getStringExtra("id"));

        // The count is taken before the cancel, so the wait below needs exactly one new partners
        // request.
        int before = requests("InspirePartners/partners");
        sheet.cancel();
        await(() -> requests("InspirePartners/partners") == before + 1 && google.getMarkers().size() == 10);
    }

    @Test
    public void mapSwitchToListOpensTheNearbyList() throws Exception {
        signIn("sara", "sara-pass-1");
        setFix();
        // Granting both location permissions in advance means setup does not stop at a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        NearByMapActivity map = Robolectric.buildActivity(NearByMapActivity.class).setup().get();
        // clickMenuItem fires the options item as a tap would; the map screen answers by starting
        // the list screen.
        shadowOf(map).clickMenuItem(R.id.switch_to_list);
        Intent intent = shadowOf(map).getNextStartedActivity();
        assertEquals(LocationsPartnerActivity.class.getName(), intent.getComponent().getClassName());

        // The list is built from the map's own intent, so it starts the way the map hands it over.
        Activity list = Robolectric.buildActivity(LocationsPartnerActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view_list_partners);
        // the answer for the fix replaces any earlier one (sent before the fix came)
        await(() -> requests("lat=30.0444&long=31.2357") > 0 && rows.getAdapter().getItemCount() == 10 && rows.getChildCount() > 0
                && "Nile Bites".equals(firstName(rows)));
    }

    @Test
    public void mapCategoryWithNoPartnersNearbyOpensAnEmptySheet() throws Exception {
        signIn("omar", "omar-pass-2"); // not premium, roaming in Cairo: no Education partner for him there
        setFix();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        NearByMapActivity map = Robolectric.buildActivity(NearByMapActivity.class).setup().get();
        GoogleMap google = googleMap(map);
        await(() -> requests("coordinates[lat]=30.0444") > 0 && google.getMarkers().size() > 0);
        // The network country is set only after the first markers have arrived and before the
        // category is chosen.
        shadowOf(map.getSystemService(TelephonyManager.class)).setNetworkCountryIso("eg");

        RecyclerView strip = ((View) map.findViewById(R.id.filter_view_fragment_success_partner_main_cat)).findViewById(R.id.recycler_cat_view_filter);
        // Position 4 may lie off-screen in the horizontal strip, so it is scrolled into view and
        // its holder awaited before the click.
        strip.scrollToPosition(4);
        await(() -> strip.findViewHolderForAdapterPosition(4) != null);
        strip.findViewHolderForAdapterPosition(4).itemView.performClick(); // Education
        // The category answer empties the map, yet the sheet button must stay visible.
        await(() -> requests("category_id=education") == 1 && google.getMarkers().isEmpty()
                && map.findViewById(R.id.bottom_sheet_list).getVisibility() == View.VISIBLE);
        settle();
        assertTrue(google.getMarkers().isEmpty());
        assertEquals(View.VISIBLE, map.findViewById(R.id.bottom_sheet_list).getVisibility());

        map.findViewById(R.id.bottom_sheet_list).performClick();
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.list_nearby_partner);
        // The sheet still opens, with an adapter of zero rows, instead of not opening at all.
        assertEquals(0, rows.getAdapter().getCount());
    }

    @Test
    public void aFixAfterScrollingLoadsTheFirstPageAroundIt() throws Exception {
        signIn("sara", "sara-pass-1");
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true); // on, no fix yet
        // A copy-on-write list lets the await lambdas stream it while the finished-request
        // listener appends to it.
        List<String> done = new CopyOnWriteArrayList<>();
        AppController.getInstance().getRequestQueue().addRequestFinishedListener(r -> done.add(r.getUrl()));
        LocationsPartnerActivity screen = Robolectric.buildActivity(LocationsPartnerActivity.class).setup().get();
        answerPermission(screen);
        RecyclerView list = screen.findViewById(R.id.recycler_view_list_partners);
        // page 1 around 0.0, asked at the start and again when the categories' "All" is selected
        await(() -> done.stream().filter(u -> u.contains("/partners?")).count() == 2 && list.getChildCount() > 0);
        // Page 2 loads around 0.0 first, so the location arrives while the list already holds 12
        // rows.
        list.smoothScrollToPosition(9);
        await(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); return list.getAdapter().getItemCount() == 12; });

        // simulateLocation delivers the reading to the listeners the screen registered with the
        // LocationManager.
        shadowOf(lm).simulateLocation(fix());
        // Exactly one request with the new coordinates is both logged by the server and finished
        // by the queue, so the reload happens once.
        await(() -> requests("lat=30.0444&long=31.2357") == 1 && done.stream().filter(u -> u.contains("lat=30.0444")).count() == 1);
        // The location replaces the 12 rows with a fresh first page of 10 instead of adding to the
        // list.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Nile Bites", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_view_row_success_partners_partner_name)).getText().toString());
    }

    @Test
    public void listStaysOpenWhenLocationIsRefused() throws Exception {
        signIn("sara", "sara-pass-1");
        setFix(); // location is on: only the permission is missing
        LocationsPartnerActivity screen = Robolectric.buildActivity(LocationsPartnerActivity.class).setup().get();
        ShadowActivity.PermissionsRequest ask = shadowOf(screen).getLastRequestedPermission();
        // One denied result for each permission asked for, so the two arrays passed to the
        // callback stay the same length.
        int[] denied = new int[ask.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        screen.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, denied);
        RecyclerView list = screen.findViewById(R.id.recycler_view_list_partners);
        // Without permission the list still loads, using 0.0 for both coordinates.
        await(() -> requests("lat=0.0&long=0.0") > 0 && list.getAdapter().getItemCount() == 10);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void leavingTheListBeforeItsCategoriesComeIsNoCrash() throws Exception {
        signIn("sara", "sara-pass-1");
        List<String> done = new CopyOnWriteArrayList<>();
        AppController.getInstance().getRequestQueue().addRequestFinishedListener(r -> done.add(r.getUrl()));
        // Raw socket to the test server; try-with-resources closes it at the end, even if the wait
        // fails.
        try (Socket slow = new Socket("127.0.0.1", server.port())) {
            // a request whose body is still coming holds the server: the list's requests wait behind it
            slow.getOutputStream().write("POST /hold HTTP/1.1\r\nHost: 127.0.0.1\r\nContent-Length: 1\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            // Built while the server is still held, so the screen's requests are queued behind the
            // held one.
            ActivityController<LocationsPartnerActivity> screen = Robolectric.buildActivity(LocationsPartnerActivity.class).setup();
            screen.pause().stop().destroy(); // left while the permission is asked and the answers are on their way
            // Sends the one body byte that Content-Length promised, which releases the server so
            // the queued answers arrive after the screen is destroyed.
            slow.getOutputStream().write('x');
            // Passes once the categories request has finished and its answer has been handled with
            // the screen already gone.
            await(() -> done.stream().anyMatch(u -> u.contains("Categories/categories")));
        }
    }

    @Test
    public void fixBeforeTheMapIsReadyIsShownOnTheMap() throws Exception {
        signIn("sara", "sara-pass-1");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Only create() runs, so the map fragment has not yet delivered its GoogleMap.
        ActivityController<NearByMapActivity> map = Robolectric.buildActivity(NearByMapActivity.class).create();
        map.get().onLocationChanged(fix()); // the fused provider answers before the map has loaded
        // The rest of the lifecycle brings the map up; the location given earlier must then be
        // applied to it.
        map.start().resume().visible();
        GoogleMap google = googleMap(map.get());
        // All 10 nearby markers load for the early location, and the camera is centred on it.
        await(() -> google.getMarkers().size() == 10);
        assertEquals(new LatLng(LAT, LNG), google.getCameraPosition().target);
    }

    @Test
    public void mapClosedBeforeTheFixStopsAskingForIt() throws Exception {
        signIn("sara", "sara-pass-1");
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true); // on, but no fix yet
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<NearByMapActivity> map = Robolectric.buildActivity(NearByMapActivity.class).setup();
        // Waits until the map screen has registered for location updates, since GPS is on but no
        // reading exists yet.
        await(() -> !shadowOf(lm).getLocationUpdateListeners().isEmpty());
        // Taps the toolbar's exit button before tearing the screen down through the lifecycle.
        map.get().findViewById(R.id.flag_exit_toolbar).performClick();
        map.pause().stop().destroy();
        // After destroy no location listener is left registered, so no more updates are asked for.
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    private void setFix() {
        // Enables GPS and plants a last-known location, so a reading is available at once without
        // simulating an update.
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix());
    }

    private static Location fix() {
        // A new Location on each call, stamped with the current wall-clock time, for
        // setLastKnownLocation, simulateLocation or onLocationChanged.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    /** At the list's end, a finger pushes it up by most of its height, held before it lifts: no fling. */
    private void dragAtTheEnd(RecyclerView list) {
        // Jumps to the last row and waits until the list cannot scroll further down, so the drag
        // starts at the true end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        await(() -> !list.canScrollVertically(1));
        long t = SystemClock.uptimeMillis();
        // Touches the horizontal centre, 10 px above the bottom edge.
        int x = list.getWidth() / 2, bottom = list.getHeight() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bottom, 0));
        // Moves up in 40 px steps, each timed at its distance from the start. For a height of 1000
        // the touch starts at 990 and moves to 950, 910 and so on down to 30, at t+40 to t+960.
        for (int y = bottom - 40; y >= 10; y -= 40) list.dispatchTouchEvent(MotionEvent.obtain(t, t + bottom - y, MotionEvent.ACTION_MOVE, x, y, 0));
        // A final move to y=10 at t+1500 holds the finger still for more than half a second, so
        // the velocity at lift-off is near zero and no fling follows.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_MOVE, x, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1600, MotionEvent.ACTION_UP, x, 10, 0));
    }

    /** The user allows the location permission the screen asked for. */
    private void answerPermission(Activity screen) {
        // The shadow remembers the last permission request made, which gives the exact permissions
        // and request code to answer.
        ShadowActivity.PermissionsRequest ask = shadowOf(screen).getLastRequestedPermission();
        // Granting on the application too means later permission checks agree with the callback.
        shadowOf(app).grantPermissions(ask.requestedPermissions);
        // A new int array is all zeros, and zero is PERMISSION_GRANTED, so every permission is
        // reported as granted.
        int[] granted = new int[ask.requestedPermissions.length];
        screen.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, granted);
    }

    private GoogleMap googleMap(NearByMapActivity map) {
        // A one-element array holds the map, since the callback lambda cannot assign a local
        // variable.
        GoogleMap[] out = new GoogleMap[1];
        ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> out[0] = m);
        // getMapAsync answers later, so the map is awaited before it is returned.
        await(() -> out[0] != null);
        return out[0];
    }

    /**
     * A finger dragging the list down from its top. Robolectric draws no frames, so the spinner's
     * animation, whose end hands the pull to the listener, never ends: the listener is called as it would.
     */
    private static void pullToRefresh(SwipeRefreshLayout view) throws Exception {
        // Drags from y=10 down to y=900 in 60 px steps, 15 moves, then holds at 900 for a further
        // 600 ms before lifting.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 900; y += 60) view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_MOVE, 100, 900, 0)); // held: no fling
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1600, MotionEvent.ACTION_UP, 100, 900, 0));
        // The drag was far enough to start the spinner; only its listener call is left missing.
        assertTrue(view.isRefreshing());
        // The listener is a private field, so it is read by reflection and called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(view)).onRefresh();
    }

    private static String firstName(ViewGroup list) {
        // Child 0 is the first row laid out on screen; it is adapter position 0 only when the list
        // is scrolled to the top. This works for both ListView and RecyclerView.
        return ((TextView) list.getChildAt(0).findViewById(R.id.text_view_row_success_partners_partner_name)).getText().toString();
    }

    private int requests(String text) {
        // Counts logged requests to the partners endpoint that contain the text as a substring, so
        // a shorter fragment also matches the longer queries that include it.
        return (int) server.requests().stream().filter(r -> r.contains("InspirePartners/partners") && r.contains(text)).count();
    }

    /** Lets answers still on their way arrive. */
    private void settle() throws InterruptedException {
        // Ten rounds of a 50 ms real sleep followed by a looper idle, about half a second, give
        // network answers time to arrive and their callbacks time to run.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
