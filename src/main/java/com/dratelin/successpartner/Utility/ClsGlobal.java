package com.dratelin.successpartner.Utility;

import android.content.Context;
import android.net.Uri;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.dratelin.successpartner.BuildConfig;
import com.dratelin.successpartner.application.AppController;
import com.dratelin.successpartner.util.PermissionUtilsKt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * App-wide helpers: the open_time stamp sent with requests, the location permission check and the
 * periodic partner-zone location work.
 */
public class ClsGlobal {

    // Prefix of the work tags.
    public static String packageName = BuildConfig.APPLICATION_ID;

    /**
     * The current local time as "yyyy-MM-dd HH:mm:ss", always with Latin digits (the app may run
     * in Arabic).
     */
    public static String getCurrentDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    /**
     * The url with each non-null param added to its query: Volley sends getParams only as a POST
     * body, so a GET carries them this way.
     */
    public static String withQuery(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet())
            if (param.getValue() != null) builder.appendQueryParameter(param.getKey(), param.getValue());
        return builder.build().toString();
    }

    /**
     * True when the app holds the fine or the coarse location permission.
     */
    public static boolean checkPermission(Context context) {
        return PermissionUtilsKt.isLocationPermissionEnabled(context);
    }

    /**
     * Cancels every piece of work the app has scheduled.
     */
    public static void cancelAllWork() {
        WorkManager.getInstance(AppController.getInstance()).cancelAllWork();
    }

    /**
     * Schedules LocationWorker every {@code minutes} minutes (WorkManager's minimum is 15) as unique
     * periodic work named and tagged {@code tag}; scheduling the same tag again replaces it.
     */
    public static void ScheduleWorker(String tag, int minutes) {
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(LocationWorker.class, minutes, TimeUnit.MINUTES)
                .addTag(tag)
                .build();
        WorkManager.getInstance(AppController.getInstance())
                .enqueueUniquePeriodicWork(tag, ExistingPeriodicWorkPolicy.REPLACE, request);
    }
}
