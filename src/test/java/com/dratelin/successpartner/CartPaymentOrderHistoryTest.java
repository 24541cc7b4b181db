/*
 * Drives the cart, summary, CPay web page and order history screens against the replacement
 * server. Each test first signs in and fills the cart over raw HTTP, then builds the activities
 * with Robolectric and clicks through them. Assertions check both the visible text and the
 * server's state, read back through get_cart_details or order history. The expected totals come
 * from the prices in the class comment: 120 + 35 = 155 for one of each, and 120 + 2 × 35 = 190 for
 * three units on two lines. The payment step is completed outside the app by following the payment
 * link, and its final URL is fed to the web view's client.
 */
package com.dratelin.successpartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratelin.successpartner.activites.CartActivity;
import com.dratelin.successpartner.activites.CartCPayWebViewActivity;
import com.dratelin.successpartner.activites.CartSummaryActivity;
import com.dratelin.successpartner.activites.MainActivity;
import com.dratelin.successpartner.activites.OrderHistoryActivity;
import com.dratelin.successpartner.activites.OrderHistoryDetailsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

/** The CPay flow for sara (EG, partner 1 "Nile Bites": PR-101 at 120, PR-103 at 35 EGP). */
public class CartPaymentOrderHistoryTest extends AppTestBase {

    /** Fills sara's cart on the server the way DetailsActivitySP does (open_cart, then add_to_cart). */
    private String fillCart(String... offers) throws Exception {
        // Signing in first makes token() return the session used by the cart requests below.
        signIn("sara", "sara-pass-1");
        // The first offer opens a cart with partner 1 and yields its cart_id, and each further
        // offer is added to that cart with quantity 1. At least one offer is required. Repeating
        // an offer, as in the order history test, raises that line's quantity to 2 instead of
        // adding a second line.
        String cart = new JSONObject(http("POST", "/Cart/open_cart", "OS=0&offer_id=" + offers[0] + "&quantity=1&partner_id=1", token()))
                .getJSONObject("data").getString("cart_id");
        for (int i = 1; i < offers.length; i++) http("POST", "/Cart/add_to_cart", "OS=0&offer_id=" + offers[i] + "&quantity=1&cart_id=" + cart, token());
        return cart;
    }

    /**
     * Waits until exactly count row views are laid out, then returns the list so clicks reach real
     * row views. The order history screens are matched through this same view id.
     */
    private RecyclerView rows(android.app.Activity screen, int count) {
        RecyclerView list = screen.findViewById(R.id.recycler_view_cart);
        await(() -> list.getChildCount() == count);
        return list;
    }

    private JSONObject serverCart() throws Exception {
        return new JSONObject(http("GET", "/Cart/get_cart_details", null, token()));
    }

