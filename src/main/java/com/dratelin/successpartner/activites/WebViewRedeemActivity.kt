/*
 * Shows a web page from the REDEEM_WEB_VIEW_URL extra in a WebView with JavaScript on and a
 * toolbar back arrow. When the page asks for device resources, the chrome client stores the
 * request in permissionRequest and starts a camera permission prompt. onRequestPermissionsResult
 * then grants or denies that stored request, so it reads a field that only the chrome client
 * callback sets. The WebView is destroyed together with the activity.
 */
package com.dratelin.successpartner.activites

import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.WindowManager
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.dratelin.successpartner.R
import com.dratelin.successpartner.util.requestCameraPermissions

class WebViewRedeemActivity : NewBaseActivity() {
    lateinit var redeemWebView: WebView
    private var actionBar: ActionBar? = null
    lateinit var permissionRequest: PermissionRequest

    companion object {
        const val REDEEM_WEB_VIEW_URL = "redeemWebViewUrl"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        );
        setContentView(R.layout.activity_web_view_redeem)
        init()
    }

    /**
     * setSupportActionBar has to come before the supportActionBar calls, and findViews before
     * showWebView, because redeemWebView is lateinit.
     */
    private fun init() {
        val toolbar = findViewById<Toolbar>(R.id.my_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        showBackButtonToolbar()
        showGradientAppBar()
        findViews()
        showWebView()
    }

    private fun showBackButtonToolbar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun showGradientAppBar() {
        actionBar = supportActionBar
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(this@WebViewRedeemActivity, R.color.colorPrimary)
        }
        // The activity title comes from the "pname" extra and is null when that extra is absent.
        title = intent.getStringExtra("pname")
    }

    private fun findViews() {
        redeemWebView = findViewById(R.id.activity_web_view_redeem_webView)

    }

    fun showWebView() {
        redeemWebView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps clicked links inside this WebView.
        redeemWebView.webViewClient = WebViewClient()
        redeemWebView.webChromeClient = object : WebChromeClient(){
            override fun onPermissionRequest(request: PermissionRequest) {
                // Kept until the runtime permission result arrives
                permissionRequest = request
                // The log line and the permission prompt are posted to the UI thread.
                this@WebViewRedeemActivity.runOnUiThread(Runnable {
                    Log.d("WebViewRedeemActivity", request.origin.toString())
                    requestCameraPermissions(this@WebViewRedeemActivity)
                })
            }
        }
        val url = intent.getStringExtra(REDEEM_WEB_VIEW_URL)
        if (url != null) {
            // With no URL extra, the WebView stays empty.
            redeemWebView.loadUrl(url)
        }
    }


    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // The toolbar up arrow is handled the same way as the back key.
        return if (itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // An empty result array, or any single denial, denies the page; otherwise every resource
        // the page asked for is granted.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            permissionRequest.grant(permissionRequest.resources)
        } else {
            permissionRequest.deny()
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the WebView after the activity has torn down.
        redeemWebView.destroy()
    }
}
