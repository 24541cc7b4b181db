/*
 * Startup smoke test. It picks English, finds the launcher activity through the package manager
 * instead of naming it, and builds it through Robolectric's full lifecycle. It prints the window's
 * texts, then checks the application object, its request queue, the injected binding component and
 * the sign-in fields.
 */
package com.dratelin.successpartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;

import com.dratelin.successpartner.activites.SplashActivity;
import com.dratelin.successpartner.application.AppController;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: launches the manifest's launcher activity, with English picked, and prints what the
 * screen shows. The README start command runs this class.
 */
public class AppStartTest extends AppTestBase {

    @Test
    public void launcherShowsTheSignInForm() throws Exception {
        prefs().setLanguage("en");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws if the manifest's launcher class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("== " + screen.getClass().getSimpleName() + "\n" + texts(screen.getWindow().getDecorView()));

        assertTrue(app instanceof AppController);
        assertNotNull(((AppController) app).getRequestQueue());
        assertNotNull(DataBindingUtil.getDefaultComponent().getBindingAdapters()); // injected by Dagger
        // Pins the launcher to SplashActivity, so a manifest change of launcher makes this test
        // fail.
        assertEquals(SplashActivity.class, launcher);
        assertNotNull(screen.findViewById(R.id.login_btn));
        assertNotNull(screen.findViewById(R.id.username_edit));
    }
}
