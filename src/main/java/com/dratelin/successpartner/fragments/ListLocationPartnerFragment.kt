/*
 * Shows a paged list of partner locations around the device's or a map-picked position, filtered
 * by category and subcategory. Views are bound by ButterKnife in onCreateView, and then the first
 * location fix, the category list and the first page of partners are requested in parallel through
 * the app's Volley queue. Filter taps, pull-to-refresh, scrolling to the bottom and map or
 * settings results all update the shared page, catId, subCatId and coordinate fields, then call
 * getPartnersList again. Each response is parsed into the shared partners list and pushed to the
 * adapter.
 */
package com.dratelin.successpartner.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.ButterKnife

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.dratelin.successpartner.R
import com.dratelin.successpartner.activites.NearByMapActivity
import com.dratelin.successpartner.activites.SearchActivity
import com.dratelin.successpartner.adapter.SliderAdapterExample
import com.dratelin.successpartner.adapter.SliderItem
import com.dratelin.successpartner.adapter.SuccessListLocationPartnersAdapter
import com.dratelin.successpartner.application.AppController
import com.dratelin.successpartner.data.prefs.Prefs
import com.dratelin.successpartner.data.prefs.PrefsImpl
import com.dratelin.successpartner.models.Category
import com.dratelin.successpartner.models.Partner
import com.dratelin.successpartner.models.SubCategory
import com.dratelin.successpartner.networking.connectivity.Connection
import com.dratelin.successpartner.util.LOCATION_PERMISSION_REQUEST_CODE
import com.dratelin.successpartner.util.isLocationPermissionEnabled
import com.dratelin.successpartner.util.requestLocationPermissionsFragment
import com.dratelin.successpartner.util.SessionManager
import com.dratelin.successpartner.views.CategoryFilterView
import com.dratelin.successpartner.views.ErrorView
import com.dratelin.successpartner.views.SubCategoryFilterView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.model.LatLng
import com.smarteist.autoimageslider.SliderView

import org.json.JSONObject

class ListLocationPartnerFragment : Fragment(), LocationListener {
    /**
     * Starts at 0.0, so the first fetch in onCreateView sends 0.0 coordinates. A location fix or a
     * map pick replaces it, and it is also handed to the map screen as an extra.
     */
    private var currentSelectedLat: Double = 0.toDouble()
    private var currentSelectedLong: Double = 0.toDouble()
    /**
     * Stays null until enableLocation runs. The null check there means the client is built and
     * connected only once per fragment instance.
     */
    private var googleApiClient: GoogleApiClient? = null
    /**
     * Assigned in enableLocation before any settings dialog is started, so it is initialized by
     * the time onActivityResult reuses it for REQUEST_LOCATION.
     */
    private lateinit var locationRequest: LocationRequest
    lateinit var sliderItems: ArrayList<SliderItem>
    var sliderView: SliderView? = null
    lateinit var menuItemSearch: MenuItem
    lateinit var menuItemMap: MenuItem
    /**
     * The three string lists below are kept index-aligned: entry i of the titles, image URLs and
     * ids all describe the same filter chip. Index 0 is the "All" entry.
     */
    lateinit var arrayListCategories: ArrayList<Category>
    lateinit var arrayListCatTitle: ArrayList<String>
    lateinit var arrayListCatImgUrl: ArrayList<String>
    lateinit var arrayListCatIds: ArrayList<String>
    lateinit var arrayListSubCategories: ArrayList<SubCategory>
    lateinit var successListLocationsPartnerFragment: View
    lateinit var auth: SessionManager
    var categoryFilterViewMainCat: CategoryFilterView? = null
    var subCategoryFilterViewSubCat: SubCategoryFilterView? = null
    var recyclerViewListPartners: RecyclerView? = null
    var progressBar: ProgressBar? = null
    var errorView: ErrorView? = null
    var textViewNoDataFound: TextView? = null
    private lateinit var successListLocationPartnersAdapter: SuccessListLocationPartnersAdapter
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    lateinit var gridMainParents: GridLayoutManager
    lateinit var grid: GridLayoutManager
    /**
     * Accumulates every loaded page. getPartnersList replaces it with a fresh list only when asked
     * for page 1, so scroll loads append to it.
     */
    lateinit var partners: ArrayList<Partner>
    lateinit var adsA: ArrayList<Partner>
    private var textSearch: String? = ""
    /**
     * Holds the vendor_identifier of the chosen category, or "" when none is chosen. reset and a
     * repeat tap on the same chip both set it back to "".
     */
    private var catId = ""
    private var subCatId = ""
    /**
     * The page sent in the request URL. The scroll listener increments it, while reset, the filter
     * taps, a location fix and onDestroy put it back to 1.
     */
    var page = 1
    var limit = 20
    private lateinit var prefsValue: Prefs

