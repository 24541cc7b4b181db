/*
 * Wraps a handful of Android platform calls in static one-line helpers, so callers reach each
 * constructor, setter or field write through a single static method. Most helpers share the name m
 * and are told apart by their parameter types. None of them holds state, and there is no required
 * order of calls.
 */
package androidx.tracing;

import android.app.Notification;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.session.MediaSessionManager;
import android.net.Uri;
import android.os.LocaleList;
import android.util.AttributeSet;

import androidx.viewpager2.widget.ViewPager2;
import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.material.appbar.AppBarLayout;

import dalvik.system.DelegateLastClassLoader;

import java.util.Locale;

public final class Trace$$ExternalSyntheticApiModelOutline0 {
    public static /* synthetic */ void m_2() {
    }

    public static /* synthetic */ void m$1() {
    }

    public static /* synthetic */ void m$2() {
    }

    public static /* synthetic */ void m(ViewPager2 viewPager2, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr, int defStyleRes) {
        // Passes all six arguments through unchanged and in the order received.
        viewPager2.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, defStyleAttr, defStyleRes);
    }

    public static /* synthetic */ void m(AppBarLayout appBarLayout, boolean keyboardNavigationCluster) {
        appBarLayout.setKeyboardNavigationCluster(keyboardNavigationCluster);
    }

    /**
     * This has the same parameter types as m(Options, ColorSpace) below, so it needs a different
     * name. It writes outColorSpace, the field that describes a decoded image, while m writes
     * inPreferredColorSpace, the color space requested for decoding.
     */
    public static /* synthetic */ void m$1(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.outColorSpace = colorSpace;
    }

    public static /* synthetic */ void m(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static /* synthetic */ void m(SystemForegroundService systemForegroundService, int id, Notification notification, int foregroundServiceType) {
        // Uses the three-argument startForeground, so the foreground service type reaches the
        // platform along with the id and notification.
        systemForegroundService.startForeground(id, notification, foregroundServiceType);
    }

    public static /* synthetic */ DelegateLastClassLoader m(String dexPath, ClassLoader parent) {
        // Each call builds a new loader over dexPath; nothing is cached between calls.
        return new DelegateLastClassLoader(dexPath, parent);
    }

    public static /* synthetic */ LocaleList m(Locale[] locales) {
        // The array order becomes the list's priority order.
        return new LocaleList(locales);
    }

    public static /* synthetic */ void m(BitmapFactory.Options options, Bitmap.Config config) {
        // Like outColorSpace above, this field describes the decoded result rather than a decoding
        // request.
        options.outConfig = config;
    }

    public static /* synthetic */ MediaSessionManager.RemoteUserInfo m(String packageName, int pid, int uid) {
        return new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    public static /* synthetic */ Notification.DecoratedMediaCustomViewStyle m() {
        return new Notification.DecoratedMediaCustomViewStyle();
    }

    public static /* synthetic */ JobInfo.TriggerContentUri m(Uri uri, int flags) {
        return new JobInfo.TriggerContentUri(uri, flags);
    }
}
