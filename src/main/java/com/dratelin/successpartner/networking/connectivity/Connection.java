/*
 * Reports whether the device has a usable network by asking the system ConnectivityManager about
 * the active network. The Context lives in a static field set by the constructor, so an instance
 * must be built before the static isOnline is called.
 */
package com.dratelin.successpartner.networking.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

public class Connection {

    static Context context;

    // Constuctor to get instance
    public Connection(Context context) {
        this.context = context;
    }

    /**
     * @return True if the device has internet connection , otherwise False
     */
    public static boolean isOnline() {

        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // All three checks must pass; no active network gives false.
        if (manager.getActiveNetworkInfo() != null
                && manager.getActiveNetworkInfo().isAvailable()
                && manager.getActiveNetworkInfo().isConnected())
            return true;
        else {
            Log.v("Connection", "Internet Connection Not Present");

            return false;
        }

    }
}