    @Test
    public void cartShowsLinesAndPlusMinusChangeQuantityOnServer() throws Exception {
        fillCart("PR-101", "PR-103");
        CartActivity screen = Robolectric.buildActivity(CartActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // Two lines of one unit each give "2 items" and 120 + 35 = 155 EGP.
        await(() -> texts(root).contains("2 items"));
        assertTrue(texts(root), texts(root).contains("Nile Bites\nKoshary family box") && texts(root).contains("155 EGP"));

        // Plus on the first row, which is the 120 EGP line, gives 3 items and 155 + 120 = 275 EGP.
        // On the server that line's quantity becomes 2.
        rows(screen, 2).getChildAt(0).findViewById(R.id.row_product_cart_add).performClick();
        await(() -> texts(root).contains("3 items") && texts(root).contains("275 EGP"));
        assertEquals(2, serverCart().getJSONObject("data").getJSONArray("product").getJSONObject(0).getInt("quantity"));

        // Minus undoes the plus, so both the screen and the server total return to 155.
        rows(screen, 2).getChildAt(0).findViewById(R.id.row_product_cart_remove).performClick();
        await(() -> texts(root).contains("2 items") && texts(root).contains("155 EGP"));
        assertEquals(155, serverCart().getJSONObject("data").getInt("total_price"));

        screen.findViewById(R.id.continue_button_cart).performClick();
        // getNextStartedActivity removes the intent it returns, so each check sees only the screen
        // started by its own click.
        assertEquals(CartSummaryActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletingTheLastLineShowsTheEmptyCart() throws Exception {
        fillCart("PR-102");
        CartActivity screen = Robolectric.buildActivity(CartActivity.class).setup().get();
        // With only one line in the cart, deleting it empties the cart. The test waits for the
        // request before waiting for the empty-cart layout.
        rows(screen, 1).getChildAt(0).findViewById(R.id.row_product_cart_icon).performClick();
        awaitRequest("remove_from_cart");
        await(() -> screen.findViewById(R.id.constraintLayout6).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.total_constraint_layout).getVisibility());
        // An emptied cart comes back from the server with a null data field.
        assertTrue(serverCart().isNull("data"));
    }

    @Test
    public void summaryShowsTotalsAndPayOpensThePaymentPage() throws Exception {
        String cart = fillCart("PR-101", "PR-103");
        CartActivity cartScreen = Robolectric.buildActivity(CartActivity.class).setup().get();
        rows(cartScreen, 2);
        cartScreen.findViewById(R.id.continue_button_cart).performClick();
        // The summary is built from the exact intent the cart screen started, so it receives
        // whatever extras the cart passed.
        CartSummaryActivity screen = Robolectric.buildActivity(CartSummaryActivity.class, shadowOf(cartScreen).getNextStartedActivity()).setup().get();
        String shown = texts(screen.getWindow().getDecorView());
        // The summary's labels and values are separate TextViews, so the expected text joins them
        // with '\n' in tree order.
        assertTrue(shown, shown.contains("Tax\n19\n2 items\n155 EGP") && shown.contains("Qty: 1"));

        screen.findViewById(R.id.view_cart_button).performClick();
        // The endpoint name is matched exactly as the server logs it, spelling included.
        awaitRequest("paymnet_order");
        // peek leaves the intent queued, so the wait does not consume the intent that the next
        // line reads.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(CartCPayWebViewActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("url"), pay.getStringExtra("url").matches("http://.*/InspireCpay/pay\\?order_id=\\d+"));
        assertEquals(cart, pay.getStringExtra("extra.cart_id"));
    }

    /** Orders and pays sara's cart as the payment page would; returns the result page's URL. */
    private String payOrder(String paymentLink) throws Exception {
        // HttpURLConnection follows redirects by default, so after the body is opened getURL gives
        // the final result page and not the link itself.
        HttpURLConnection page = (HttpURLConnection) new URL(paymentLink).openConnection();
        page.getInputStream().close();
        return page.getURL().toString();
    }

    /**
     * The due amount is sent as a whole number. The returned link carries the new order id as its
     * only query value.
     */
    private String paymentLink(String cart, int due) throws Exception {
        return new JSONObject(http("POST", "/InspireCpay/paymnet_order", "OS=0&due_amount=" + due + "&cart_id=" + cart, token()))
                .getJSONObject("data").getString("payment_link");
    }

    @Test
    public void paymentResultShowsSuccessAndOpensOrderHistory() throws Exception {
        String link = paymentLink(fillCart("PR-101", "PR-103"), 155);
        Intent start = new Intent(app, CartCPayWebViewActivity.class).putExtra("url", link).putExtra("extra.cart_id", "x");
        CartCPayWebViewActivity screen = Robolectric.buildActivity(CartCPayWebViewActivity.class, start).setup().get();
        WebView web = screen.findViewById(R.id.webView);
        // The screen loads its url extra into the web view as soon as it is set up.
        assertEquals(link, shadowOf(web).getLastLoadedUrl());

        String result = payOrder(link);
        assertTrue(result, result.contains("/InspireCpay/payment_result?status=success"));
        // Calling the client directly stands in for the web view navigating to the result page,
        // which makes the screen show its success message.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, result);
        assertTrue(screen.findViewById(R.id.success_message).isShown());

        // Advancing the looper clock by 3 seconds runs the delayed task that opens the main screen
        // with the order history flag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("go_to_order_history", false));
        assertTrue(http("GET", "/InspireCpay/get_user_order_history", null, token()).contains("\"Paid\""));
    }

    @Test
    public void orderHistoryListsOrdersAndOpensDetails() throws Exception {
        String link = paymentLink(fillCart("PR-101", "PR-103", "PR-103"), 190); // 3 units on 2 lines
        payOrder(link);
        // Given the link format checked above, everything after the first '=' is the numeric order
        // id.
        String orderId = link.substring(link.indexOf('=') + 1);
        OrderHistoryActivity screen = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
        rows(screen, 1);
        String shown = texts(screen.getWindow().getDecorView());
        // The item count and the word "items" are separate views here, hence the '\n' between "3"
        // and "items".
        assertTrue(shown, shown.contains(orderId) && shown.contains("Nile Bites\nPaid") && shown.contains("3\nitems\n190 EGP"));

        // findViewById on the activity reaches the only order row's details button.
        screen.findViewById(R.id.row_order_history_details_text_view).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderHistoryDetailsActivity.class.getName(), open.getComponent().getClassName());
        OrderHistoryDetailsActivity details = Robolectric.buildActivity(OrderHistoryDetailsActivity.class, open).setup().get();
        // Two detail rows: one unit of the 120 EGP line and two units of the 35 EGP line, which
        // gives 190.
        rows(details, 2);
        String items = texts(details.getWindow().getDecorView());
        assertTrue(items, items.contains("Koshary family box") && items.contains("Fresh mango juice\nLarge cup.\nQty: 2\n")
                && items.contains("3 items\n190 EGP"));
        // The details screen loads its lines by order id, and this checks that request used the id
        // of the order just paid.
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("get_transaction_details?order_id=" + orderId)));
    }
}