    /**
     * setHasOptionsMenu is called before super so the menu callbacks below take part in this
     * fragment's menu.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    /**
     * The order of steps matters. bind must run first because declare, initListeners and
     * setupAdapter dereference the bound views with !!. declare creates partners before
     * setupAdapter hands it to the adapter, and gridMainParents must exist before setupAdapter
     * installs it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        successListLocationsPartnerFragment = inflater.inflate(R.layout.fragment_list_locations_partner, container, false)

        ButterKnife.bind(this, successListLocationsPartnerFragment)
        prefsValue = PrefsImpl(PreferenceManager.getDefaultSharedPreferences(activity))

        AppController.getInstance().trackScreenView("Success Partner Fragment")

        auth = SessionManager(activity!!, "Auth")

        declare()

        initListeners()

        grid = GridLayoutManager(requireContext(), 1)

        gridMainParents = GridLayoutManager(requireContext(), 1)

        setupAdapter()
        // The location fix, the categories and the first page are requested without waiting on
        // each other. The first page therefore goes out with the 0.0 coordinates, and
        // onLocationChanged fetches again once a fix arrives.
        checkLocation()
        getCategories()
        getPartnersList(page, limit, textSearch, catId, subCatId)
        subCategoryFilterViewSubCat!!.setSelectedFilter("")


        return successListLocationsPartnerFragment
    }

    /**
     * Without permission, the request goes through the util helper. onRequestPermissionsResult
     * calls enableLocation for request code 1111 once a permission is granted.
     */
    private fun checkLocation() {
        if (isLocationPermissionEnabled(requireContext())) {
            enableLocation()
        } else {
            requestLocationPermissionsFragment(this)
        }
    }

