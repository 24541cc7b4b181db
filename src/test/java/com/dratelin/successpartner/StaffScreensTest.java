/*
 * Signs in as a partner or as a staff user and exercises the branch grid, the card scanner and the
 * scan log list under Robolectric against the test server. The branch test checks the rendered
 * rows, then checks that a tap turns a three-word address into a Maps geo intent. The scanner test
 * grants the camera permission, pushes a decoded QR result into the scanner's private handler, and
 * follows the started intent to the results screen. The log test covers the first page of 50, a
 * refresh that fails, loading page 2 by dragging past the end, a refresh back to page 1, and being
 * sent to the launcher when the token is rejected. The system property successpartner.api is
 * changed and restored to point the app's requests at a dead address.
 */
package com.dratelin.successpartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratelin.successpartner.activites.SPBranches;
import com.dratelin.successpartner.activites.ScanningActivity;
import com.dratelin.successpartner.activites.ScanningLogs;
import com.dratelin.successpartner.activites.ScanningResults;
import com.dratelin.successpartner.activites.SplashActivity;
import com.dratelin.successpartner.util.SessionManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.lang.reflect.Field;
import java.time.Duration;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A partner's branches (SPBranches), and the staff screens: scanning a card and the scan logs. */
public class StaffScreensTest extends AppTestBase {

    @Test
    public void branchesGridAndTapOpensTheMapAtTheThreeWordAddress() throws Exception {
        signIn("sara", "sara-pass-1");
        // The "id" extra of "1" chooses the partner for which the server returns these two
        // branches.
        SPBranches branches = Robolectric.buildActivity(SPBranches.class, new Intent(app, SPBranches.class).putExtra("id", "1")).setup().get();
        RecyclerView grid = branches.findViewById(R.id.recycler_view_list_partners);
        // Branches arrive asynchronously; the test waits for the adapter and for both rows to be
        // laid out.
        await(() -> grid.getAdapter() != null && grid.getChildCount() == 2);
        // Each row shows name, "country - city", phone and three-word address, in that order.
        assertEquals("Nile Bites Downtown\nEgypt - Cairo\n+20 2 2391 0001\nlantern.river.fig\n"
                + "Nile Bites Dokki\nEgypt - Giza\n+20 2 3761 0001\npyramid.salt.window\n", texts(grid));

        // The second branch's address pyramid.salt.window is sent to /v2/forward, and the
        // coordinates returned become geo:30.0384,31.212, aimed at the Maps package.
        grid.getChildAt(1).performClick();
        await(() -> shadowOf(branches).peekNextStartedActivity() != null);
        Intent map = shadowOf(branches).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("geo:30.0384,31.212", map.getData().toString());
        assertEquals("com.google.android.apps.maps", map.getPackage());
        awaitRequest("/v2/forward?addr=pyramid.salt.window");
    }

    @Test
    public void scannedCardOpensItsOwner() throws Exception {
        signIn("karim.staff", "staff-pass-4");
        ScanningActivity scanning = Robolectric.buildActivity(ScanningActivity.class).setup().get();
        // The activity asks for the camera on create. Robolectric does not answer permission
        // requests, so the test grants the permission and calls the result callback itself with
        // request code 1 and result 0, which is PackageManager.PERMISSION_GRANTED.
        assertEquals(Manifest.permission.CAMERA, shadowOf(scanning).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        scanning.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{0});

        // The scanner view is the first child of the content root.
        ZXingScannerView scanner = (ZXingScannerView) ((ViewGroup) scanning.findViewById(android.R.id.content)).getChildAt(0);
        // The library keeps its handler in the private field mResultHandler; reading it by
        // reflection lets the test deliver a decoded code without a camera.
        Field handler = ZXingScannerView.class.getDeclaredField("mResultHandler");
        handler.setAccessible(true);
        ((ZXingScannerView.ResultHandler) handler.get(scanner)).handleResult(new Result("4021783300125561", null, null, BarcodeFormat.QR_CODE));
        // handleResult starts the results screen without delay, so there is no wait here.
        Intent opened = shadowOf(scanning).getNextStartedActivity();
        assertEquals("4021783300125561", opened.getStringExtra("qr_code"));

        ScanningResults results = Robolectric.buildActivity(ScanningResults.class, opened).setup().get();
        await(() -> texts(results.findViewById(android.R.id.content)).contains("Sara Adel"));
        awaitRequest("/SuccessPartners/classer_cards?access_token=YOUR_ACCESS_TOKEN&card_number=4021783300125561");
        assertEquals("Sara Adel\nGold\nScore\n86\nE-mail\nsara.adel@mail.example\nSchool\nCairo Modern School\nDate of birth\n2004-05-12\n",
                texts(results.findViewById(android.R.id.content)));
        // 0xFFD4A017 is an opaque ARGB color; the Gold class must set exactly this background.
        assertEquals(0xFFD4A017, ((ColorDrawable) results.findViewById(R.id.score_class_value).getBackground()).getColor());
    }

