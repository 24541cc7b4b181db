/*
 * Shows one row per partner offer, with the row's state picked from the offer's transactionStatus,
 * and runs the two server calls behind each row's buttons. The Redeem button posts to the unlock
 * endpoint. From the response's redemption_method and redirect_url it then marks the row as under
 * processing, shows a QR or promo code dialog (sometimes after a description dialog), or opens the
 * camera redeem screen or a web view. The View Code button fetches a premium code and pin. Both
 * requests carry headers read from the same session store, and ButterKnife must bind the view
 * holder's fields before its click listeners can use them.
 */
package com.dratelin.successpartner.adapter

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.Settings
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidmads.library.qrgenearator.QRGEncoder

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.dratelin.successpartner.R
import com.dratelin.successpartner.activites.DetailsActivitySP
import com.dratelin.successpartner.activites.WebViewRedeemActivity
import com.dratelin.successpartner.application.AppController
import com.dratelin.successpartner.fragments.RedeemActivity
import com.dratelin.successpartner.models.PartnerOffers
import com.dratelin.successpartner.networking.connectivity.Connection
import com.dratelin.successpartner.util.SessionManager
import com.google.android.material.card.MaterialCardView
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

import org.json.JSONException
import org.json.JSONObject

/**
 * The list is read by index on every bind and click, so it must not change unless a matching
 * notify call follows. vendorId is sent as the provider value on both requests. The camera and
 * redeem paths cast context to Activity.
 */
