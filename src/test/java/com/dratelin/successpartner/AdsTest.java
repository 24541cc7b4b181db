/*
 * Robolectric tests of the ads tab. The first restarts the local server with a seed written for
 * this run, so the days-left texts are predictable. It then checks the listed rows and refreshes
 * twice, the second time against an unreachable address, to reach the no-data state. The second
 * test taps the first ad and follows the started intent into DetailsActivity. Both sign in first
 * and host the fragment through MyCardTest.host.
 */
package com.dratelin.successpartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratelin.successpartner.activites.DetailsActivity;
import com.dratelin.successpartner.fragments.AdsFragment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.ReplacementServer;

/** The ads tab (AdsFragment, hosted in a plain activity) and an ad's screen (DetailsActivity). */
public class AdsTest extends AppTestBase {

    /** The texts of every row, scrolling each into view. */
    private String rows(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            int row = i;
            // A RecyclerView only binds holders it has laid out, so each row is scrolled into view
            // and awaited before its texts are read.
            list.scrollToPosition(row);
            await(() -> list.findViewHolderForAdapterPosition(row) != null);
            out.append(texts(list.findViewHolderForAdapterPosition(row).itemView));
        }
        return out.toString();
    }

    @Test
    public void adsListShowsDaysLeftRefreshesAndShowsNoDataOnFailure() throws Exception {
        // This run's seed ends the Page Turners ad ten days from today and gives Cairo Threads a date in another format.
        Path seed = Files.createTempFile("seed", ".json");
        // Rewrites two end dates: 2029-12-31 becomes today plus ten days, shown as "10 days", and
        // 2030-09-30 becomes 30/09/2030, which the list shows as "0 days".
        Files.writeString(seed, Files.readString(Path.of("stubs/server/seed.json")).replace("2029-12-31", LocalDate.now().plusDays(10).toString()).replace("2030-09-30", "30/09/2030"));
        server.stop();
        // The server takes the seed path from this property when it starts, so the property is set
        // before start and cleared right after.
        System.setProperty("successpartner.seed", seed.toString());
        server = ReplacementServer.start();
        System.clearProperty("successpartner.seed");
        // The app reads its API base from this property, so it must point at the restarted server.
        System.setProperty("successpartner.api", server.baseUrl());
        signIn("sara", "sara-pass-1");

        AdsFragment ads = new AdsFragment();
        View view = MyCardTest.host(ads);
        RecyclerView list = view.findViewById(R.id.recycler_view_list_partners);
        await(() -> list.getAdapter() != null);
        assertEquals("Nile Bites summer menu\nNew summer dishes with 20% off for card holders.\n99+ days\n"
                + "Cairo Threads back to school\nSchool uniforms with free shipping.\n0 days\n"
                + "Page Turners reading month\nRead five books, get the sixth free.\n10 days\n", rows(list));

        RecyclerView.Adapter<?> before = list.getAdapter();
        ads.onRefresh();
        // A new adapter instance with three rows shows the refresh rebuilt the list instead of
        // leaving the old one in place.
        await(() -> list.getAdapter() != null && list.getAdapter() != before && list.getAdapter().getItemCount() == 3);
        // Nothing is expected to listen on loopback port 1, so the next refresh fails and the
        // fragment should show its no-data text.
        System.setProperty("successpartner.api", "http://127.0.0.1:1");
        ads.onRefresh();
        await(() -> view.findViewById(R.id.no_d_txt).getVisibility() == View.VISIBLE);
        assertTrue(texts(view).contains("No data found"));
    }

    @Test
    public void tappedAdOpensItsDetails() throws Exception {
        signIn("omar", "omar-pass-2");
        View view = MyCardTest.host(new AdsFragment());
        RecyclerView list = view.findViewById(R.id.recycler_view_list_partners);
        await(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent opened = shadowOf(app).getNextStartedActivity();
        // The tapped row passes its partner id as an extra; the first row's is expected to be "1".
        assertEquals("1", opened.getStringExtra("success_partner_id"));
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, opened).setup().get();
        await(() -> texts(details.findViewById(R.id.ads_details)).length() > 0);
        // Confirms the details screen requested the ad with id 1 from the server.
        awaitRequest("/SuccessPartners/view_ad_details?id=1");
        assertEquals("Nile Bites summer menu\nNew summer dishes with 20% off for card holders.\n2031-08-31\n", texts(details.findViewById(android.R.id.content)));
    }
}
