/*
 * Shows a live camera scanner and opens ScanningResults with the decoded text in the "qr_code"
 * extra. The ZXingScannerView replaces the layout set first. onResume registers this activity as
 * the result handler and starts the camera, and onPause stops it. In onCreate, camera permission
 * may be asked twice, with request codes 0 and 1, and a grant reported to
 * onRequestPermissionsResult starts the camera.
 */
package com.dratelin.successpartner.activites;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dratelin.successpartner.R;
import com.dratelin.successpartner.application.AppController;
import com.dratelin.successpartner.util.ShowToastMessage;
import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScanningActivity extends NewBaseActivity implements ZXingScannerView.ResultHandler {

    private ZXingScannerView mScannerView;
    private static final int REQUEST_CAMERA = 0;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_scanning);
        AppController.getInstance().trackScreenView("Scan View");
        setTitle("Scanning");

        mScannerView = new ZXingScannerView(this);
        setContentView(mScannerView);                // Set the scanner view as the content view
        // Without camera permission, asks with code 0 unless Android wants a rationale first, and
        // then asks again with code 1 on API 23 and later.
        if (!checkPermission()) {
            requestCameraPermission();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!checkPermission()) {
                requestPermission();
            }

        }
}

    /**
     * Asks with request code 1, which onRequestPermissionsResult accepts alongside REQUEST_CAMERA.
     */
    public void requestPermission() {
        if (!isCameraPermissionGranted()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    public boolean isCameraPermissionGranted() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {

            return false;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // A grant for either request (code 0 or 1) restarts the camera and a denial shows the
            // toast; an empty result array (a request overlapped by the other) is ignored.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && (requestCode == REQUEST_CAMERA || requestCode == 1)) {
                mScannerView.startCamera();
            }else
            {
                // A denial of either request, or a grant under any other request code, shows the
                // allow-camera toast.
                new ShowToastMessage(this,getResources().getString(R.string.allow_camera_permission));
                ShowToastMessage.showToast();
            }
        }catch (Exception e){}


    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is set before the camera starts, so the first decoded code already reaches
        // handleResult.
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        mScannerView.startCamera();          // Start camera on resume
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera while the screen is hidden, including while ScanningResults is open;
        // onResume starts it again on return.
        mScannerView.stopCamera();           // Stop camera on pause
    }

    @Override
    public void handleResult(Result rawResult) {
        // Each decoded code opens a new ScanningResults screen, and this activity stays below it
        // in the back stack.
        startActivity(new Intent(ScanningActivity.this,ScanningResults.class).putExtra("qr_code", rawResult.getText()));
    }

    private boolean checkPermission() {
        // Checks the camera grant through the context directly, as isCameraPermissionGranted does
        // through ContextCompat.
        return (checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);

    }

    private void requestCameraPermission() {
        Log.i("L", "CAMERA permission has NOT been granted. Requesting permission.");

        // When a rationale should be shown, only a log line is written and nothing is asked; on
        // API 23 and later, onCreate's second request still asks.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.CAMERA)) {
            Log.i("L",
                    "Displaying camera permission rationale to provide additional context.");


        } else {

            // Camera permission has not been granted yet. Request it directly.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    REQUEST_CAMERA);
        }
    }
}