class PartnerOffersAdapter(private val context: Context, private val arrayListPartnerOffers: ArrayList<PartnerOffers>,
                           private val vendorId: String,
                           private val offerName: String) : RecyclerView.Adapter<PartnerOffersAdapter.ViewHolder>() {
    /**
     * Created once in init from the constructor context and reused for every row.
     */
    private val mInflater: LayoutInflater

    /**
     * Set through setClickListener. ViewHolder.onClick forwards to it only when it is non-null.
     */
    private var mClickListener: ItemClickListener? = null
    /**
     * Holds the vendor_reference_id of the last enabled offer whose Redeem button was pressed. It
     * is written before the unlock request goes out, so it still records that click if the request
     * fails. Only the adapter can set it.
     */
    var clickedVendorReferenceId: String? = null
        private set

    /**
     * Source of the Authtoken and Network header values for both the view-code and the unlock
     * requests. The values are read each time Volley asks a request for its headers.
     */
    private val auth: SessionManager

    /**
     * Both are replaced on every showQrCodeDialog call. Reading either before the first QR dialog
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var bitmap: Bitmap
    internal lateinit var qrgEncoder: QRGEncoder


    init {
        this.mInflater = LayoutInflater.from(context)
        auth = SessionManager(context, "Auth")
    }

    // inflates the row layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // parent is passed only for layout params. Attaching the row is left to RecyclerView.
        val view = mInflater.inflate(R.layout.row_success_partners_offers, parent, false)
        return ViewHolder(view)
    }


    // binds the data to the views in each row.
    override fun onBindViewHolder(holder: PartnerOffersAdapter.ViewHolder, position: Int) {

        // Dims rows whose enabled flag is "false" in any letter case. Any exception from the check
        // is swallowed and the row keeps full opacity.
        try {
            if (arrayListPartnerOffers[position].enabled.equals("false", ignoreCase = true)) {
                holder.mainRow!!.alpha = 0.3f
            }
        } catch (e: Exception) {

        }

        // Worked cases: vendor "5" gives the offer-limit label; vendor "2" with store_type "1"
        // gives the online label; vendor "2" with store_type "0" gives the offline label.
        if (!arrayListPartnerOffers[position].vendor.equals("2", ignoreCase = true)) {
            holder.offerLimitLabel!!.text = context.getString(R.string.offer_limit)

        } else if (arrayListPartnerOffers[position].vendor.equals("2", ignoreCase = true) && arrayListPartnerOffers[position].store_type.equals("1")) {
            holder.offerLimitLabel!!.text = context.getString(R.string.offer_usage_online)

        } else if (arrayListPartnerOffers[position].vendor.equals("2", ignoreCase = true) && arrayListPartnerOffers[position].store_type.equals("0")) {
            holder.offerLimitLabel!!.text = context.getString(R.string.offer_usage_offline)

        } else {
            // Reached only for vendor "2" with a store_type other than "1" or "0", for example
            // "3". The label is then hidden.
            holder.offerLimitLabel!!.visibility = View.GONE
        }


        holder.textViewPartnerOffersName!!.text = arrayListPartnerOffers[position].title

        // Premium offers show the points badge filled from the cost_s_points format string. All
        // other offers hide it.
        if (arrayListPartnerOffers[position].isPremium) {
            holder.cvInspirePlusCostPoints!!.visibility = View.VISIBLE
            holder.tvInspirePlusCostPoints!!.text = String.format(context.getString(R.string.offer_cost_s_points),
                    arrayListPartnerOffers[position].pointsCost)
        } else {
            holder.cvInspirePlusCostPoints!!.visibility = View.GONE
        }

        try {

            // The whole word "null" is removed from the description before it is parsed as HTML.
            // If anything throws, the details text is left empty instead of crashing the bind.
            holder.textViewPartnerOfferDetails!!.text = Html.fromHtml(arrayListPartnerOffers[position].description.replace(Regex("\\bnull\\b"), ""))

        } catch (e: Exception) {
            holder.textViewPartnerOfferDetails!!.text = ""
        }


        // Each offer falls into one of five row states, keyed on transactionStatus compared as a
        // string.
        when (arrayListPartnerOffers[position].transactionStatus) {

            "0" -> {
                // Status "0": the hint frame is hidden and the status card shows the
                // under-processing title and message. View Code is visible but disabled, so no
                // code can be fetched yet.
                holder.frameLayout!!.visibility = View.GONE
                holder.cardTransactionStatusMessage!!.visibility = View.VISIBLE
                holder.cardTransactionStatusMessage!!.setCardBackgroundColor(Color.parseColor("#FFF5E6"))
                holder.transactionStatusTitle!!.setText(R.string.under_processing)
                holder.transactionStatusTitle!!.setTextColor(Color.parseColor("#D89614"))
                holder.msgTransactionMessage!!.setText(R.string.under_processing_message)
                holder.viewCodeBtn!!.setEnabled(false)
                holder.viewCodeBtn!!.visibility = View.VISIBLE
                holder.redeemButton!!.visibility = View.GONE
            }

            "1" -> {
                // Status "1": the approved state. View Code becomes usable and calls showCode,
                // which on success switches the row back to the redeemable layout.
                holder.frameLayout!!.visibility = View.GONE
                holder.cardTransactionStatusMessage!!.visibility = View.VISIBLE
                holder.cardTransactionStatusMessage!!.setCardBackgroundColor(Color.parseColor("#B1ECD0"))
                holder.transactionStatusTitle!!.setText(R.string.approved)
                holder.transactionStatusTitle!!.setTextColor(Color.parseColor("#1B744F"))
                holder.msgTransactionMessage!!.setText(R.string.approved_message)
                holder.viewCodeBtn!!.visibility = View.VISIBLE
                holder.viewCodeBtn!!.isEnabled = true
                holder.redeemButton!!.visibility = View.GONE
            }

            "2" -> {
                // Status "2": the plain redeemable layout, with no status card and no View Code
                // button.
                holder.frameLayout!!.visibility = View.VISIBLE
                holder.cardTransactionStatusMessage!!.visibility = View.GONE
                holder.viewCodeBtn!!.visibility = View.GONE
            }

            "3" -> {
                // Status "3": the card shows only the try-again message. The title view is hidden
                // rather than filled.
                holder.frameLayout!!.visibility = View.GONE
                holder.cardTransactionStatusMessage!!.visibility = View.VISIBLE
                holder.cardTransactionStatusMessage!!.setCardBackgroundColor(Color.parseColor("#B1D3EC"))
                holder.transactionStatusTitle!!.visibility = View.GONE
                holder.msgTransactionMessage!!.setText(R.string.try_again)
                holder.viewCodeBtn!!.visibility = View.GONE
            }

            else -> {
                // Any other value shows the hint frame and hides the status card. Both buttons
                // keep whatever visibility they already had.
                holder.frameLayout!!.visibility = View.VISIBLE
                holder.cardTransactionStatusMessage!!.visibility = View.GONE
            }

        }


    }

    // total number of rows
    override fun getItemCount(): Int {
        return arrayListPartnerOffers.size
    }


    // stores and recycles views as they are scrolled off screen
    inner class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView),
            View.OnClickListener {

        /**
         * Every view field starts null. ButterKnife.bind in init fills them through
         * PartnerOffersAdapter$ViewHolder$$ViewBinder, and each !! use in the adapter relies on
         * that binding.
         */
        var textViewPartnerOffersName: AppCompatTextView? = null

        var tvInspirePlusCostPoints: TextView? = null

        var cvInspirePlusCostPoints: MaterialCardView? = null

        var textViewPartnerOfferDetails: AppCompatTextView? = null

        var redeemButton: AppCompatButton? = null

        var offerLimitLabel: AppCompatTextView? = null

        var mainRow: LinearLayout? = null

        /**
         * Shown in the redeemable states and hidden whenever the transaction status card is shown.
         */
        var frameLayout: FrameLayout? = null

        var cardTransactionStatusMessage: CardView? = null

        var transactionStatusTitle: TextView? = null

        var msgTransactionMessage: TextView? = null

        var viewCodeBtn: AppCompatButton? = null

        /**
         * Visible only while an unlock request from redeemOffer is in flight.
         */
        var progressBar: ProgressBar? = null


        init {
            // Binding must run before the listeners below, because they are attached through the
            // fields it fills.
            ButterKnife.bind(this, itemView)
            redeemButton!!.setOnClickListener(View.OnClickListener {

                // Only an enabled flag equal to "true" (any letter case) sends the request. A flag
                // such as "yes" is neither dimmed by bind nor redeemable here. adapterPosition is
                // read at click time, so it matches the row's current place in the list.
                if (arrayListPartnerOffers[adapterPosition].enabled.equals("true", ignoreCase = true)) {
                    clickedVendorReferenceId = arrayListPartnerOffers[adapterPosition].vendor_reference_id
                    redeemOffer(adapterPosition, arrayListPartnerOffers[adapterPosition].vendor_reference_id,
                            vendorId, arrayListPartnerOffers[adapterPosition].type,
                            arrayListPartnerOffers[adapterPosition].vendor,
                            arrayListPartnerOffers[adapterPosition].offerDescription,
                            arrayListPartnerOffers[adapterPosition].store_type, this)
                }

                // Runs even when no request was sent, so the button is blocked for 500 ms after
                // every press.
                preventTwoClick(it)
            })

            viewCodeBtn!!.setOnClickListener(View.OnClickListener {


                // There is no enabled check here. The button is visible only in the
                // under-processing and approved states, and in the under-processing state it is
                // disabled.
                showCode(adapterPosition, arrayListPartnerOffers[adapterPosition].vendor_reference_id,
                        vendorId, arrayListPartnerOffers[adapterPosition].type,
                        arrayListPartnerOffers[adapterPosition].vendor,
                        arrayListPartnerOffers[adapterPosition].offerDescription,
                        arrayListPartnerOffers[adapterPosition].isPremium,
                        arrayListPartnerOffers[adapterPosition].partnerId, this)
                preventTwoClick(it)
            })

        }

        /**
         * Forwards the clicked view and the holder's current adapter position to the listener, if
         * one was set.
         */
        override fun onClick(view: View) {
            if (mClickListener != null) mClickListener!!.onItemClick(view, adapterPosition)
        }


    }

    // prevents double clicking
    private fun preventTwoClick(view: View) {
        // The view is enabled again after 500 ms through a delayed post on the view. Taps inside
        // that window are ignored.
        view.isEnabled = false
        view.postDelayed({ view.isEnabled = true }, 500)
    }


    /**
     * Fetches the premium code and pin for one offer with a GET whose query string carries
     * offer_id, provider, partner_id and is_premium. It then shows them in the premium dialog and
     * switches the row to its redeemable layout. While offline it sends nothing and shows nothing.
     */
    private fun showCode(position: Int, id: String, vendorId: String, type: String?, vendor: String?, offerDescription: String?, isPremium: Boolean, partnerId: String, viewHolder: ViewHolder) {
        Connection(context)
        if (Connection.isOnline()) {
            val showCode = "https://api.service.example//InspirePlus/viewCode?access_token=YOUR_ACCESS_TOKEN&offer_id=" +
                    id + "&provider=" + vendorId + "&partner_id=" + partnerId + "&is_premium=" + isPremium.toString()

            // Volley delivers this listener on the main thread, so the row's views can be changed
            // here directly.
            val stringRequest = object : StringRequest(Request.Method.GET, showCode, Response.Listener { response ->
                try {
                    val responseJSONObject = JSONObject(response)
                    // Responses without a true success flag are ignored. Parse errors and network
                    // errors show the no-data toast.
                    if (responseJSONObject.getBoolean("success")) {
                        val dataJSONObject = responseJSONObject.getJSONObject("data")

                        // Each code defaults to an empty string when its key is missing. An empty
                        // or "null" pin then hides the pin row in showPremiumCodeDialog.
                        var inspirePromoCode = ""
                        var inspireCode = ""
                        if (dataJSONObject.has("promo_code")) {
                            inspirePromoCode = dataJSONObject.getString("promo_code")
                        }


                        if (dataJSONObject.has("pin_code")) {
                            inspireCode = dataJSONObject.getString("pin_code")
                        }


                        // After the dialog opens, the row shows the hint frame and Redeem and
                        // hides the status card and View Code. This lasts only until the row is
                        // bound again from transactionStatus.
                        showPremiumCodeDialog(inspirePromoCode, inspireCode)
                        viewHolder.frameLayout!!.visibility = View.VISIBLE
                        viewHolder.cardTransactionStatusMessage!!.visibility = View.GONE
                        viewHolder.viewCodeBtn!!.visibility = View.GONE
                        viewHolder.redeemButton!!.visibility = View.VISIBLE

                    }
                } catch (je: Exception) {
                    Toast.makeText(context, R.string.no_data, Toast.LENGTH_SHORT).show()
                }
            }, Response.ErrorListener { Toast.makeText(context, R.string.no_data, Toast.LENGTH_SHORT).show() }) {
                // For a GET request Volley does not write these values into a body. The same
                // values already travel in the URL query.
                override fun getParams(): Map<String, String> {

                    val params = HashMap<String, String>()
                    params.put("offer_id", id)
                    params.put("provider", vendorId)
                    params.put("partner_id", partnerId)
                    params.put("is_premium", isPremium.toString())
                    return params
                }

                // Authtoken and Network come from the session store each time the headers are
                // built. App-Type is fixed.
                @Throws(AuthFailureError::class)
                override fun getHeaders(): Map<String, String> {
                    val param = HashMap<String, String>()
                    param["Authtoken"] = auth.getSessionByKey("auth")
                    param["App-Type"] = "inspire"
                    param["Network"] = auth.getSessionByKey("userNetwork")
                    return param
                }
            }
            AppController.getInstance().addToRequestQueue(stringRequest)
        }
    }

    /**
     * Posts the unlock request for one offer and turns the response into a row update, a dialog or
     * a new screen. While offline it does nothing. The progress bar is shown before sending and
     * hidden by both the response and the error listener, so every completed request clears it.
     */
    private fun redeemOffer(position: Int, id: String, vendorId: String, type: String, vendor: String?, offerDescription: String?, storyType: String, holder: ViewHolder) {
        Connection(context)
        if (Connection.isOnline()) {
            holder.progressBar!!.visibility = View.VISIBLE
            val unlockOfferUrl = "https://api.service.example//offers/unlock_offer?access_token=YOUR_ACCESS_TOKEN"

            val stringRequest = object : StringRequest(Request.Method.POST, unlockOfferUrl, Response.Listener { response ->
                holder.progressBar!!.visibility = View.GONE
                try {
                    val responseJSONObject = JSONObject(response)
                    var message: String

                    // A false success only shows the server's message. Processing continues, so
                    // the checks below still run on whatever data came back. A missing data object
                    // makes getJSONObject throw, and the outer catch ends the handler with no
                    // message.
                    if (responseJSONObject.has("success")) {
                        if (!responseJSONObject.getBoolean("success")) {
                            // Message för Api
                            message = responseJSONObject.getString("message")
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                        }
                    }


                    // redemption method 4: mark the offer as under processing and disable the code button
                    if (responseJSONObject.getJSONObject("data").has("redemption_method")) {
                        if (responseJSONObject.getJSONObject("data").getString("redemption_method") == "4") {
                            holder.frameLayout!!.visibility = View.GONE
                            holder.cardTransactionStatusMessage!!.visibility = View.VISIBLE
                            holder.cardTransactionStatusMessage!!.setCardBackgroundColor(Color.parseColor("#FFF5E6"))
                            holder.transactionStatusTitle!!.setText(R.string.under_processing)
                            holder.transactionStatusTitle!!.setTextColor(Color.parseColor("#D89614"))
                            holder.msgTransactionMessage!!.setText(R.string.under_processing_message)
                            // Clickable and focusable are cleared as well as the enabled flag. The
                            // colours and strings match the transactionStatus "0" row that a later
                            // bind would show.
                            holder.viewCodeBtn!!.setClickable(false)
                            holder.viewCodeBtn!!.setFocusable(false)
                            holder.viewCodeBtn!!.setEnabled(false)
                            holder.viewCodeBtn!!.visibility = View.VISIBLE
                            holder.redeemButton!!.visibility = View.GONE
                        }
                    }

                    // Without redirect_url the code is shown inside the app. With it, the flow
                    // leaves for the camera redeem screen or a web view.
                    if (!responseJSONObject.getJSONObject("data").has("redirect_url")) {

                        if (responseJSONObject.getJSONObject("data").has("redemption_method")) {
                            // Method "2" means a QR code built from QrCode_data. When the offer
                            // has a real description (non-null, non-empty, not the literal
                            // "null"), that description is shown first and its Continue opens the
                            // QR dialog. The early return skips the direct QR dialog.
                            if (responseJSONObject.getJSONObject("data").getString("redemption_method") == "2") {
                                val qrCode = responseJSONObject.getJSONObject("data").getString("QrCode_data")

                                if ((offerDescription != null) && (!offerDescription.isEmpty()) && (!offerDescription.equals("null"))) {
                                    showQrCodeDescriptionDialog(position, qrCode, responseJSONObject, storyType, offerDescription)
                                    return@Listener
                                }

                                showQrCodeDialog(qrCode)
                            } else if (responseJSONObject.getJSONObject("data").has("redemption_method") || responseJSONObject.getJSONObject("data").getString("redemption_method") == "3") {
                                val promoCode = responseJSONObject.getJSONObject("data").getString("promo_code")
                                val isEnabled = responseJSONObject.getJSONObject("data").getString("is_available")
                                if ((offerDescription != null) && (!offerDescription.isEmpty()) && (!offerDescription.equals("null"))) {
                                    showPromoCodeDescriptionDialog(position, promoCode, responseJSONObject, isEnabled, storyType, offerDescription)
                                    return@Listener
                                }
                                showPromoCodeDialog(promoCode, isEnabled, storyType)

                            }
                        }
                    } else {
                        if (responseJSONObject.getJSONObject("data").has("redirect_url")) {

                            // With both a description and a redirect, a description dialog with a
                            // null promo code is shown. Its Continue button makes the same
                            // camera-or-web-view choice as the code below.
                            if ((offerDescription != null) && (!offerDescription.isEmpty()) && (!offerDescription.equals("null"))) {
                                showPromoCodeDescriptionDialog(position, null, responseJSONObject, null, storyType, offerDescription)
                                return@Listener
                            }

                            // Any redemption_method other than "1" opens the camera redeem screen.
                            // A method of "1", or no method, opens WebViewRedeemActivity with the
                            // redirect URL and the offer title.
                            if (responseJSONObject.getJSONObject("data").has("redemption_method") && responseJSONObject.getJSONObject("data").getString("redemption_method") != "1") {
                                // the redeem screen needs camera permission, it is checked before opening it
                                if (ActivityCompat.shouldShowRequestPermissionRationale(context as Activity, Manifest.permission.CAMERA)) {
                                    // The rationale flag is true after an earlier denial, so the
                                    // user gets the dialog pointing to app settings instead of a
                                    // fresh request.
                                    showDeniedPermissionDialog(context)
                                } else {
                                    // Dexter requests CAMERA. Only a grant continues, because the
                                    // denial and rationale callbacks are empty and leave the user
                                    // on the list.
                                    Dexter.withContext(context)
                                            .withPermission(Manifest.permission.CAMERA)
                                            .withListener(object : PermissionListener {
                                                override fun onPermissionGranted(response: PermissionGrantedResponse) {
                                                    // REDEEM_CODE is how the hosting Activity
                                                    // recognises the result in onActivityResult.
                                                    val intent = Intent(context, RedeemActivity::class.java)
                                                    (context as Activity).startActivityForResult(intent, DetailsActivitySP.REDEEM_CODE)

                                                }

                                                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                                                }

                                                override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken) {
                                                }
                                            }).check()

                                }
                            } else {
                                // Web view
                                val intent = Intent(context, WebViewRedeemActivity::class.java)
                                // pname gives the web view screen the offer's title, taken at the
                                // position captured when the button was clicked.
                                intent.putExtra("redeemWebViewUrl", responseJSONObject.getJSONObject("data").getString("redirect_url"))
                                intent.putExtra("pname", arrayListPartnerOffers[position].title)
                                context.startActivity(intent)
                            }
                        } else {
                            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(responseJSONObject.getJSONObject("data").getString("redirect_url")))
                            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            browserIntent.setPackage("com.android.chrome")
                            try {
                                context.startActivity(browserIntent)
                            } catch (ex: ActivityNotFoundException) {
                                // Chrome browser presumably not installed so allow user to choose instead
                                browserIntent.setPackage(null)
                                context.startActivity(browserIntent)
                            }
                        }
                    }
                } catch (je: Exception) {

                }
            }, Response.ErrorListener { holder.progressBar!!.visibility = View.GONE }) {
                // Sent as the POST form body: offer_id, provider (the adapter's vendorId) and
                // offer_type.
                override fun getParams(): Map<String, String> {

                    val params = HashMap<String, String>()
                    params.put("offer_id", id)
                    params.put("provider", vendorId)
                    params.put("offer_type", type)
                    return params

                }

                // Same header set as the view-code request.
                @Throws(AuthFailureError::class)
                override fun getHeaders(): Map<String, String> {
                    val param = HashMap<String, String>()
                    param["Authtoken"] = auth.getSessionByKey("auth")
                    param["App-Type"] = "inspire"
                    param["Network"] = auth.getSessionByKey("userNetwork")
                    return param
                }

            }
            // The request goes onto the queue reached through AppController. Its response arrives
            // after the click handler has already returned.
            AppController.getInstance().addToRequestQueue(stringRequest)
        }

    }


    /**
     * The promo code is shown as the title and copied to the clipboard.
     */
    private fun showPromoCodeDialog(promoCode: String?, isEnabled: String, storeType: String) {

        // The view is inflated without a parent and handed to the dialog with setView.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_promo_code, null)
        val builder = AlertDialog.Builder(context)

        val dialog = builder.create()

        dialog.setView(dialogView)
        val offerPromoCodeCopyButton = dialogView.findViewById<AppCompatButton>(R.id.copy_btn)
        val offerPromoCodeButton = dialogView.findViewById<AppCompatTextView>(R.id.cancel_btn)
        val offerPromoCodeTitle = dialogView.findViewById<AppCompatTextView>(R.id.promo_code_title) // title
        val offerPromoCodeDescription = dialogView.findViewById<AppCompatTextView>(R.id.promo_code_description) // description

        // storeType "1" gets the copy-and-enjoy text. Any other value, such as "0", gets the
        // give-the-code text. The other code dialogs use the same rule.
        if (storeType.equals("1")){
            offerPromoCodeDescription.text = context.getString(R.string.copy_code_enjoy)
        } else
            offerPromoCodeDescription.text = context.getString(R.string.please_give_the_code)

        offerPromoCodeTitle.text = promoCode


        // An is_available of "false" (any letter case) hides Copy, leaving only the code and
        // Cancel. Any other value, "true" included, keeps Copy.
        if (isEnabled.equals("false", ignoreCase = true)) {
            offerPromoCodeCopyButton.visibility = View.GONE
        } else {
            offerPromoCodeCopyButton.text = context.getString(R.string.copy)
        }

        // Copying also closes the dialog.
        offerPromoCodeCopyButton.setOnClickListener {
            val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("C-Inspire Promo Code", promoCode)
            manager.setPrimaryClip(clipData)
            Toast.makeText(context, context.getString(R.string.copy_code), Toast.LENGTH_SHORT).show()
            dialog.cancel()
        }



        offerPromoCodeButton.setOnClickListener { dialog.cancel() }

        dialog.show()
        // The window background is made transparent, so only the inflated layout's own background
        // shows.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    }

    /**
     * Shows the offer description first. Continue opens showQrCodeDialog with the given QR text
     * and closes this dialog. Either cancel control closes it without showing a code.
     */
    fun showQrCodeDescriptionDialog(position: Int, qrCode: String, data: JSONObject, storeType: String, qrCodeDescription: String) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_code_description, null)
        val builder = AlertDialog.Builder(context)
        val dialog = builder.create()

        dialog.setView(dialogView)
        val continueButton = dialogView.findViewById<AppCompatButton>(R.id.continue_btn)
        val cancelButton = dialogView.findViewById<AppCompatTextView>(R.id.cancel_btn)
        val descCancelButton = dialogView.findViewById<AppCompatTextView>(R.id.desc_cancel_btn)
        val description = dialogView.findViewById<AppCompatTextView>(R.id.offerDescriptionTextView)
        val offerPromoCodeDescription = dialogView.findViewById<AppCompatTextView>(R.id.promo_code_description) // description

        if (storeType.equals("1")){
            offerPromoCodeDescription.text = context.getString(R.string.copy_code_enjoy)
        } else
            offerPromoCodeDescription.text = context.getString(R.string.please_give_the_code)

        // The movement method lets the description scroll inside its own view, and the scrollbar
        // stays visible so long text is clearly cut off.
        description.movementMethod = ScrollingMovementMethod()
        description.isScrollbarFadingEnabled = false
        description.text = qrCodeDescription

        continueButton.setOnClickListener {
            showQrCodeDialog(qrCode)
            dialog.cancel()
        }

        cancelButton.setOnClickListener { dialog.cancel() }
        descCancelButton.setOnClickListener { dialog.cancel() }
        dialog.show()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    }


    /**
     * Shows the premium offer code and, when there is one, its pin, each with its own copy
     * control. Copying does not close the dialog.
     */
    private fun showPremiumCodeDialog(offerCode: String, OfferPinCode: String) {

        val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_premium_code, null)
        val builder = AlertDialog.Builder(context)

        val dialog = builder.create()

        dialog.setView(dialogView)
        val offerPremiumCodeCopyButton = dialogView.findViewById<AppCompatButton>(R.id.copy_btn)
        val closeButton = dialogView.findViewById<ImageView>(R.id.close_button)

        val offerPremiumCodeTitle = dialogView.findViewById<AppCompatTextView>(R.id.premium_code_title) // title
        val offerPremiumCodeValue = dialogView.findViewById<AppCompatTextView>(R.id.premium_code_offer_value) // Offer Code
        val offerPremiumPinValue = dialogView.findViewById<AppCompatTextView>(R.id.offer_pin_code_value) // Offer Pin Code

        val offerPremiumPinCopyBtn = dialogView.findViewById<ImageView>(R.id.image_copy_pin_code) //get PinCode copy button
        val offerPinCodeLayout = dialogView.findViewById<LinearLayout>(R.id.pin_code_layout) // Offer Pin Code layout

        val offerPremiumPromoCodeDescription = dialogView.findViewById<AppCompatTextView>(R.id.premium_code_description) // description

        // An empty pin or the literal "null" hides the pin row. For example, a response with only
        // promo_code passes "" here.
        if (OfferPinCode.isEmpty() || OfferPinCode.equals("null")) {
            offerPinCodeLayout.visibility = View.GONE
        }

        offerPremiumCodeValue.text = offerCode
        offerPremiumPinValue.text = OfferPinCode
        offerPremiumPromoCodeDescription.text = context.getString(R.string.copy_code_enjoy)

        offerPremiumCodeCopyButton.setOnClickListener {
            copyCode(offerCode)
        }

        offerPremiumPinCopyBtn.setOnClickListener {
            copyCode(OfferPinCode)
        }

        closeButton.setOnClickListener { dialog.cancel() }
        // Back presses and outside taps cannot close this dialog. Only the close icon does.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        dialog.show()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    }

    /**
     * Puts the value on the clipboard under a fixed label. The toast names the copied value, e.g.
     * "1234" followed by the copy_code text.
     */
    private fun copyCode(codeValue: String) {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("C-Inspire Promo Code", codeValue)
        manager.setPrimaryClip(clipData)
        Toast.makeText(context, "$codeValue ${context.getString(R.string.copy_code)}", Toast.LENGTH_SHORT).show()
    }

    /**
     * The description-first dialog used by redeemOffer. Continue acts on promoCode: null means the
     * redirect flow, while a code makes this same dialog switch to its code view.
     */
    fun showPromoCodeDescriptionDialog(position: Int, promoCode: String?, data: JSONObject, isEnabled: String?, storeType: String, promoCodeDescription: String) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_code_description, null)
        val builder = AlertDialog.Builder(context)
        val dialog = builder.create()

        dialog.setView(dialogView)
        val continueButton = dialogView.findViewById<AppCompatButton>(R.id.continue_btn)
        val copyButton = dialogView.findViewById<AppCompatButton>(R.id.copy_btn)
        val cancelButton = dialogView.findViewById<AppCompatTextView>(R.id.cancel_btn)
        val descCancelButton = dialogView.findViewById<AppCompatTextView>(R.id.desc_cancel_btn)
        val description = dialogView.findViewById<AppCompatTextView>(R.id.offerDescriptionTextView)
        val promoCodeDescriptionLayout = dialogView.findViewById<LinearLayout>(R.id.promoCodeDescriptionLayout)
        val promoCodeLayout = dialogView.findViewById<LinearLayout>(R.id.promoCodeLayout)
        val offerPromoCodeTitle = dialogView.findViewById<AppCompatTextView>(R.id.promo_code_title) // title
        val offerPromoCodeDescription = dialogView.findViewById<AppCompatTextView>(R.id.promo_code_description) // description

        if (storeType.equals("1")){
            offerPromoCodeDescription.text = context.getString(R.string.copy_code_enjoy)
        } else
            offerPromoCodeDescription.text = context.getString(R.string.please_give_the_code)

        description.movementMethod = ScrollingMovementMethod()
        description.isScrollbarFadingEnabled = false
        description.text = promoCodeDescription
        continueButton.setOnClickListener {
            // Null comes from redeemOffer's redirect_url path. The dialog closes before the camera
            // or web-view step begins.
            if (promoCode == null) {
                dialog.cancel()

                try {

                    // Same choice as in redeemOffer: a method other than "1" needs camera
                    // permission and opens RedeemActivity, while "1" or no method opens the web
                    // view at redirect_url. A missing data object or redirect_url throws
                    // JSONException, which is only printed.
                    if (data.getJSONObject("data").has("redemption_method") && data.getJSONObject("data").getString("redemption_method") != "1") {

                        if (ActivityCompat.shouldShowRequestPermissionRationale(context as Activity, Manifest.permission.CAMERA)) {
                            showDeniedPermissionDialog(context)
                        } else {
                            Dexter.withContext(context)
                                    .withPermission(Manifest.permission.CAMERA)
                                    .withListener(object : PermissionListener {
                                        override fun onPermissionGranted(response: PermissionGrantedResponse) {
                                            val intent = Intent(context, RedeemActivity::class.java)
                                            (context as Activity).startActivityForResult(intent, DetailsActivitySP.REDEEM_CODE)

                                        }

                                        override fun onPermissionDenied(response: PermissionDeniedResponse) {
                                        }

                                        override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken) {
                                        }
                                    }).check()

                        }
                    } else {
                        val intent = Intent(context, WebViewRedeemActivity::class.java)
                        intent.putExtra("redeemWebViewUrl", data.getJSONObject("data").getString("redirect_url"))
                        intent.putExtra("pname", arrayListPartnerOffers[position].title)
                        context.startActivity(intent)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            } else {
                // The dialog stays open and swaps the description layout for the code layout.
                // Pressing Continue again just repeats this swap.
                promoCodeDescriptionLayout.visibility = View.GONE
                promoCodeLayout.visibility = View.VISIBLE
                offerPromoCodeTitle.text = promoCode

                // isEnabled can be null here. Kotlin's String?.equals returns false for a null
                // receiver, so a null value keeps Copy visible.
                if (isEnabled.equals("false", ignoreCase = true)) {
                    copyButton.visibility = View.GONE
                } else {
                    copyButton.text = context.getString(R.string.copy)
                }

                copyButton.setOnClickListener {
                    val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clipData = ClipData.newPlainText("C-Inspire Promo Code", promoCode)
                    manager.setPrimaryClip(clipData)
                    Toast.makeText(context, context.getString(R.string.copy_code), Toast.LENGTH_SHORT).show()
                    dialog.cancel()
                }
            }
        }

        cancelButton.setOnClickListener { dialog.cancel() }
        descCancelButton.setOnClickListener { dialog.cancel() }
        dialog.show()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    }

    /**
     * Renders the given text as a square QR bitmap in a dialog that only Cancel closes.
     */
    fun showQrCodeDialog(qrCodeString: String) {


        val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_qr_code, null)
        val builder = AlertDialog.Builder(context)

        val dialog = builder.create()

        dialog.setView(dialogView)

        val cancelButton = dialogView.findViewById<AppCompatTextView>(R.id.cancel_btn)
        val qrImage = dialogView.findViewById<ImageView>(R.id.qr_code_img)



        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = manager.defaultDisplay
        val point = Point()
        display.getSize(point)

        var width = point.x
        var height = point.y
        // The QR side is three quarters of the shorter screen side. On a 1080 × 2340 display that
        // is 1080 * 3 / 4 = 810 px. Integer division truncates, so 1081 also gives 810.
        var smallerDimension = if (width < height) width else height
        smallerDimension = smallerDimension * 3 / 4

        // The encoder and its bitmap are stored in the adapter fields, replacing any left from an
        // earlier QR dialog.
        qrgEncoder = QRGEncoder(qrCodeString, null,
                "TEXT_TYPE", smallerDimension)
        // If encoding fails, the error is logged and the dialog still opens with an empty image.
        try {
            bitmap = qrgEncoder.bitmap
            qrImage.setImageBitmap(bitmap)
        } catch (e: Exception) {

            Log.e("Tag", e.toString())
        }


        cancelButton.setOnClickListener { dialog.cancel() }


        dialog.show()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    }

    /**
     * Uses the description layout but opens straight on the code view. The description text is set
     * while its layout stays hidden, and no Continue listener is attached.
     */
    fun showPromoCodeDialogDirect(promoCode: String, isEnabled: String, storeType: String, promoCodeDescription: String) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_code_description, null)
        val builder = AlertDialog.Builder(context)
        val dialog = builder.create()

        dialog.setView(dialogView)
        val copyButton = dialogView.findViewById<AppCompatButton>(R.id.copy_btn)
        val cancelButton = dialogView.findViewById<AppCompatTextView>(R.id.cancel_btn)
        val descCancelButton = dialogView.findViewById<AppCompatTextView>(R.id.desc_cancel_btn)
        val description = dialogView.findViewById<AppCompatTextView>(R.id.offerDescriptionTextView)
        val promoCodeDescriptionLayout = dialogView.findViewById<LinearLayout>(R.id.promoCodeDescriptionLayout)
        val promoCodeLayout = dialogView.findViewById<LinearLayout>(R.id.promoCodeLayout)
        val offerPromoCodeTitle = dialogView.findViewById<AppCompatTextView>(R.id.promo_code_title)

        val offerPromoCodeDescription = dialogView.findViewById<AppCompatTextView>(R.id.promo_code_description) // description

        if (storeType.equals("1")){
            offerPromoCodeDescription.text = context.getString(R.string.copy_code_enjoy)
        } else
            offerPromoCodeDescription.text = context.getString(R.string.please_give_the_code)

        description.movementMethod = ScrollingMovementMethod()
        description.isScrollbarFadingEnabled = false
        description.text = promoCodeDescription

        promoCodeDescriptionLayout.visibility = View.GONE
        promoCodeLayout.visibility = View.VISIBLE
        offerPromoCodeTitle.text = promoCode


        // Same is_available rule as showPromoCodeDialog. Here isEnabled is non-null.
        if (isEnabled.equals("false", ignoreCase = true)) {
            copyButton.visibility = View.GONE
        } else {
            copyButton.text = context.getString(R.string.copy)
        }

        copyButton.setOnClickListener {
            val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("C-Inspire Promo Code", promoCode)
            manager.setPrimaryClip(clipData)
            Toast.makeText(context, context.getString(R.string.copy_code), Toast.LENGTH_SHORT).show()
            dialog.cancel()
        }



        cancelButton.setOnClickListener { dialog.cancel() }
        descCancelButton.setOnClickListener { dialog.cancel() }
        dialog.show()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    }


    /**
     * Yes opens this app's system details screen, reached through a package: URI built from the
     * activity's package name. No only closes the dialog.
     */
    private fun showDeniedPermissionDialog(activity: Activity) {

        val builder = AlertDialog.Builder(activity, R.style.MyDialogTheme)
        builder.setMessage(activity.getString(R.string.deny_location_permission_msg))

        builder.setPositiveButton(activity.getString(R.string.yes)) { dialog, which ->
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", activity.packageName, null)
            intent.data = uri
            activity.startActivity(intent)
            dialog.dismiss()
        }
        builder.setNegativeButton(activity.getString(R.string.no)) { dialog, which -> dialog.dismiss() }

        val alertDialog = builder.create()
        alertDialog.show()
    }


    // allows clicks events to be caught
    internal fun setClickListener(itemClickListener: ItemClickListener) {
        // Only one listener is held. A new call replaces the previous one.
        this.mClickListener = itemClickListener
    }

    /**
     * Receives the clicked view and the holder's adapter position at the moment of the click.
     */
    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Each position gets its own view type, so RecyclerView reuses a holder only for the same
     * position. The alpha and visibility that onBindViewHolder sets, and never resets, therefore
     * stay with their own row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
