/*
 * Shows one non-cancelable progress dialog at a time, using the context the constructor stored in
 * a static field, and dismisses it when stopLoad is called.
 */
package com.dratelin.successpartner.util;

import android.app.ProgressDialog;
import android.content.Context;

import com.dratelin.successpartner.R;

public class LoadDialogHelper {

    private static Context context;
    private static ProgressDialog dialog;

    public LoadDialogHelper(Context c) {
        this.context = c;
    }

    public static void loadDialog() {
        // Skips creation while a dialog is already showing, so repeated calls do not stack
        // dialogs.
        if(dialog == null || !dialog.isShowing()) {
            dialog = new ProgressDialog(context);
            try {
                dialog.setMessage(context.getString(R.string.lload));
            } catch (Exception e) {
                dialog.setMessage("Loading..");
            }
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    public void stopLoad() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
