package com.dratelin.successpartner.activites;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dratelin.successpartner.R;

import java.util.Locale;

/**
 * Shows the CPay payment page of an order (extra "url"). When the page lands on the payment result
 * with status=success, the success view is shown and the main screen opens the order history.
 */
public class CartCPayWebViewActivity extends NewBaseActivity {

    private boolean paid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_cpay_web_view);
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return onPaymentResult(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                onPaymentResult(url);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * The payment page redirects to .../InspireCpay/payment_result?status=success&order_id=N once
     * the order is paid; any other page keeps loading in the web view.
     */
    private boolean onPaymentResult(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath() == null ? "" : uri.getPath().toLowerCase(Locale.ROOT);
        if (paid || !path.endsWith("inspirecpay/payment_result") || !"success".equals(uri.getQueryParameter("status"))) {
            return false;
        }
        paid = true;
        setContentView(R.layout.layout_payment_success);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (isFinishing()) return; // the user has left the screen meanwhile
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("go_to_order_history", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }, 2000);
        return true;
    }
}
