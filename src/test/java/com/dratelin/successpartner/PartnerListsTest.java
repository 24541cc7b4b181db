/*
 * Drives the main screen's partner tabs under Robolectric against the server held in the inherited
 * server field. Each test signs in, opens a tab through the bottom bar, then runs the main looper
 * until the shown text matches. The helpers find a visible text and climb to its clickable row,
 * call the pull's listener directly, and read the host's queue of started activities. open sets
 * screen and host, which openedDetails, the menu clicks and receiveResult then use, so open must
 * run first. Several tests tap a row while the list sits between an answer and its layout, and
 * check that nothing opens.
 */
package com.dratelin.successpartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.RequestQueue;
import com.dratelin.successpartner.activites.DetailsActivitySP;
import com.dratelin.successpartner.activites.MainActivity;
import com.dratelin.successpartner.activites.NearByMapActivity;
import com.dratelin.successpartner.activites.SearchActivity;
import com.dratelin.successpartner.activites.SplashActivity;
import com.dratelin.successpartner.application.AppController;
import com.dratelin.successpartner.fragments.FavoritesPartnerFragment;
import com.dratelin.successpartner.fragments.InspirePlusFragment;
import com.dratelin.successpartner.fragments.SuccessAdsFragment;
import com.dratelin.successpartner.fragments.SuccessPartnerFragment;
import com.dratelin.successpartner.util.SessionManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** The partner tabs, their filters and the search screen, against the replacement server. */
public class PartnerListsTest extends AppTestBase {

    /**
     * Controller from the latest open call; one test drives the lifecycle through it (pause, stop,
     * restart, start, resume) to come back to the screen.
     */
    private ActivityController<MainActivity> screen;
    /**
     * Activity from that controller; shadowOf(host) reads the activities it starts and takes the
     * results handed to it.
     */
    private MainActivity host;