    /**
     * Builds and connects the client, then asks Play services whether the device's location
     * settings satisfy a high-accuracy request. If they do, updates start. If the user must change
     * a setting, the resolution dialog is launched, and its answer comes back to onActivityResult
     * under REQUEST_LOCATION.
     */
    private fun enableLocation() {
        if (googleApiClient == null) {
            googleApiClient = GoogleApiClient.Builder(requireContext())
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(object : GoogleApiClient.ConnectionCallbacks {
                        override fun onConnected(bundle: Bundle?) {

                        }

                        override fun onConnectionSuspended(i: Int) {
                            // A suspended connection is simply reconnected, with no limit on
                            // attempts.
                            googleApiClient!!.connect()
                        }
                    })
                    .addOnConnectionFailedListener(object : GoogleApiClient.OnConnectionFailedListener {
                        override fun onConnectionFailed(connectionResult: ConnectionResult) {
                            Log.d("Location error", "Location error " + connectionResult.errorCode)
                        }
                    }).build()
            googleApiClient!!.connect()

            locationRequest = LocationRequest.create()
            locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            // Update interval is 30 000 ms. Updates are never delivered faster than every 5 000
            // ms.
            locationRequest.interval = (30 * 1000).toLong()
            locationRequest.fastestInterval = (5 * 1000).toLong()
            val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
            // setAlwaysShow(true) makes the settings dialog appear without a "never" choice.
            builder.setAlwaysShow(true)

            val result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build())
            result.setResultCallback { result ->
                val status = result.status
                when (status.statusCode) {
                    LocationSettingsStatusCodes.SUCCESS -> {
                        // Settings are fine, but if neither fine nor coarse permission is granted
                        // the host activity is closed instead of requesting updates.
                        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            requireActivity().finish()
                            return@setResultCallback
                        }
                        // Updates go to this fragment's onLocationChanged. That method removes
                        // them after the first fix, so each request yields one location.
                        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this@ListLocationPartnerFragment)
                    }
                    // Status codes other than SUCCESS and RESOLUTION_REQUIRED are ignored, so no
                    // updates start in those cases.
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->

                        try {
                            startIntentSenderForResult(status.resolution!!.intentSender, REQUEST_LOCATION, null, 0, 0, 0, null)
                        } catch (e: IntentSender.SendIntentException) {
                            // Ignore the error.
                        }
                }
            }
        }
    }

    private fun declare() {
        adsA = ArrayList()
        auth = SessionManager(requireContext(), "Auth")
        partners = ArrayList()
    }

    /**
     * The scroll and refresh listeners both drive getPartnersList through the shared page, catId
     * and subCatId fields.
     */
    private fun initListeners() {


        categoryFilterViewMainCat!!.setSelectedFilter("")
        subCategoryFilterViewSubCat!!.visibility = View.GONE

        // canScrollVertically(1) is false once the list cannot move further down. A scroll that
        // comes to rest at the bottom then asks for the next page, appending to partners because
        // the page is no longer 1.
        recyclerViewListPartners!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    page++
                    progressBar!!.visibility = View.VISIBLE
                    getPartnersList(page, limit, textSearch, catId, subCatId)

                }
            }
        })

        // Pull-to-refresh drops both filters and returns to page 1 before reloading. textSearch is
        // kept, and the adapter is emptied first so the old rows are not shown during the load.
        swipeRefreshLayout!!.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                reset()
                successListLocationPartnersAdapter.clear()
                getPartnersList(page, limit, textSearch, catId, subCatId)
            }
        })

    }

    /**
     * The adapter receives the current partners instance. getPartnersList may later swap partners
     * for a new list, which is why updateTheAdapterList passes the list to updateList each time.
     */
    private fun setupAdapter() {
        recyclerViewListPartners!!.recycledViewPool.clear()
        recyclerViewListPartners!!.layoutManager = null
        successListLocationPartnersAdapter = SuccessListLocationPartnersAdapter(this, partners)
        recyclerViewListPartners!!.adapter = successListLocationPartnersAdapter
        recyclerViewListPartners!!.layoutManager = gridMainParents
    }

    /**
     * Clears the filter ids and rewinds paging. textSearch and the coordinates are left as they
     * are.
     */
    private fun reset() {
        page = 1
        subCatId = ""
        catId = ""
    }

    /**
     * noOfPages only decides whether partners starts over. The page in the URL is always the page
     * field, while catId and subCatId here are the parameters, which shadow the fields of the same
     * name. When offline, nothing is requested and the progress bar stays as it was.
     */
    private fun getPartnersList(noOfPages: Int, limit: Int, textSearch: String?, catId: String, subCatId: String) {

        // Stop loading once the current page is past the page limit
        if (page > limit) {
            // With limit 20, this branch is first taken when page reaches 21. It shows a toast and
            // stops without a request.
            Toast.makeText(context, resources.getString(R.string.these_all_data), Toast.LENGTH_SHORT).show()
            progressBar!!.visibility = View.GONE
            return
        }
        progressBar?.visibility = View.VISIBLE
        // Clears the pull-to-refresh spinner as soon as a load starts, not when it finishes.
        swipeRefreshLayout!!.isRefreshing = false

        if (noOfPages == 1)
            // Starting a new list for page 1 makes the response replace the shown rows instead of
            // appending to them.
            partners = ArrayList()
        // An answer to an older page-1 request (a newer one replaced the list) is dropped.
        val list = partners

        Connection(requireContext())
        if (Connection.isOnline()) {
            val request = object : StringRequest(Request.Method.GET,
                    "https://api.partners.example//InspirePartners/partners?access_token=YOUR_ACCESS_TOKEN&lat=" + currentSelectedLat + "&long=" + currentSelectedLong + "&category_id=" + catId + "&sub_category_id=" + subCatId + "&p=" + page + "&is_premium=" + prefsValue.isPremium,
                    Response.Listener { response ->
                        if (list !== partners) return@Listener
                        println(response)
                        try {
                            progressBar!!.visibility = View.VISIBLE
                            recyclerViewListPartners!!.visibility = View.VISIBLE
                            val obj = JSONObject(response)
                            val jsonPartnersArray = obj.getJSONArray("data")
                            for (i in 0 until jsonPartnersArray.length()) {
                                val partner = Partner()
                                val jsonObject = jsonPartnersArray.getJSONObject(i)
                                partner.id = (jsonObject.getString("id"))
                                // org.json's getString returns the text "null" for a JSON null, so
                                // this check turns a missing name into "". vendor, store_type,
                                // enabled and score_level below get no such mapping and keep
                                // "null".
                                if (jsonObject.getString("name").equals("null", ignoreCase = true)) partner.name_eng = ""
                                else
                                    partner.name_eng = (jsonObject.getString("name"))

                                if (jsonObject.getString("description").equals("null", ignoreCase = true)) partner.description = ""
                                else
                                    partner.description = (jsonObject.getString("description"))

                                if (jsonObject.getString("image_thumb").equals("null", ignoreCase = true)) partner.cover_img_url = ""
                                else
                                    partner.cover_img_url = (jsonObject.getString("image_thumb"))

                                partner.vendor = (jsonObject.getString("vendor"))

                                partner.store_type = (jsonObject.getString("store_type"))

                                partner.enabled = (jsonObject.getString("enabled"))
                                partner.score_level = (jsonObject.getString("score_level"))
                                partner.vendorRefrence = jsonObject.getString("vendor_reference")

                                partners.add(partner)
                            }
                            progressBar!!.visibility = View.GONE
                            updateTheAdapterList(noOfPages)
                        } catch (e1: Exception) {
                            // Fragment.getString throws if the fragment is no longer attached. The
                            // inner try keeps a late response from crashing in that case.
                            try {
                                errorView!!.setError(getString(R.string.no_data))
                            } catch (e: Exception) {
                            }
                        }
                    },
                    Response.ErrorListener {
                        try {
                            errorView!!.setError(getString(R.string.no_data))
                        } catch (e: Exception) {
                        }

                    }
            ) {
                override fun getHeaders(): Map<String, String?> {
                    val params = HashMap<String, String?>()
                    // Every request carries the session's "auth" and "userNetwork" values. Either
                    // may be null if the session lacks that key, and the map is typed to allow it.
                    params["Authtoken"] = auth.getSessionByKey("auth")
                    params["App-Type"] = "inspire"
                    params["Network"] = auth.getSessionByKey("userNetwork")
                    return params
                }
            }

            // A 10 000 ms timeout, zero retries and a backoff multiplier of 1.0, so a slow
            // response fails once instead of being resent.
            request.setRetryPolicy(DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
            AppController.getInstance().addToRequestQueue(request)
        }

    }

    /**
     * An empty result hides the list and shows the no-data text. The list is still pushed to the
     * adapter, so old rows are cleared.
     */
    private fun updateTheAdapterList(noOfPages: Int) {
        if (partners.size == 0) {
            textViewNoDataFound!!.visibility = View.VISIBLE
            recyclerViewListPartners!!.visibility = View.GONE
        } else {
            textViewNoDataFound!!.visibility = View.GONE
            recyclerViewListPartners!!.visibility = View.VISIBLE
        }

        progressBar!!.visibility = View.GONE

        successListLocationPartnersAdapter.updateList(partners)
    }

    /**
     * Fills the image slider from the "featured_partners" array under "data". An empty array, a
     * parse error or a network error hides the slider.
     */
    private fun getFeaturedPartner() {
        sliderItems = ArrayList()
        Connection(requireContext())
        if (Connection.isOnline()) {

            val request = object : StringRequest(Request.Method.GET,
                    "https://api.partners.example//Home/init?access_token=YOUR_ACCESS_TOKEN",
                    Response.Listener<String> { response ->
                        try {
                            val obj = JSONObject(response)
                            val jsonPartnersArray = obj.getJSONObject("data").getJSONArray("featured_partners")
                            if (jsonPartnersArray.length() == 0) sliderView!!.visibility = View.GONE
                            for (i in 0 until jsonPartnersArray.length()) {
                                val item = SliderItem()
                                val jsonObject = jsonPartnersArray.getJSONObject(i)
                                item.partnerId = jsonObject.getString("id")

                                if (jsonObject.getString("name_eng").equals("null", ignoreCase = true)) item.name_eng = ""
                                else
                                    item.name_eng = (jsonObject.getString("name_eng"))

                                if (jsonObject.getString("description").equals("null", ignoreCase = true)) item.description = ""
                                else
                                    item.description = (jsonObject.getString("description"))

                                if (jsonObject.getString("logo_url").equals("null", ignoreCase = true)) item.cover_img_url = ""
                                else
                                    item.cover_img_url = (jsonObject.getString("logo_url"))

                                if (jsonObject.getString("vendor").equals("null", ignoreCase = true)) item.vendor = ""
                                else
                                    item.vendor = (jsonObject.getString("vendor"))
                                sliderItems.add(item)

                            }

                            sliderView!!.setSliderAdapter(SliderAdapterExample(requireContext(), sliderItems))
                            // Moves the slider to the last item, index size − 1. For 3 items, that
                            // is position 2.
                            sliderView!!.setCurrentPagePosition(sliderItems.size.minus(1))
                        } catch (e: Exception) {
                            try {
                                sliderView!!.visibility = View.GONE
                                Toast.makeText(requireContext(), getString(R.string.no_data), Toast.LENGTH_SHORT).show()
                            } catch (e: Exception) {
                            }
                        }
                    },
                    Response.ErrorListener {
                        sliderView!!.visibility = View.GONE

                    }
            ) {
                override fun getHeaders(): Map<String, String?> {
                    val params = HashMap<String, String?>()
                    params["Authtoken"] = auth.getSessionByKey("auth")
                    params["App-Type"] = "inspire"
                    params["Network"] = auth.getSessionByKey("userNetwork")
                    return params
                }
            }

            request.setRetryPolicy(DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
            AppController.getInstance().addToRequestQueue(request)
        }

    }

    /**
     * Builds the category chip lists with a leading "All" entry that has an empty image and an
     * empty id. The filter view is shown only after the whole response parses, and failures are
     * silently ignored.
     */
    private fun getCategories() {

        Connection(requireContext())
        if (Connection.isOnline()) {

            val request = object : StringRequest(Request.Method.GET,
                    "https://api.partners.example//Categories/categories?access_token=YOUR_ACCESS_TOKEN",
                    Response.Listener<String> { response ->
                        if (!isAdded) return@Listener
                        arrayListCategories = ArrayList()
                        arrayListCatTitle = ArrayList()
                        arrayListCatImgUrl = ArrayList()
                        arrayListCatIds = ArrayList()

                        arrayListCatTitle.add(getString(R.string.all))
                        arrayListCatImgUrl.add("")
                        arrayListCatIds.add("")
                        try {
                            val obj = JSONObject(response)
                            val jsonCategoryArray = obj.getJSONArray("data")
                            for (i in 0 until jsonCategoryArray.length()) {
                                val category = Category()
                                val jsonObject = jsonCategoryArray.getJSONObject(i)
                                // Entries whose id is null are skipped entirely, so they never get
                                // a chip and the lists stay index-aligned.
                                if (!jsonObject.isNull("id")) {
                                    category.id = jsonObject.getString("id")
                                    if (jsonObject.getString("title_eng").equals("null", ignoreCase = true)) category.title_eng = ""
                                    else
                                        category.title_eng = (jsonObject.getString("title_eng"))

                                    if (jsonObject.getString("parent_id").equals("null", ignoreCase = true)) category.parent_id = ""
                                    else
                                        category.parent_id = (jsonObject.getString("parent_id"))

                                    if (jsonObject.getString("vendor_id").equals("null", ignoreCase = true)) category.vendor_id = ""
                                    else
                                        category.vendor_id = (jsonObject.getString("vendor_id"))

                                    category.vendor_identifier = (jsonObject.getString("vendor_identifier"))

                                    category.img_url = (jsonObject.getString("img_url"))

                                    arrayListCatTitle.add(category.title_eng)
                                    arrayListCatImgUrl.add(category.img_url)
                                    // The chip key is vendor_identifier, not id, so catId and the
                                    // category_id sent to the server carry that value.
                                    arrayListCatIds.add(category.vendor_identifier)
                                    arrayListCategories.add(category)
                                }

                            }
                            categoryFilterViewMainCat!!.visibility = View.VISIBLE
                            setTheAdapter()


                        } catch (e: Exception) {

                        }

                    },
                    Response.ErrorListener {


                    }
            ) {
                override fun getHeaders(): Map<String, String?> {
                    val params = HashMap<String, String?>()
                    params["Authtoken"] = auth.getSessionByKey("auth")
                    params["App-Type"] = "inspire"
                    params["Network"] = auth.getSessionByKey("userNetwork")
                    return params
                }
            }
            AppController.getInstance().addToRequestQueue(request)
        }

    }

    /**
     * Tapping the chip that is already selected toggles the filter off. Any other chip selects its
     * key. Either way, search text and the subcategory are cleared, page 1 is requested, and the
     * subcategories of the new catId are fetched.
     */
    private fun setTheAdapter() {
        categoryFilterViewMainCat!!.setAdapter(arrayListCatTitle, arrayListCatImgUrl, arrayListCatIds)

        categoryFilterViewMainCat!!.setSelectedFilter(getString(R.string.all))
        categoryFilterViewMainCat!!.setOnFilterSelectedListener { filter ->
            if (categoryFilterViewMainCat!!.getSelectedFilterKey() == catId) {
                catId = ""
                categoryFilterViewMainCat!!.setSelectedFilter("")
                subCategoryFilterViewSubCat!!.visibility = View.GONE
            } else {
                catId = filter
            }
            textSearch = ""
            subCatId = ""
            page = 1
            getPartnersList(1, limit, textSearch, catId, subCatId)
            subCategoryFilterViewSubCat!!.visibility = View.GONE
            // After a toggle-off, catId is "", so the subcategory request goes out with an empty
            // category_id.
            getSubCategories(catId)
        }
    }

    /**
     * Replaces arrayListCatTitle and arrayListCatIds with new lists holding the subcategories. The
     * main category filter keeps the list objects it was given earlier.
     */
    private fun getSubCategories(id: String) {
        Connection(requireContext())
        if (Connection.isOnline()) {

            val request = object : StringRequest(Request.Method.GET,
                    "https://api.partners.example/Categories/subcategories?access_token=YOUR_ACCESS_TOKEN&category_id=" + id,
                    Response.Listener<String> { response ->
                        arrayListSubCategories = ArrayList()
                        arrayListCatTitle = ArrayList()
                        arrayListCatIds = ArrayList()
                        try {
                            arrayListSubCategories.clear()
                            arrayListCatTitle.clear()
                            arrayListCatIds.clear()
                            val obj = JSONObject(response)
                            val jsonCategoryArray = obj.getJSONArray("data")
                            for (i in 0 until jsonCategoryArray.length()) {
                                val category = SubCategory()
                                val jsonObject = jsonCategoryArray.getJSONObject(i)
                                category.id = jsonObject.getString("id")

                                if (jsonObject.getString("title_eng").equals("null", ignoreCase = true)) category.title_eng = ""
                                else
                                    category.title_eng = (jsonObject.getString("title_eng"))

                                if (jsonObject.getString("parent_id").equals("null", ignoreCase = true)) category.parent_id = ""
                                else
                                    category.parent_id = (jsonObject.getString("parent_id"))

                                if (jsonObject.getString("vendor_id").equals("null", ignoreCase = true)) category.vendor_id = ""
                                else
                                    category.vendor_id = (jsonObject.getString("vendor_id"))

                                category.vendor_identifier = (jsonObject.getString("vendor_identifier"))
                                category.img_url = (jsonObject.getString("img_url"))

                                arrayListCatTitle.add(category.title_eng)
                                arrayListCatIds.add(category.vendor_identifier)
                                arrayListSubCategories.add(category)
                            }
                            if (arrayListSubCategories.size != 0) {
                                subCategoryFilterViewSubCat!!.visibility = View.VISIBLE
                                // The parsed lists and the requested category id are passed on, so
                                // later subcategory taps query under the category that was current
                                // when this response arrived.
                                setTheAdapter(arrayListCatTitle, arrayListSubCategories, arrayListCatIds, id)
                            } else {
                                subCategoryFilterViewSubCat!!.visibility = View.GONE
                            }


                        } catch (e: Exception) {
                        }

                    },
                    Response.ErrorListener {

                    }
            ) {
                override fun getHeaders(): Map<String, String?> {
                    val params = HashMap<String, String?>()
                    params["Authtoken"] = auth.getSessionByKey("auth")
                    params["App-Type"] = "inspire"
                    params["Network"] = auth.getSessionByKey("userNetwork")
                    return params
                }
            }
            AppController.getInstance().addToRequestQueue(request)
        }

    }

    /**
     * Subcategory taps follow the same toggle rule as the main chips: the selected key again
     * clears subCatId. Each tap reloads page 1 with the captured categoryId, keeping textSearch.
     */
    private fun setTheAdapter(arrayListCatTitle: ArrayList<String>, arrayListSubCategories: ArrayList<SubCategory>, arrayListCatIds: ArrayList<String>, categoryId: String) {

        subCategoryFilterViewSubCat!!.setAdapter(arrayListCatTitle, arrayListCatIds)
        subCategoryFilterViewSubCat!!.setSelectedFilter("")
        subCategoryFilterViewSubCat!!.setOnSubFilterSelectedListener { filter ->
            if (subCategoryFilterViewSubCat!!.getSelectedFilterKey() == subCatId) {

                subCatId = ""
                subCategoryFilterViewSubCat!!.setSelectedFilter("")
            } else {
                subCatId = filter
            }
            page = 1
            getPartnersList(1, limit, textSearch, categoryId, subCatId)
        }
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.list_success_partner, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Runs each time the menu is shown. Search is always hidden and the map item is always shown.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        menuItemSearch = menu.findItem(R.id.item_menu_fragment_success_partner_search)
        menuItemSearch.isVisible = false

        menuItemMap = menu.findItem(R.id.item_menu_fragment_success_partner_map)
        menuItemMap.isVisible = true

        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

            // The current coordinates go to the map screen as "latt" and "longt", with the
            // CLEAR_TOP flag added. It is started for MAP_REQUEST_CODE, so a location the map
            // screen returns reaches onActivityResult.
            R.id.item_menu_fragment_success_partner_map ->
                startActivityForResult(
                        Intent(context, NearByMapActivity::class.java).
                                putExtra("latt", currentSelectedLat).
                                putExtra("longt", currentSelectedLong).
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), MAP_REQUEST_CODE
                )
        }
        return super.onOptionsItemSelected(item)

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // A search result only stores the text and switches the view to loading. It issues no
        // request itself.
        if (SearchActivity.isDone(requestCode, resultCode, data)) {
            textSearch = data!!.getStringExtra(TEXT_SEARCH)
            progressBar!!.visibility = View.VISIBLE
            textViewNoDataFound!!.visibility = View.GONE
            recyclerViewListPartners!!.visibility = View.GONE
        }
        // A map pick arrives as a LatLng under "currentLatLng". It resets the filters and paging,
        // empties the adapter, and reloads page 1 around the new point.
        if (requestCode == MAP_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val latLng = data!!.getParcelableExtra<LatLng>("currentLatLng")
            currentSelectedLat = latLng!!.latitude
            currentSelectedLong = latLng.longitude
            reset()
            successListLocationPartnersAdapter.clear()
            getPartnersList(page, limit, textSearch, catId, subCatId)
        }
        // Runs after the location-settings dialog from enableLocation. Accepting it rewinds paging
        // and starts updates with the same request. Declining does nothing.
        if (requestCode == REQUEST_LOCATION) {
            if (resultCode == Activity.RESULT_OK) {
                reset()
                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * unbind nulls every bound view field, so the view callbacks that use !! must not run after
     * this. Location updates are removed here as well, once the client is connected.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ButterKnife.unbind(this)
        if (googleApiClient?.isConnected == true) LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paging starts again at page 1 if this instance is used again.
        page = 1
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            LOCATION_PERMISSION_REQUEST_CODE -> if (grantResults.contains(PackageManager.PERMISSION_GRANTED)) enableLocation()
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Takes one fix, stops updates, and reloads page 1 with the new coordinates.
     */
    override fun onLocationChanged(location: Location) {
        LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this)
        currentSelectedLat = location.latitude
        currentSelectedLong = location.longitude
        page = 1
        getPartnersList(page, limit, textSearch, catId, subCatId)
    }

    companion object {

        /**
         * Holds the same value, 1111, that onRequestPermissionsResult matches, so both code paths
         * share one request code.
         */
        private var MAP_REQUEST_CODE: Int = 1111
        const val REQUEST_LOCATION = 199
        const val TEXT_SEARCH = "search"
    }
}
