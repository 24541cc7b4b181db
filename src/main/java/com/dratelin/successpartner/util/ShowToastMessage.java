/*
 * The constructor stores context and message in static fields; showToast displays the most
 * recently stored message as a long toast.
 */
package com.dratelin.successpartner.util;

import android.content.Context;
import android.widget.Toast;

public class ShowToastMessage {
    private static Context context;
    private static String msg;

    public ShowToastMessage(Context c, String m) {
        this.context = c;
        this.msg = m;
    }

    public static void showToast() {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
