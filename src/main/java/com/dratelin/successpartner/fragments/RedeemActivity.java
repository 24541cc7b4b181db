/*
 * Full-screen code scanner that returns the first decoded text to its caller in the "qr_data"
 * extra with RESULT_OK, then closes. The camera runs only between onResume and onPause.
 */
package com.dratelin.successpartner.fragments;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class RedeemActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {
    private ZXingScannerView mScannerView;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        mScannerView = new ZXingScannerView(this);

        // Registers this activity so that handleResult gets each decoded scan.
        mScannerView.setResultHandler(this);




        setContentView(mScannerView);

    }

    @Override
    public void onResume() {
        super.onResume();

        mScannerView.startCamera();
    }

    /**
     * Only a successful scan sets a result, so leaving the screen any other way gives the caller
     * the default RESULT_CANCELED.
     */
    @Override
    public void handleResult(Result rawResult) {


        Intent result = new Intent();
        result.putExtra("qr_data", rawResult.getText());


        setResult(RESULT_OK, result);

        finish();
    }



    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }
}
