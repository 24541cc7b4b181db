/*
 * Broadcast receiver whose onReceive takes no action for any intent it is given.
 */
package com.dratelin.successpartner.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LocationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
