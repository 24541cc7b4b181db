/*
 * Shows partners near the device on a map, with a category filter strip and a bottom-sheet list of
 * the same partners. onCreate wires the views and checks location permission; once Play Services
 * confirms the location settings, the first fused-location fix sets the search coordinates,
 * centres the camera and calls getPartnersList (onMapReady does that for a fix that came before
 * the map). onMapReady stores the map and then loads categories, and picking a category resets
 * paging and fetches again. Each partner response is parsed into the shared partners list, drawn
 * as pins and placed in a bottom sheet dialog. Tapping a pin highlights it and moves the matching
 * partner to the top of that list.
 */
package com.dratelin.successpartner.activites

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.os.Bundle
import android.preference.PreferenceManager
import android.telephony.TelephonyManager
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.dratelin.successpartner.R
import com.dratelin.successpartner.Utility.ClsGlobal
import com.dratelin.successpartner.adapter.BottomListAdapter
import com.dratelin.successpartner.adapter.NearSPAdapter
import com.dratelin.successpartner.application.AppController
import com.dratelin.successpartner.data.prefs.Prefs
import com.dratelin.successpartner.data.prefs.PrefsImpl
import com.dratelin.successpartner.models.Category
import com.dratelin.successpartner.models.Partner
import com.dratelin.successpartner.models.SubCategory
import com.dratelin.successpartner.networking.connectivity.Connection
import com.dratelin.successpartner.util.BottomSheetListView
import com.dratelin.successpartner.util.isLocationPermissionEnabled
import com.dratelin.successpartner.util.requestLocationPermissionsActivity
import com.dratelin.successpartner.util.SessionManager
import com.dratelin.successpartner.views.CategoryFilterView
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetDialog

import org.json.JSONObject

import java.util.Locale

/**
 * Map, filter and list all read the same mutable fields (coordinates, filters, page, partners), so
 * each fetch uses whatever values were set last, whether by a location fix, a picked location or a
 * filter selection.
 */