    /** Opens the main screen and the tab of its bottom bar (the home partners are its first tab). */
    @SuppressWarnings("unchecked")
    private <F extends Fragment> F open(int tab) {
        // setup() runs create, start and resume, so the bottom bar and the nav host exist before a
        // tab is selected.
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        host = screen.get();
        ((BottomNavigationView) host.findViewById(R.id.nav_view)).setSelectedItemId(tab);
        // The navigation the selection triggers is posted, so the looper is idled first; otherwise
        // the primary navigation fragment read below would still be the previous tab.
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment nav = (NavHostFragment) host.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The cast is unchecked, so the caller's variable type must match the tab's fragment
        // class; a mismatch fails with ClassCastException at the test's assignment.
        return (F) nav.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Robolectric never ends the spinner's view animation that calls the pull's listener, so it is called here. */
    private static void pull(Fragment tab) throws Exception {
        // Reflection on the library's private listener field: if that field is renamed,
        // getDeclaredField throws and every test that pulls fails.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(tab.requireView().findViewById(R.id.swipe_refresh_layout_fragment_success_partner))).onRefresh();
    }

    private void until(BooleanSupplier condition) {
        // Each poll moves the main looper's clock ahead by 100 ms, running posted tasks and any
        // delayed ones that fall due, then checks the condition; the time limit comes from the
        // inherited await.
        await(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); return condition.getAsBoolean(); });
    }

    /**
     * Text of every visible view under the fragment's root, as the inherited texts joins it with
     * newlines (each category name ends with a newline).
     */
    private static String shown(Fragment f) {
        return texts(f.requireView());
    }

    private static RecyclerView list(Fragment f) {
        // Every tab tested here uses this id for its partners list.
        return f.requireView().findViewById(R.id.recycler_view_list_partners);
    }

    /** Taps the row (or the view inside it) showing the text. */
    private static void tap(View root, String text) {
        View row = find(root, text);
        // A text that is missing or hidden fails here with its own message, not with a null
        // pointer on the click.
        if (row == null) throw new AssertionError("no view shows " + text);
        row.performClick();
    }

    /**
     * Depth-first search in child order; when a text shows twice, the one earlier in the tree is
     * returned.
     */
    private static View find(View v, String text) {
        // An invisible or gone view is skipped together with all its children, so text left in a
        // hidden error view or a hidden list never matches.
        if (v.getVisibility() != View.VISIBLE) return null;
        // contentEquals needs the whole text to match, so searching for "All" does not hit a
        // longer label that starts with it.
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
            while (v.getParent() instanceof View && !v.hasOnClickListeners()) v = (View) v.getParent();
            // The loop above climbs until a view has a click listener; if none has one, it stops
            // at the top view, whose click does nothing.
            return v;
        }
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View hit = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        return null;
    }

    /** Taps the row showing the text once an answer has reached the list but is not yet laid out (the row has no position). */
    private static void tapWhileUpdating(RecyclerView list, String text) throws InterruptedException {
        // Finds the row, then waits until its holder has no adapter position, which is the state
        // after the adapter changes and before the next layout.
        View row = find(list, text);
        RecyclerView.ViewHolder holder = list.findContainingViewHolder(row);
        // A wall-clock limit, because the loop steps the looper by hand and waits for network
        // answers on other threads.
        long end = System.currentTimeMillis() + 15000;
        while (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            // When the looper has nothing to run, the loop sleeps so a background answer can post;
            // otherwise it runs one task at a time, so it stops just after the change and before
            // the layout pass.
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(20);
            else shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The click lands while the holder has no position.
        row.performClick();
    }

    /**
     * Pops the next activity that host started, so each tap needs its own call. If nothing was
     * started, the test fails on the null intent. The returned intent lets callers check further
     * extras such as "id".
     */
    private Intent openedDetails(String partner) {
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(DetailsActivitySP.class.getName(), started.getComponent().getClassName());
        assertEquals(partner, started.getStringExtra("pname"));
        return started;
    }

    /**
     * A stale row is clicked just as the Shopping answer finishes. getNextStartedActivity returns
     * the earliest start, so if that click had opened anything, the final check on the tapped
     * row's name would fail.
     */
    @Test
    public void offersTabShowsPartnersCategoriesAndOpensDetails() throws Exception {
        signIn("sara", "sara-pass-1");
        SuccessAdsFragment tab = open(R.id.navigation_offers);
        until(() -> shown(tab).contains("Nile Bites") && shown(tab).contains("Shopping"));
        assertTrue(shown(tab).contains("Zamalek Beans"));
        assertTrue(shown(tab).startsWith("All\nFood & Drinks\nShopping\nHealth & Fitness\nEducation\n"));
        // find returns the clickable row, and the image is looked up inside that row, so the icon
        // must belong to the same container.
        assertTrue(((ImageView) find(tab.requireView(), "All").findViewById(R.id.rowCategory_imgView)).getDrawable() != null);

        pull(tab); // the list is emptied for the reload: its rows lose their positions
        View stale = find(list(tab), "Nile Bites");
        // Matches only the Shopping partners request, whose query has category_id=shopping
        // followed by another parameter; the subcategories request has no "/partners?" and so
        // never triggers the click.
        AppController.getInstance().getRequestQueue().addRequestFinishedListener(r -> {
            if (r.getUrl().contains("/partners?") && r.getUrl().contains("category_id=shopping&")) stale.performClick();
        }); // tapped as the Shopping answer fills the list, before its rows are laid out: nothing opens
        tap(tab.requireView(), "Shopping");
        // The inherited awaitRequest waits until the server has seen a request containing this
        // text.
        awaitRequest("subcategories?access_token=YOUR_ACCESS_TOKEN&category_id=shopping");
        until(() -> !shown(tab).contains("Nile Bites") && shown(tab).contains("Gadget Hub"));
        assertTrue(shown(tab).contains("Cairo Threads"));
        // The subcategory filter shows exactly these two entries, in this order.
        until(() -> texts(tab.requireView().findViewById(R.id.filter_view_fragment_success_partner_sub_cat)).equals("Fashion\nElectronics\n"));

        tap(list(tab), "Cairo Threads");
        assertEquals("SP-1005", openedDetails("Cairo Threads").getStringExtra("id"));
    }

    @Test
    public void offersTabShowsOnlyTheCategoryTappedWhileAllIsInFlight() throws Exception {
        signIn("sara", "sara-pass-1");
        // A copy-on-write list, because the waiting loop reads it while the queue's listener
        // appends.
        List<String> done = new CopyOnWriteArrayList<>();
        AppController.getInstance().getRequestQueue().addRequestFinishedListener(r -> done.add(r.getUrl()));
        SuccessAdsFragment tab = open(R.id.navigation_offers);
        // page 1 is asked at the start and again when the categories' "All" is selected (the home tab's ask has &r=)
        until(() -> offers(done) == 2 && shown(tab).contains("Shopping"));
        pull(tab); // "All" page 1 on its way
        tap(tab.requireView(), "Shopping");
        // Four requests are the start, the "All" selection, the pull and Shopping. Waiting for all
        // four makes sure the older "All" answer has also arrived before the rows are counted.
        until(() -> offers(done) == 4);
        assertTrue(shown(tab).contains("Gadget Hub") && shown(tab).contains("Cairo Threads"));
        assertFalse(shown(tab).contains("Nile Bites"));
        // Two rows: the late "All" answer neither added rows nor replaced the Shopping ones.
        assertEquals(2, list(tab).getAdapter().getItemCount());
    }

    /**
     * Counts finished partner requests from the offers tab; the home tab's requests carry &r= and
     * are left out.
     */
    private static long offers(List<String> urls) {
        return urls.stream().filter(u -> u.contains("/partners?") && !u.contains("&r=")).count();
    }

    @Test
    public void searchAfterScrollingStartsFromPageOne() throws Exception {
        signIn("sara", "sara-pass-1");
        SuccessAdsFragment tab = open(R.id.navigation_offers);
        until(() -> list(tab).getChildCount() > 0);
        // Flinging down reaches the end of the first page, which asks the server for page 2 before
        // the search starts.
        list(tab).fling(0, 8000);
        awaitRequest("&p=2&");
        shadowOf(host).clickMenuItem(R.id.item_menu_fragment_success_partner_search);
        // Takes the launch of the search screen and answers it with RESULT_OK and the term, as a
        // finished search would.
        Intent open = shadowOf(host).getNextStartedActivityForResult().intent;
        shadowOf(host).receiveResult(open, android.app.Activity.RESULT_OK, new Intent().putExtra(SuccessAdsFragment.TEXT_SEARCH, "gym"));
        until(() -> list(tab).getAdapter().getItemCount() == 1 && shown(tab).contains("Pulse Gym"));
        // The search asks for page 1 again, even though the list had already paged on.
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("term=gym&") && r.contains("&p=1&")));
    }

    @Test
    public void offersTabReloadsOnPullAndPagesOnScroll() throws Exception {
        signIn("sara", "sara-pass-1");
        SuccessAdsFragment tab = open(R.id.navigation_offers);
        until(() -> list(tab).getChildCount() > 0);
        // Only requests sent after the pull are checked below.
        int before = server.requests().size();
        pull(tab);
        until(() -> server.requests().stream().skip(before).anyMatch(r -> r.contains("partners?") && r.contains("&p=1&")));
        until(() -> shown(tab).contains("Nile Bites"));

        list(tab).fling(0, 8000);
        awaitRequest("&p=2&");
    }

    @Test
    public void serverFailureShowsErrorViewWhoseRetryLoadsAgain() throws Exception {
        signIn("sara", "sara-pass-1");
        // Points the API base at an address where the first load fails, so the error view comes
        // up.
        System.setProperty("successpartner.api", "http://127.0.0.1:9");
        SuccessAdsFragment tab = open(R.id.navigation_offers);
        View error = tab.requireView().findViewById(R.id.error_view_fragment_success_partner);
        until(() -> error.getVisibility() == View.VISIBLE);
        assertTrue(shown(tab).contains(app.getString(R.string.no_data)));

        // Puts the base back before the retry, so the retry reaches the server and later requests
        // in this test do too.
        System.setProperty("successpartner.api", server.baseUrl());
        tab.requireView().findViewById(R.id.button_view_error_retry).performClick();
        until(() -> shown(tab).contains("Nile Bites"));
        // A successful reload hides the error view again.
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void anEmptyCategoryShowsTheNoDataText() throws Exception {
        signIn("omar", "omar-pass-2");
        new SessionManager(app, "CCODE").createSession("country-code", "EG"); // picked Egypt: Education has only a premium partner
        SuccessAdsFragment tab = open(R.id.navigation_offers);
        until(() -> shown(tab).contains("Nile Bites") && shown(tab).contains("Education"));
        tap(tab.requireView(), "Education");
        // The category answer holds no partners for this user, so the empty-results text shows.
        until(() -> shown(tab).contains(app.getString(R.string.no_results_found)));
        assertFalse(shown(tab).contains("Nile Bites"));
    }

    @Test
    public void inspirePlusTabShowsPremiumPartnersByCategory() throws Exception {
        signIn("sara", "sara-pass-1");
        InspirePlusFragment tab = open(R.id.navigation_inspire_plus);
        // The premium tab shows partners from several categories at once and leaves out
        // non-premium ones.
        until(() -> shown(tab).contains("Zamalek Beans") && shown(tab).contains("Code Academy"));
        assertFalse(shown(tab).contains("Nile Bites"));
        tap(tab.requireView(), "Shopping");
        until(() -> !shown(tab).contains("Zamalek Beans") && shown(tab).contains("Gadget Hub"));
        tap(list(tab), "Gadget Hub");
        assertEquals("SP-1006", openedDetails("Gadget Hub").getStringExtra("id"));
    }

    @Test
    public void inspirePlusSearchFindsATermOfTwoWords() throws Exception {
        signIn("sara", "sara-pass-1");
        InspirePlusFragment tab = open(R.id.navigation_inspire_plus);
        until(() -> shown(tab).contains("Zamalek Beans"));
        shadowOf(host).clickMenuItem(R.id.item_menu_fragment_success_partner_search);
        Intent open = shadowOf(host).getNextStartedActivityForResult().intent;
        shadowOf(host).receiveResult(open, android.app.Activity.RESULT_OK, new Intent().putExtra(InspirePlusFragment.TEXT_SEARCH, "code academy"));
        until(() -> list(tab).getAdapter().getItemCount() == 1 && shown(tab).contains("Code Academy"));
        // The request line encodes the space, so it is decoded before the two-word term is
        // matched.
        assertTrue(server.requests().stream().anyMatch(r -> URLDecoder.decode(r, StandardCharsets.UTF_8).contains("&term=code academy&")));
    }

    @Test
    public void inspirePlusAsksOnePageAtATimeAtTheBottom() throws Exception {
        signIn("sara", "sara-pass-1");
        List<String> asked = new CopyOnWriteArrayList<>(), done = new CopyOnWriteArrayList<>();
        AppController.getInstance().getRequestQueue().addRequestEventListener((r, event) -> {
            if (!r.getUrl().contains("inspire_plus_partners")) return;
            // The greedy pattern removes everything up to the last "&p=", so a URL ending in
            // "&p=2" is recorded as "p=2"; the page must be the last parameter for the check below
            // to hold.
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) asked.add(r.getUrl().replaceAll(".*&p=", "p="));
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) done.add(r.getUrl());
        });
        InspirePlusFragment tab = open(R.id.navigation_inspire_plus);
        // The first page has finished and its rows are laid out before any scrolling.
        until(() -> done.size() == 1 && list(tab).getChildCount() > 0);
        // For pages 2 and 3: drag, fling and stop, then wait until that page has finished. The
        // final list proves each page was queued once and in order.
        for (int n = 2; n <= 3; n++) {
            // An effectively final copy for the lambda.
            int finished = n;
            list(tab).scrollBy(0, 10000); // dragged to the end
            list(tab).fling(0, 8000);
            list(tab).stopScroll(); // touched again while the page loads
            until(() -> done.size() >= finished);
        }
        assertEquals(List.of("p=1", "p=2", "p=3"), asked);
    }

    @Test
    public void homePartnersHeartTogglesTheFavouriteAndReloads() throws Exception {
        signIn("sara", "sara-pass-1");
        SuccessPartnerFragment tab = open(R.id.navigation_home);
        until(() -> shown(tab).contains("Nile Bites"));
        int before = server.requests().size();
        // The heart is inside the row that shows the partner's name.
        find(list(tab), "Nile Bites").findViewById(R.id.image_view_favourites).performClick();
        tapWhileUpdating(list(tab), "Nile Bites"); // the reload's answer not yet shown: nothing opens
        // dropWhile skips everything before the favourite POST, and anyMatch then needs a partners
        // GET after it, so the order is checked as well.
        until(() -> server.requests().stream().skip(before).dropWhile(r -> !r.startsWith("POST /InspirePartners/favorite?"))
                .anyMatch(r -> r.startsWith("GET /InspirePartners/partners?"))); // the favourite POST, then the reload
        // Asks the server directly, so the check does not depend on what the app shows.
        assertTrue(http("GET", "/InspirePartners/favorites?p=1", null, token()).contains("SP-1001"));
        // The row comes back once the reload is laid out, and only then is it tapped.
        until(() -> find(list(tab), "Nile Bites") != null);
        tap(list(tab), "Nile Bites");
        assertEquals("SP-1001", openedDetails("Nile Bites").getStringExtra("id"));
    }

    @Test
    public void favouritesTabRemovesTheLastFavourite() throws Exception {
        signIn("sara", "sara-pass-1");
        FavoritesPartnerFragment tab = open(R.id.navigation_favorites);
        until(() -> shown(tab).contains("Zamalek Beans"));
        find(list(tab), "Zamalek Beans").findViewById(R.id.image_view_favourites).performClick();
        until(() -> shown(tab).contains(app.getString(R.string.title_no_favorites_selected)));
        // Removing the last favourite also removed it on the server.
        assertFalse(http("GET", "/InspirePartners/favorites?p=1", null, token()).contains("SP-1002"));
    }

    @Test
    public void favouritesTabShowsTheListAgainAfterAnEmptyLoad() throws Exception {
        signIn("omar", "omar-pass-2");
        FavoritesPartnerFragment tab = open(R.id.navigation_favorites);
        until(() -> shown(tab).contains(app.getString(R.string.title_no_favorites_selected)));
        http("POST", "/InspirePartners/favorite", "partner_id=SP-1003", token()); // hearted on the map's sheet
        screen.pause().stop().restart().start().resume(); // back from the map
        // Coming back to the screen loads the list again, and the favourite added through the
        // server shows.
        until(() -> shown(tab).contains("Marina Grill"));
        assertFalse(shown(tab).contains(app.getString(R.string.title_no_favorites_selected)));
    }

    @Test
    public void favouritesTabLogsOutOnARejectedToken() throws Exception {
        signIn("sara", "sara-pass-1");
        FavoritesPartnerFragment tab = open(R.id.navigation_favorites);
        until(() -> shown(tab).contains("Zamalek Beans"));
        http("POST", "/Users/logout", "Authtoken=" + token(), null); // the session ended elsewhere
        pull(tab);
        tap(list(tab), "Zamalek Beans"); // a row still shown while the list is emptied: nothing opens
        // The rejected token is cleared.
        until(() -> token().isEmpty());
        // The logout starts the splash screen.
        assertEquals(SplashActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchReturnsTheTermAndKeepsItInTheHistory() throws Exception {
        signIn("sara", "sara-pass-1");
        SuccessAdsFragment tab = open(R.id.navigation_offers);
        until(() -> shown(tab).contains("Nile Bites"));
        shadowOf(host).clickMenuItem(R.id.item_menu_fragment_success_partner_search);
        Intent open = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(SearchActivity.class.getName(), open.getComponent().getClassName());

        // Builds the search screen from the intent the tab launched.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        EditText term = search.findViewById(R.id.edit_text_activity_search_text);
        term.setText("gym");
        // The keyboard's search action finishes the screen with its result, which the test then
        // hands to the host as the framework would.
        term.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(search.isFinishing());
        shadowOf(host).receiveResult(open, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        until(() -> shown(tab).contains("Pulse Gym") && !shown(tab).contains("Nile Bites"));

        // A second search screen shows the history saved by the first search.
        SearchActivity next = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        await(() -> texts(next.findViewById(R.id.recycler_view_activity_search)).equals("gym\n")); // written to Room in the background
        ((EditText) next.findViewById(R.id.edit_text_activity_search_text)).setText("code");
        // The search icon returns the typed text under the same key the tab reads.
        next.findViewById(R.id.image_text_activity_search_search).performClick();
        assertEquals("code", shadowOf(next).getResultIntent().getStringExtra(SuccessAdsFragment.TEXT_SEARCH));
    }

    @Test
    public void mapItemOpensTheNearbyMap() throws Exception {
        signIn("sara", "sara-pass-1");
        // Both menu items are reached from this tab's menu; this test only opens the map.
        open(R.id.navigation_inspire_plus);
        shadowOf(host).clickMenuItem(R.id.item_menu_fragment_success_partner_map);
        assertEquals(NearByMapActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
