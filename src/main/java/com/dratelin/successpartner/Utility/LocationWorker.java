/*
 * Runs as one WorkManager job. doWork first checks the location permission and the saved auth
 * token, then picks the newest cached fix through lastKnownLocation. It posts that fix's latitude
 * and longitude with the session headers and blocks on a RequestFuture until Volley answers.
 * Skipped runs end as success, so WorkManager does not retry them; only an exception while waiting
 * for the reply returns retry.
 */
package com.dratelin.successpartner.Utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.dratelin.successpartner.application.AppController;
import com.dratelin.successpartner.networking.api.Links;
import com.dratelin.successpartner.util.SessionManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Periodic partner-zone work scheduled by ClsGlobal.ScheduleWorker: sends the device's last known
 * location to the server, which uses it for partner-zone notifications. Nothing is sent without a
 * location permission, a signed-in user or a known location.
 */
public class LocationWorker extends Worker {

    public LocationWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        // The Auth session holds the token under auth and the network under userNetwork; both also
        // go into the headers below.
        SessionManager auth = new SessionManager(context, "Auth");
        // An empty token means no signed-in user, so the run ends without a request and reports
        // success rather than asking for a retry.
        if (!ClsGlobal.checkPermission(context) || auth.getSessionByKey("auth").isEmpty()) {
            return Result.success();
        }
        Location location = lastKnownLocation(context);
        if (location == null) {
            return Result.success();
        }
        // Captured as final strings so the anonymous request's getParams can read them; they are
        // sent as the form fields lat and long.
        final String lat = String.valueOf(location.getLatitude());
        final String lng = String.valueOf(location.getLongitude());

        // The worker runs on a background thread, so it waits for the reply.
        RequestFuture<String> future = RequestFuture.newFuture();
        StringRequest request = new StringRequest(Request.Method.POST,
                Links.MAIN_URL + Links.SEND_CORD_PARTNER_ZONE + Links.ACCESS_TOKEN, future, future) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("lat", lat);
                params.put("long", lng);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // Read from the session when Volley builds the headers, not when the worker
                // started.
                headers.put("Authtoken", auth.getSessionByKey("auth"));
                headers.put("Network", auth.getSessionByKey("userNetwork"));
                return headers;
            }
        };
        // The future needs its request so that cancelling the future cancels the request as well.
        future.setRequest(request);
        AppController.getInstance().addToRequestQueue(request);
        try {
            // Blocks this worker thread for at most 30 seconds. A timeout, a Volley error
            // delivered through the future or an interruption all land in the catch and ask for a
            // retry. The response body is not inspected.
            future.get(30, TimeUnit.SECONDS);
            return Result.success();
        } catch (Exception e) {
            return Result.retry();
        }
    }

    /**
     * The newest fix any provider remembers, or null.
     */
    @SuppressLint("MissingPermission")
    private static Location lastKnownLocation(Context context) {
        // A missing location service gives null, which doWork treats the same as having no fix.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        // Each provider's cached fix is compared by time and the newest is kept. For example, a
        // gps fix at time 1000 and a network fix at time 2000 give the network fix; providers with
        // no fix are skipped.
        for (String provider : manager.getAllProviders()) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
