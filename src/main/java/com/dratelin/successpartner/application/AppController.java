/*
 * Starts the app. onCreate records the instance that getInstance returns, creates the notification
 * UUID once and installs a DataBindingComponent that hands out the Dagger-injected
 * BindingAdapters. getRequestQueue lazily builds the single Volley queue on a HurlStack whose URL
 * rewriter is rewriteUrl. addToRequestQueue tags each request with TAG before adding it. The
 * tracking methods only write to the log.
 */
package com.dratelin.successpartner.application;

import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.work.Configuration;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.dratelin.successpartner.binding.BindingAdapters;
import com.dratelin.successpartner.data.prefs.Prefs;
import com.dratelin.successpartner.data.prefs.PrefsImpl;
import com.dratelin.successpartner.di.DaggerAppComponent;

import java.util.UUID;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;

/**
 * The application: builds the Dagger graph, owns the one Volley queue every request goes through,
 * installs the default data binding component and makes the device id. When the system property
 * successpartner.api is set (for example http://127.0.0.1:8089), every request's scheme and host are
 * replaced with it.
 */
public class AppController extends DaggerApplication implements Configuration.Provider {
    public static final String TAG = AppController.class.getSimpleName();
    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static AppController mInstance;
    private RequestQueue mRequestQueue;

    @Inject
    BindingAdapters bindingAdapters;

    @Override
    public void onCreate() {
        super.onCreate();
        // super.onCreate has already run the Dagger injection, so bindingAdapters is filled before
        // the component below can hand it out.
        mInstance = this;
        // The device id sent as device_id is made on the first start and kept.
        Prefs prefs = new PrefsImpl(PreferenceManager.getDefaultSharedPreferences(this));
        // An empty stored value marks a first start; afterwards the same UUID is reused.
        if (prefs.getNotificationUuid().isEmpty()) prefs.setNotificationUuid(UUID.randomUUID().toString());
        DataBindingUtil.setDefaultComponent(new DataBindingComponent() {
            @Override
            public BindingAdapters getBindingAdapters() {
                return bindingAdapters;
            }
        });
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return DaggerAppComponent.builder().application(this).build();
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // HurlStack passes each request's URL through the rewriter before opening the
            // connection, so the override reaches every request on this queue.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack(AppController::rewriteUrl));
        }
        return mRequestQueue;
    }

    static String rewriteUrl(String url) {
        String base = System.getProperty("successpartner.api");
        if (base == null || base.isEmpty()) return url;
        int start = url.indexOf("://") + 3;
        int path = url.indexOf('/', start);
        return base + (path < 0 ? "" : url.substring(path));
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // Every request from the app carries this one tag, so Volley can cancel them all together
        // by tag.
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public void trackScreenView(String screenName) {
        Log.i(TAG, "screen " + screenName);
    }

    public void trackEvent(String category, String action, String label) {
        Log.i(TAG, "event " + category + "/" + action + "/" + label);
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // The default configuration; WorkManager asks the application for it through
        // Configuration.Provider.
        return new Configuration.Builder().build();
    }
}