class NearByMapActivity: NewBaseActivity(), OnMapReadyCallback,
    LocationListener {
    private lateinit var dialog: BottomSheetDialog
    private lateinit var locationRequest : LocationRequest
    private var googleApiClient: GoogleApiClient? = null
    private lateinit var mMap: GoogleMap
    /**
     * Search coordinates sent with every partner request. They stay 0.0 until a location fix or a
     * picked location arrives.
     */
    private var currentSelectedLat:Double = 0.00
    private var currentSelectedLong:Double = 0.00
    private lateinit var recyclerViewListPartners: RecyclerView
    private lateinit var auth: SessionManager
    private lateinit var countryCode: SessionManager
    /**
     * The single marker currently drawn with the selected icon. It is null until the first pin
     * tap, and again once a fetch clears the map.
     */
    private var selectedMarker: Marker? = null

    var successPartnersAdapter: NearSPAdapter? = null
    lateinit var close: AppCompatImageView
    /**
     * Accumulates parsed partners. It is replaced when page 1 is fetched, appended to otherwise,
     * and cleared in place by reset().
     */
    lateinit var partners: ArrayList<Partner>
    private lateinit var gridMainParents: GridLayoutManager
    lateinit var prefs: Lazy<Prefs>
    /**
     * Sent as the p query parameter. reset() sets it back to 1, and every call in this class
     * passes page back into getPartnersList.
     */
    var page = 1
    var limit = 50
    /**
     * catId is sent as category_id and textSearch as term. An empty string sends the parameter
     * with no value.
     */
    private var catId = ""
    private var textSearch = ""
    private var subCatId = ""
    lateinit var prefsValue: Prefs
    /**
     * Either "ara" or "eng". It decides which localized JSON fields are read for category titles
     * and for partner names and descriptions.
     */
    lateinit var lang: String
    var categoryFilterViewMainCat: CategoryFilterView? = null
    /**
     * These three lists run in parallel and are passed together to the filter view. Index 0 is
     * "All" with an empty image and id, and index i+1 belongs to the i-th parsed category.
     */
    lateinit var arrayListCatTitle: ArrayList<String>
    lateinit var arrayListCatImgUrl: ArrayList<String>
    lateinit var arrayListCategories: ArrayList<Category>
    lateinit var arrayListCatIds: ArrayList<String>
    lateinit var arrayListSubCategories: ArrayList<SubCategory>
  /**
   * Handle that opens the partner bottom sheet. It is hidden whenever a partner response has no
   * data or fails to parse.
   */
  private lateinit var bottom_sheet_list : LinearLayoutCompat

    companion object {
        /**
         * Serves both as the result code for a picked location in onActivityResult and as the
         * permission request code checked in onRequestPermissionsResult.
         */
        private var MAP_REQUEST_CODE = 1111
        /**
         * Request code for the system dialog that turns device location on. Its answer is handled
         * in onActivityResult.
         */
        const val REQUEST_LOCATION = 199
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_near_by_map)



        ButterKnife.bind(this)
        // Wraps the default shared preferences. It is forced straight away because the language is
        // needed before any request is built.
        prefs = lazy {
            PrefsImpl(
                PreferenceManager
                    .getDefaultSharedPreferences(this)
            )
        }
        prefsValue = prefs.value
        // Any stored language other than "ar" falls back to the English field set.
        if (prefsValue.language.equals("ar")) {
            lang = "ara"
        } else {
            lang = "eng"
        }

        close = findViewById(R.id.flag_exit_toolbar)
        close.setOnClickListener { finish() }


        // The map loads asynchronously. mMap is assigned only in onMapReady, and every method that
        // draws markers depends on that.
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)

        bottom_sheet_list = findViewById(R.id.bottom_sheet_list)
        // Returning true consumes every touch, so the sheet opens when the finger lifts. Because
        // the touch is consumed, the click listener below is not triggered by touch input.
        bottom_sheet_list.setOnTouchListener{    v: View, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_UP) {
                showBottomSheet()
            }
            true
        }

        countryCode = SessionManager(this, "CCODE")


        bottom_sheet_list.setOnClickListener {

            showBottomSheet()
        }


        auth = SessionManager(this, "Auth")
        partners = ArrayList()
        gridMainParents = GridLayoutManager(this,  1)
        // Starts the location flow before the map may be ready. The fix uses mMap, both to move
        // the camera and to fetch partners, so a fix that comes first waits for onMapReady.
        checkLocation()

    }

    /**
     * With permission already granted, it goes straight to the settings check. Otherwise it asks
     * for permission, and onRequestPermissionsResult calls back here when a MAP_REQUEST_CODE
     * request is granted.
     */
    private fun checkLocation(){
        if(this.isLocationPermissionEnabled())
            enableLocation()
        else
            this.requestLocationPermissionsActivity()
    }

    /**
     * Only the first fix is used. Updates are removed at once, so later movement never refetches,
     * and the first page is loaded with the current filters.
     */
    override fun onLocationChanged(location: Location) {
        LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this)
        currentSelectedLat = location.latitude
        currentSelectedLong = location.longitude

        // Before the map is ready, onMapReady shows this fix.
        if (!::mMap.isInitialized) return
        moveToMyCurrentLocation(currentSelectedLat, currentSelectedLong)
        getPartnersList(page, limit, textSearch, catId, subCatId)
    }

    /**
     * A screen closed before the first fix stops its location updates and its client here.
     */
    override fun onDestroy() {
        if (googleApiClient != null) {
            if (googleApiClient!!.isConnected) LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this)
            googleApiClient!!.disconnect()
        }
        super.onDestroy()
    }


    /**
     * Rasterizes a vector drawable at its intrinsic size, because map markers take bitmap
     * descriptors. It is called for every marker, so each marker gets a freshly drawn bitmap.
     */
    private fun BitmapFromVector(context: Context, vectorResId: Int): BitmapDescriptor? {
        // below line is use to generate a drawable.
        val vectorDrawable = ContextCompat.getDrawable(
            context, vectorResId
        )

        // below line is use to set bounds to our vector drawable.
        vectorDrawable!!.setBounds(
            0,
            0,
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight
        )

        // below line is use to create a bitmap for our
        // drawable which we have added.
        val bitmap = Bitmap.createBitmap(
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )

        // below line is use to add bitmap in our canvas.
        val canvas = Canvas(bitmap)

        // below line is use to draw our
        // vector drawable in canvas.
        vectorDrawable.draw(canvas)

        // after generating our bitmap we are returning our bitmap.
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

/**
 * The null check makes the client setup and settings check run once per activity instance. The
 * check asks whether the device settings can satisfy a high-accuracy request before any updates
 * are requested.
 */
@SuppressLint("CheckResult")
private fun enableLocation() {
        if (googleApiClient == null) {
            googleApiClient = GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(object : GoogleApiClient.ConnectionCallbacks {
                    override fun onConnected(bundle: Bundle?) {}
                    override fun onConnectionSuspended(i: Int) {
                        // Reconnects after a suspension so that later update requests have a live
                        // client.
                        googleApiClient!!.connect()
                    }
                })
                .addOnConnectionFailedListener { connectionResult ->
                    Log.d(
                        "Location error",
                        "Location error " + connectionResult.errorCode
                    )
                }.build()
            googleApiClient!!.connect()

            locationRequest = LocationRequest.create()
            locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            // Updates are requested every 30 s and at most every 5 s. onLocationChanged stops them
            // after the first delivery, so in practice only one fix is consumed.
            locationRequest.interval = (30 * 1000).toLong()
            locationRequest.fastestInterval = (5 * 1000).toLong()
            val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
            builder.setAlwaysShow(true)

            val result: PendingResult<LocationSettingsResult> =
                LocationServices.SettingsApi.checkLocationSettings(
                    googleApiClient, builder.build()
                )
            result.setResultCallback { result ->
                val status: Status = result.status
                when (status.statusCode) {
                    // Settings are satisfied. If neither fine nor coarse permission is held, the
                    // activity closes instead of requesting updates.
                    LocationSettingsStatusCodes.SUCCESS -> {
                        if (ActivityCompat.checkSelfPermission(
                                this,
                                Manifest.permission.ACCESS_FINE_LOCATION
                            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                                this, Manifest.permission.ACCESS_COARSE_LOCATION
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            finish()
                            return@setResultCallback
                        }
                        LocationServices.FusedLocationApi.requestLocationUpdates(
                            googleApiClient,
                            locationRequest,
                            this
                        )
                    }
                    // Location is off or insufficient. The system dialog is shown, and a positive
                    // answer starts updates from onActivityResult. Any other status code leaves
                    // the screen without a fix and without a partner fetch.
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                        try {
                            startIntentSenderForResult(
                                status.resolution!!.intentSender,
                                REQUEST_LOCATION,
                                null,
                                0,
                                0,
                                0,
                                null
                            )
                        } catch (e: IntentSender.SendIntentException) {
                        }
                }
            }
        }
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_map, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.clear()
        menuInflater.inflate(R.menu.menu_map, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Returns true for every item, so all selections count as handled. NEW_TASK with CLEAR_TOP
     * reuses an existing instance of the list screen and drops anything above it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.switch_to_list) {
            startActivity(Intent(this, LocationsPartnerActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
            overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
        }

        return true
    }

    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
        super.onBackPressed()
    }

    /**
     * Runs only when online. Otherwise nothing is requested, and the filter strip is never given
     * an adapter.
     */
    private fun getCategories() {
        Connection(this)
        if (Connection.isOnline()) {
            val stringRequest: StringRequest = object : StringRequest(Request.Method.GET,
                "https://api.example//Categories/categories?access_token=YOUR_ACCESS_TOKEN", Response.Listener { response ->

                    arrayListCategories = ArrayList()
                    arrayListCatTitle = ArrayList()
                    arrayListCatImgUrl = ArrayList()
                    arrayListCatIds = ArrayList()


                    arrayListCatTitle.add(getString(R.string.all))
                    arrayListCatImgUrl.add("")
                    arrayListCatIds.add("")

                    try {
                        val jsonObject1 = JSONObject(response)
                        val jsonArray = jsonObject1.getJSONArray("data")
                        for (i in 0 until jsonArray.length()) {
                            val categoryDD = Category()
                            val jsonObject = jsonArray.getJSONObject(i)
                            // Entries with a null id are skipped entirely, so they add nothing to
                            // any of the parallel lists.
                            if (jsonObject.isNull("id")) {

                            } else {
                                categoryDD.id = jsonObject.getString("id")


                                // The localized title is always stored in title_eng. org.json
                                // returns the literal text "null" for JSON null, and that text is
                                // turned into an empty string.
                                if (lang.equals("ara", ignoreCase = true)) {
                                    if (jsonObject.getString("title_ara")
                                            .equals("null", ignoreCase = true)
                                    ) {
                                        categoryDD.title_eng = ""
                                    } else {
                                        categoryDD.title_eng = jsonObject.getString("title_ara")
                                    }
                                } else {
                                    if (jsonObject.getString("title_eng")
                                            .equals("null", ignoreCase = true)
                                    ) {
                                        categoryDD.title_eng = ""
                                    } else {
                                        categoryDD.title_eng = jsonObject.getString("title_eng")
                                    }
                                }
                                if (jsonObject.getString("parent_id")
                                        .equals("null", ignoreCase = true)
                                ) {
                                    categoryDD.parent_id = ""
                                } else {
                                    categoryDD.parent_id = jsonObject.getString("parent_id")
                                }

                                if (jsonObject.getString("vendor_id")
                                        .equals("null", ignoreCase = true)
                                ) {
                                    categoryDD.vendor_id = ""
                                } else {
                                    categoryDD.vendor_id = jsonObject.getString("vendor_id")
                                }
                                categoryDD.vendor_identifier =
                                    jsonObject.getString("vendor_identifier")
                                categoryDD.img_url = jsonObject.getString("img_url")
                                arrayListCatTitle.add(categoryDD.title_eng)
                                arrayListCatImgUrl.add(categoryDD.img_url)
                                // The filter key is vendor_identifier, not id. This is the value
                                // that becomes catId and is sent as category_id.
                                arrayListCatIds.add(categoryDD.vendor_identifier)

                                arrayListCategories.add(categoryDD)
                            }
                        }


                       // Reached only after the whole array parses. A missing key throws, and the
                       // catch skips both showing the strip and setting its adapter.
                       categoryFilterViewMainCat!!.visibility = View.VISIBLE

                        setTheAdapter()

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, Response.ErrorListener {

            }) {
                // The session token and network are read from the "Auth" session on every request,
                // so a changed session takes effect on the next call.
                override fun getHeaders(): Map<String, String> {
                    val headers: MutableMap<String, String> = HashMap()
                    headers["Authtoken"] = auth.getSessionByKey("auth")
                    headers["App-Type"] = "inspire"
                    headers["Network"] =
                        auth.getSessionByKey("userNetwork")

                    return headers
                }
            }

            AppController.getInstance().addToRequestQueue(stringRequest)
        }
    }

    /**
     * Fills the strip from the parallel lists and preselects "All". Every later selection clears
     * the search text and fetches page 1 again.
     */
    private fun setTheAdapter() {

        categoryFilterViewMainCat!!.setAdapter(arrayListCatTitle,arrayListCatImgUrl,arrayListCatIds)

        categoryFilterViewMainCat!!.setSelectedFilter(getString(R.string.all))

        categoryFilterViewMainCat!!.setOnFilterSelectedListener { id ->
            reset()
            if (categoryFilterViewMainCat!!.getSelectedFilterKey().equals(catId)) {
                catId = ""
                subCatId = ""

                categoryFilterViewMainCat!!.setSelectedFilter("")
            } else {
                catId = id
                subCatId = ""
            }


            textSearch = ""
            getPartnersList(page, limit, textSearch, catId, subCatId)
        }
    }




    /**
     * Requires mMap, because all markers are cleared before anything else. Page 1 starts a new
     * partners list, and later pages append to it. The response either rebuilds markers and the
     * sheet through setTheAdapter(partners), or clears the map and hides the handle.
     */
    @SuppressLint("LongLogTag")
    fun getPartnersList(noOfPages:Int,limit:Int,textSearch:String,catId:String,subCatId:String){

        mMap.clear()
        selectedMarker = null

        page = noOfPages
        if (noOfPages > limit) {
            Toast.makeText(
                this,
                this.resources.getString(R.string.these_all_data),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (noOfPages == 1) {
            partners = ArrayList()
        }
        // An answer to an older page-1 request (a newer one replaced the list) is dropped.
        val list = partners



        var url = "https://api.example//InspirePartners/partners?access_token=YOUR_ACCESS_TOKEN&lat=" + (currentSelectedLat) + "&long=" + (currentSelectedLong) + "&term=" + textSearch+ "&category_id=" + catId + "&is_premium=" + prefsValue.isPremium + "&p=" + page
        var urlNew = "https://api.example//InspirePartners/partners?access_token=YOUR_ACCESS_TOKEN&coordinates[lat]=" + (currentSelectedLat) + "&coordinates[long]=" + (currentSelectedLong) + "&term=" + textSearch+ "&category_id=" + catId+ "&is_premium=" + prefsValue.isPremium  + "&p=" + page
        System.out.println(url)
        Connection(this)
        if (Connection.isOnline()) {
            val stringRequest: StringRequest = object : StringRequest(Request.Method.GET,
                urlNew, Response.Listener { response ->
                    if (list !== partners) return@Listener
                    try {
                        val jsonObject = JSONObject(response)
                        if (!jsonObject.isNull("data")) {
                            val jsonArray = jsonObject.getJSONArray("data")
                            for (i in 0 until jsonArray.length()) {
                                val partnerDD = Partner()
                                val jsonObject1 = jsonArray.getJSONObject(i)

                                partnerDD.id = jsonObject1.getString("id")


                                // The localized name and description are stored in name_eng and
                                // description whatever the language. Literal "null" text becomes
                                // an empty string, as in getCategories.
                                if (lang.equals("ara", ignoreCase = true)) {
                                    if (jsonObject1.getString("name_ara").equals("null", ignoreCase = true)) {
                                        partnerDD.name_eng = ""
                                    } else {
                                        partnerDD.name_eng = jsonObject1.getString("name_ara")
                                    }
                                } else {
                                    if (jsonObject1.getString("name_eng").equals("null", ignoreCase = true)) {
                                        partnerDD.name_eng = ""
                                    } else {
                                        partnerDD.name_eng = jsonObject1.getString("name_eng")
                                    }
                                }

                                if (lang.equals("ara",ignoreCase = true)) {
                                    if (jsonObject1.getString("description_ar").equals("null", ignoreCase = true)) {
                                        partnerDD.description = ""
                                    } else {
                                        partnerDD.description = jsonObject1.getString("description_ar")
                                    }
                                } else {
                                    if (jsonObject1.getString("description_en").equals("null", ignoreCase = true)) {
                                        partnerDD.description = ""
                                    } else {
                                        partnerDD.description = jsonObject1.getString("description_en")
                                    }
                                }


                                if (jsonObject1.getString("image_thumb").equals("null", ignoreCase = true)) {
                                    partnerDD.cover_img_url = ""
                                } else {
                                    partnerDD.cover_img_url = jsonObject1.getString("image_thumb")
                                }
                                partnerDD.vendor = jsonObject1.getString("vendor")
                                partnerDD.store_type = jsonObject1.getString("store_type")
                                partnerDD.enabled = jsonObject1.getString("enabled")
                                partnerDD.score_level = jsonObject1.getString("score_level")
                                partnerDD.is_favorite = jsonObject1.getString("is_favorite")
                                // Coordinates are kept as strings and converted to numbers only
                                // when markers are drawn. A value that cannot be parsed skips that
                                // marker but keeps the partner in the list.
                                partnerDD.latt = jsonObject1.getString("lat")
                                partnerDD.longt = jsonObject1.getString("long")
                                partnerDD.fullName = jsonObject1.getString("name")
                                partnerDD.vendorRefrence =
                                    jsonObject1.getString("vendor_reference")
                                partners.add(partnerDD)
                            }
                            // Receives the shared field itself, not a copy, so reordering on a
                            // marker tap changes partners directly.
                            setTheAdapter(partners)
                        } else {
                            // A response without "data" shows an empty map and hides the sheet
                            // handle.
                            mMap.clear()
                            bottom_sheet_list.visibility = View.INVISIBLE

                        }
                    } catch (e: java.lang.Exception) {
                        mMap.clear()

                        bottom_sheet_list.visibility = View.INVISIBLE
                    }
                }, Response.ErrorListener { error ->
                    try {
                        System.out.print("Volly Error" + error.toString())
                    } catch (e: Exception) {
                    }
                }) {
                override fun getHeaders(): Map<String, String> {
                    val headers: MutableMap<String, String> = HashMap()

                    headers["Authtoken"] = auth.getSessionByKey("auth")
                    headers["App-Type"] = "inspire"
                    headers["Network"] = auth.getSessionByKey("userNetwork")
                    // Uses the mobile network's country as an uppercase ISO code, for example "us"
                    // becomes "US".
                    headers["Country-Code"] =
                        (getSystemService(TELEPHONY_SERVICE) as TelephonyManager).networkCountryIso.uppercase(Locale.getDefault())
                    return headers
                }
            }

            // A 10 s timeout with 0 retries means each fetch is tried exactly once.
            stringRequest.setRetryPolicy(
                DefaultRetryPolicy(
                    10000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
            )
            AppController.getInstance().addToRequestQueue(stringRequest)
        }
    }

    /**
     * Builds a new dialog on every call and replaces the previous one. The list shows a copy with
     * duplicates by id removed, while the markers are drawn from the full list.
     */
    private fun setTheAdapter(partners:ArrayList<Partner>){

        dialog = BottomSheetDialog(this)
        dialog.setContentView(R.layout.bottom_sheet_view)


        val listView =
            dialog.findViewById<BottomSheetListView>(R.id.list_nearby_partner)

        listView!!.adapter = BottomListAdapter(this,clearListFromDuplicateIds(partners));
        listView.choiceMode = ListView.CHOICE_MODE_SINGLE;
        for (i in partners.indices) {
            try {
                val partnerlatLng = LatLng(partners[i].latt.toDouble(), partners[i].longt.toDouble())
                // The marker title is the localized name. The click handler relies on it to find
                // the matching partner again.
                mMap.addMarker(MarkerOptions().position(partnerlatLng).title(partners[i].name_eng).icon(BitmapFromVector(
                    applicationContext, R.drawable.ic_custom_pin)))
            } catch (ex: NumberFormatException) {
                ex.printStackTrace()
            }
        }

        mMap.setOnMarkerClickListener(object : GoogleMap.OnMarkerClickListener {
            // Highlights the tapped pin first, then moves the first partner whose name contains or
            // equals the title to the front. For example, tapping C in [A, B, C] gives [C, A, B].
            // Returning false keeps the map's default behaviour of centring on the marker and
            // showing its info window.
            override fun onMarkerClick(marker: Marker): Boolean {
                handleClickedMarker(marker)
                val title = marker.title
                for (i in partners.indices) {
                    if (partners[i].name_eng.contains(title!!) || partners[i].name_eng.equals(
                            title,
                            ignoreCase = true
                        )
                    ) {
                        val tappedPartner = partners.removeAt(i)
                        partners.add(0, tappedPartner)
                        break
                    }
                }
                // A fresh adapter is built from the reordered list so the tapped partner appears
                // first.
                val reorderedAdapter = BottomListAdapter(this@NearByMapActivity, clearListFromDuplicateIds(partners))
                reorderedAdapter.notifyDataSetChanged()
                listView.adapter = reorderedAdapter
                return false
            }
        })

        // The handle becomes visible only once a dialog exists for showBottomSheet to open.
        bottom_sheet_list.visibility = View.VISIBLE

    }

    /**
     * Tapping the already selected marker does nothing. Otherwise the previous selection is
     * redrawn as a normal pin, and the tapped marker is replaced by a copy with the selected icon.
     * After this, the Marker passed in is no longer on the map, and selectedMarker points to the
     * new copy.
     */
    private fun handleClickedMarker(marker: Marker) {
        if (selectedMarker == null || selectedMarker!!.getId() != marker.id) {
            if (selectedMarker != null) {
                mMap.addMarker(
                    MarkerOptions()
                        .position(selectedMarker!!.getPosition())
                        .title(selectedMarker!!.getTitle())
                        .icon(
                            BitmapFromVector(
                                applicationContext,
                                R.drawable.ic_custom_pin
                            )
                        )
                )
                selectedMarker!!.remove()
            }
            selectedMarker = mMap.addMarker(
                MarkerOptions()
                    .position(marker.getPosition())
                    .title(marker.getTitle())
                    .icon(
                        BitmapFromVector(
                            applicationContext,
                            R.drawable.ic_selected_marker
                        )
                    )
            )
            if (selectedMarker != null) {
                selectedMarker!!.showInfoWindow()
            }
            marker.remove()
        }
    }


    /**
     * Turns on the blue location dot, which needs the permission confirmed earlier, and jumps the
     * camera to zoom 10 without animation.
     */
    private fun moveToMyCurrentLocation(targetLat: Double, targetLong: Double) {
        mMap.isMyLocationEnabled = true
        val update =
            CameraUpdateFactory.newLatLngZoom(LatLng(targetLat, targetLong), 10.0f)

        mMap.moveCamera(update)

    }


    /**
     * A picked location arrives under MAP_REQUEST_CODE as the "currentLatLng" extra. reset() runs
     * before the fetch, so the search restarts at page 1 with the category cleared.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == MAP_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            val latLng = data!!.getParcelableExtra<LatLng>("currentLatLng")

            currentSelectedLat = latLng!!.latitude
            currentSelectedLong = latLng.longitude

            reset()
            getPartnersList(page,limit,textSearch,catId,subCatId)
        }


        // The user turned location on from the settings dialog. Updates start here because
        // enableLocation will not run its setup a second time. If permission is missing, it
        // returns without a fetch.
        if (requestCode == REQUEST_LOCATION && resultCode == Activity.RESULT_OK) {
            reset()

            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                    this, Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {

                return
            }
            LocationServices.FusedLocationApi.requestLocationUpdates(
                googleApiClient,
                locationRequest,
                this
            )

        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Removes duplicates by id. LinkedHashMap keeps the first-seen position, but a
     * later duplicate's value replaces the earlier one. For example, [A(id 1), B(2), A'(1)]
     * becomes [A'(1), B(2)].
     */
    private fun clearListFromDuplicateIds(list: ArrayList<Partner>): ArrayList<Partner> {
        val partnersById: MutableMap<String, Partner> =
            LinkedHashMap()
        for (i in list.indices) {
            partnersById[list[i].id] = list[i]
        }
        return  ArrayList(partnersById.values)
    }

    /**
     * Clears partners in place, which does not affect the list already shown in the dialog because
     * its adapter holds a deduplicated copy. textSearch is left unchanged.
     */
    private fun reset(){
        partners.clear()
        page = 1
        subCatId = ""
        catId = ""
    }

    fun goLastParent() {

        recyclerViewListPartners.postDelayed(object : Runnable {
            override fun run() {
                recyclerViewListPartners.scrollToPosition(recyclerViewListPartners.adapter!!.itemCount - 2)
                gridMainParents.scrollToPosition(recyclerViewListPartners.adapter!!.itemCount - 2)

            }
        }, 10)


    }

    /**
     * The dialog exists only after setTheAdapter(partners) has run at least once. Cancelling the
     * sheet, by back press or an outside tap, fetches again with the current page and filters.
     */
    private fun showBottomSheet() {
        dialog.show()
        dialog.setOnCancelListener(object : DialogInterface.OnCancelListener {
            @SuppressLint("LongLogTag")
            override fun onCancel(dialog: DialogInterface) {
                getPartnersList(page,limit,textSearch,catId,subCatId)
            }
        })

    }


    /**
     * Categories are requested only after the map is ready, so a category selection always finds
     * mMap assigned.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        getCategories()
        // A fix that came before the map (the coordinates are no longer 0.0) is shown now.
        if (currentSelectedLat != 0.0 || currentSelectedLong != 0.0) {
            moveToMyCurrentLocation(currentSelectedLat, currentSelectedLong)
            getPartnersList(page, limit, textSearch, catId, subCatId)
        }
    }



    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only a granted MAP_REQUEST_CODE request restarts the location flow. A denial leaves the
        // screen without a location fix.
        if (requestCode ==MAP_REQUEST_CODE && grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            checkLocation()
        }
    }

    private fun startZoneService(){

        ClsGlobal.ScheduleWorker(
            ClsGlobal.packageName + ".Location.1Hour",15);



    }



}
