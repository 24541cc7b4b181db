// Stand-in for Google Play services location's LocationServices (play-services-location): the real
// fused provider and settings check live in the Google Play services app, which no machine here has.
// Fixes come from android.location.LocationManager (gps, network and fused providers): the freshest
// last known fix first, then live updates; a Robolectric test sets them through ShadowLocationManager.
// The settings check answers SUCCESS when one of those providers is enabled, else RESOLUTION_REQUIRED
// with a resolution that opens the system location settings.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

public final class LocationServices {
    public static final Api API = new Api("LocationServices.API");
    public static final FusedLocationProviderApi FusedLocationApi = new Fused();
    public static final SettingsApi SettingsApi = (client, request) -> answer(() -> {
        if (!enabledProviders(client.getContext()).isEmpty()) {
            return new LocationSettingsResult(new Status(LocationSettingsStatusCodes.SUCCESS));
        }
        Intent settings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        PendingIntent resolution = PendingIntent.getActivity(client.getContext(), 0, settings, PendingIntent.FLAG_IMMUTABLE);
        return new LocationSettingsResult(new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location is off", resolution));
    });

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER};

    private LocationServices() {}

    static List<String> enabledProviders(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> all = lm.getAllProviders(), enabled = new ArrayList<>();
        for (String p : PROVIDERS) if (all.contains(p) && lm.isProviderEnabled(p)) enabled.add(p);
        return enabled;
    }

    /** A result computed and delivered on the main looper, as the real client delivers its callbacks. */
    static <R extends Result> PendingResult<R> answer(Callable<R> work) {
        return new PendingResult<R>() {
            @Override
            public void setResultCallback(ResultCallback<? super R> callback) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        callback.onResult(work.call());
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                });
            }
        };
    }

    private static final class Fused implements FusedLocationProviderApi {
        /** Per client: the app's listener and the LocationManager listener that forwards to it. */
        private final Map<GoogleApiClient, Map<LocationListener, android.location.LocationListener>> updates = new WeakHashMap<>();

        @Override
        public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
            removeLocationUpdates(client, listener);
            Context context = client.getContext();
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            android.location.LocationListener forward = listener::onLocationChanged;
            Map<LocationListener, android.location.LocationListener> mine = updates.get(client);
            if (mine == null) updates.put(client, mine = new HashMap<>());
            mine.put(listener, forward);
            Location last = null;
            for (String p : enabledProviders(context)) {
                Location l = lm.getLastKnownLocation(p);
                if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
                lm.requestLocationUpdates(p, request.getFastestInterval(), 0f, forward, Looper.getMainLooper());
            }
            final Location first = last;
            final Map<LocationListener, android.location.LocationListener> reg = mine;
            if (first != null) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (reg.get(listener) == forward) listener.onLocationChanged(new Location(first));
                });
            }
            return answer(() -> Status.RESULT_SUCCESS);
        }

        @Override
        public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            Map<LocationListener, android.location.LocationListener> mine = client == null ? null : updates.get(client);
            android.location.LocationListener forward = mine == null ? null : mine.remove(listener);
            if (forward != null) {
                ((LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(forward);
            }
            return answer(() -> Status.RESULT_SUCCESS);
        }
    }
}
