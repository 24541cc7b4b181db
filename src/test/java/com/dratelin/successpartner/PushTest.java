/*
 * Feeds push messages to the app's messaging service the way Firebase would deliver them. It looks
 * up the service the manifest registers for the MESSAGING_EVENT action and starts it under
 * Robolectric with a delivery intent. Each message travels as a JSON string under "message",
 * inside a JSON string in the "jsonData" extra. The tests read the posted notifications from the
 * shadow NotificationManager, fire their content intents and check which screen starts. They also
 * check that a Zendesk reply goes to an open request screen or to a notification, and that a new
 * token registers Zendesk push.
 */
package com.dratelin.successpartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

import com.dratelin.successpartner.activites.DetailsActivitySP;
import com.dratelin.successpartner.activites.SplashActivity;
import com.dratelin.successpartner.zendesk.ZendeskUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import zendesk.core.Zendesk;
import zendesk.support.request.RequestActivity;

/** Push: the manifest's messaging service receives what Firebase would deliver. */
public class PushTest extends AppTestBase {

    /** Starts the service the manifest registers for MESSAGING_EVENT with the delivery intent. */
    private void deliver(Intent delivery) throws Exception {
        // The package is limited to the app's own, so only its service matches; the class is then
        // loaded by name.
        String name = app.getPackageManager().resolveService(new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0).serviceInfo.name;
        // create and then startCommand follow the same path a real delivery takes.
        Robolectric.buildService(Class.forName(name).asSubclass(Service.class), delivery).create().startCommand(0, 1);
    }

    private void message(JSONObject message) throws Exception {
        // The message is turned into a string and nested inside an outer object, which is itself
        // turned into a string for the extra.
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("jsonData", new JSONObject().put("message", message.toString()).toString()));
    }

    private void partnerMessage(String partnerId, String name, String text) throws Exception {
        // The notification's title is the partner's name, and the body carries the partner id,
        // both name fields and the text under "title".
        message(new JSONObject().put("title", name).put("body", new JSONObject().put("Partner_id", partnerId).put("vendor", "1")
                .put("store_type", "0").put("title", text).put("partner_name_eng", name).put("partner_name_ara", name)));
    }

    private Intent tap(int id) throws Exception {
        // Reads the notification by its id, sends its content intent, and returns the next
        // activity started from the app.
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id);
        n.contentIntent.send();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void partnerMessageOpensThePartnerWhenSignedInAndSplashWhenNot() throws Exception {
        signIn("sara", "sara-pass-1");
        partnerMessage("1", "Nile Bites", "New summer menu");
        partnerMessage("2", "Zamalek Beans", "Two coffees for one");
        // Both partner messages post under id 0, so the second replaces the first and its text is
        // the one shown.
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals("Two coffees for one", shown.extras.getString(Notification.EXTRA_TEXT));
        Intent opened = tap(0);
        assertEquals(DetailsActivitySP.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("id"));
        assertEquals("Zamalek Beans", opened.getStringExtra("pname"));

        // Once signed out, a new partner notification opens the splash screen instead of the
        // partner.
        prefs().setLoggedIn(false);
        partnerMessage("1", "Nile Bites", "New summer menu");
        assertEquals(SplashActivity.class.getName(), tap(0).getComponent().getClassName());
    }

    @Test
    public void zendeskMessageGoesToItsOpenRequestOrANotification() throws Exception {
        signIn("omar", "omar-pass-2");
        JSONObject reply = new JSONObject().put("zendesk_sdk_request_id", "77").put("title", "Support").put("body", new JSONObject().put("title", "An agent replied"));
        Bundle request = new Bundle();
        request.putSerializable(RequestActivity.EXTRA_CONFIGURATION, (Serializable) RequestActivity.builder().withRequestId("77").config());
        ActivityController<RequestActivity> screen = Robolectric.buildActivity(RequestActivity.class, new Intent(app, RequestActivity.class).putExtras(request)).setup();
        message(reply);   // the request's screen is open: it takes the reply
        // While the request's screen is open, no notification is posted under the id used for
        // Zendesk replies.
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(134345));

        // Pausing takes the request's screen out of the foreground, so the next reply becomes a
        // notification.
        screen.pause();
        message(reply);
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(134345);
        assertEquals("Support", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("An agent replied", shown.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification goes to Zendesk's deep-link receiver.
        assertEquals(RequestActivity.DeepLinkReceiver.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        message(reply.put("zendesk_sdk_request_id", "78"));   // a reply on another request: its tap opens that one
        // The reply for the other request posts under the same id, replacing the earlier
        // notification; the extras of its saved intent open a new request screen.
        Intent tapped = shadowOf(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(134345).contentIntent).getSavedIntent();
        Robolectric.buildActivity(RequestActivity.class, new Intent(app, RequestActivity.class).putExtras(tapped)).setup();
        assertEquals("78", RequestActivity.shownRequestId());
    }

    @Test
    public void newTokenRegistersZendeskPush() throws Exception {
        // Starts unregistered, so the check after delivery shows that the new token caused the
        // registration.
        ZendeskUtils.unregisterZendeskPushNotification();
        assertFalse(Zendesk.INSTANCE.provider().pushRegistrationProvider().isRegisteredForPush());
        // A NEW_TOKEN delivery that carries the token in its extra.
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fresh-token"));
        assertTrue(Zendesk.INSTANCE.provider().pushRegistrationProvider().isRegisteredForPush());
    }
}