    @Test
    public void scanLogsPageOnScrollRefreshAndRejectedToken() throws Exception {
        signIn("karim.staff", "staff-pass-4");
        // 50 more scans of Omar's card: 53 logs, newest first, so the second page holds the seed's 3.
        for (int i = 0; i < 50; i++) http("GET", "/SuccessPartners/classer_cards/?card_number=4021783300125579", null, token());
        ScanningLogs logs = Robolectric.buildActivity(ScanningLogs.class).setup().get();
        ListView list = logs.findViewById(R.id.scanning_logs_list);
        // The first request shows 50 of the 53 logs.
        await(() -> list.getAdapter() != null && list.getCount() == 50);
        // Newest first: row 0 is one of the new scans, with the cardholder, their role, the
        // scanning staff member and the card class.
        assertEquals("Omar Khaled\nMember\nKarim Nabil\nGreen\n", texts(list.getChildAt(0)));

        SwipeRefreshLayout refresh = logs.findViewById(R.id.swipe_refresh_layout);
        // Port 9 on the loopback address normally refuses connections, so this refresh fails; the
        // spinner must still stop.
        System.setProperty("successpartner.api", "http://127.0.0.1:9"); // a pull to refresh with the network down
        refresh.setRefreshing(true);
        // setRefreshing(true) does not call the listener, so onRefresh is called by hand.
        logs.onRefresh();
        await(() -> !refresh.isRefreshing());
        System.setProperty("successpartner.api", server.baseUrl());

        // Selecting the last row of page 1 and running the looper lays out the list at its end.
        list.setSelection(49);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 2; i++) { // the finger drags up a little at the end and lets go, twice before the page comes
            long t = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 200, 0));
            // The finger moves from y 200 to 180, upward, which drags the content past its last
            // row.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 50, 180, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 50, 180, 0));
        }
        await(() -> list.getCount() == 53);
        // Posted scrolling gets 600 ms to settle before the visible positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(list.getFirstVisiblePosition() <= 50 && list.getLastVisiblePosition() >= 50);
        // A ListView holds children only for visible rows, so position 50 is found at index 50
        // minus the first visible position; it is the newest of the three logs in the seed data.
        assertEquals("Sara Adel\nMember\nKarim Nabil\nGold\n", texts(list.getChildAt(50 - list.getFirstVisiblePosition())));
        // Page 2 is asked for with p=2 and r=50, the page size, for staff user id 104.
        awaitRequest("spartner_user_id=104&p=2&r=50");

        // A refresh goes back to 50 rows and never asks for page 3.
        logs.onRefresh();
        await(() -> list.getCount() == 50);
        assertTrue(server.requests().stream().noneMatch(r -> r.contains("&p=3&")));
        // This stores a token the server rejects, so the next refresh must send the user back to
        // the launcher.
        new SessionManager(app, "Auth").createSession("auth", "rejected-token");
        logs.onRefresh();
        await(() -> shadowOf(logs).peekNextStartedActivity() != null);
        assertEquals(SplashActivity.class.getName(), shadowOf(logs).getNextStartedActivity().getComponent().getClassName());
    }
}
