/*
 * Shows the user's favorite partners in a one-column list that can be filtered by category,
 * subcategory and search text, with data fetched from a JSON web service through a shared Volley
 * request queue. Each resume reloads the categories. Choosing a category reloads the favorites and
 * then fetches that category's subcategories, and choosing a subcategory reloads the favorites
 * again, so catId, subCatId and textSearch are the filter state every reload reads. Favorites
 * responses are parsed into partners, deduplicated by id and handed to a fresh adapter, while
 * empty, unparseable or failed responses replace the list with a no-favorites panel. Views are
 * filled by a separate binder in onCreateView and cleared in onDestroyView, so view work only
 * succeeds between those two calls.
 */
package com.dratelin.successpartner.fragments

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.ButterKnife

import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.dratelin.successpartner.R
import com.dratelin.successpartner.activites.DetailsActivitySP
import com.dratelin.successpartner.activites.MainActivity
import com.dratelin.successpartner.activites.NearByMapActivity
import com.dratelin.successpartner.activites.SearchActivity
import com.dratelin.successpartner.adapter.FavoritesPartnersAdapter
import com.dratelin.successpartner.application.AppController
import com.dratelin.successpartner.data.prefs.Prefs
import com.dratelin.successpartner.data.prefs.PrefsImpl
import com.dratelin.successpartner.models.Category
import com.dratelin.successpartner.models.Partner
import com.dratelin.successpartner.models.SubCategory
import com.dratelin.successpartner.networking.connectivity.Connection
import com.dratelin.successpartner.util.SessionManager
import com.dratelin.successpartner.views.CategoryFilterView
import com.dratelin.successpartner.views.ErrorView
import com.dratelin.successpartner.views.SubCategoryFilterView

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset

import kotlin.Lazy

import org.json.JSONObject

class FavoritesPartnerFragment : Fragment() {

    companion object {
        /**
         * Intent extra key under which the search screen returns its query text, read back in
         * onActivityResult.
         */
        const val TEXT_SEARCH = "search"
    }

    /**
     * Root of the inflated layout, kept so onCreateView can return it after binding.
     */
    lateinit var rootView: View

    /**
     * Both items are looked up again in every onPrepareOptionsMenu, so they are only initialized
     * once the menu has been prepared.
     */
    internal lateinit var menuItemMap: MenuItem
    internal lateinit var menuItemSearch: MenuItem

    /**
     * The view fields from here on stay null until the binder fills them in onCreateView and
     * become null again in onDestroyView; every use asserts non-null, so any access outside that
     * window throws.
     */
    internal var subCategoryFilterViewSubCat: SubCategoryFilterView? = null


    internal var categoryFilterViewMainCat: CategoryFilterView? = null

    internal var recyclerViewListPartners: RecyclerView? = null

    internal var progressBar: ProgressBar? = null

    internal var errorView: ErrorView? = null

    internal var swipeRefreshLayout: SwipeRefreshLayout? = null

    internal var nestedScrollView: NestedScrollView? = null

    internal var linearLayoutNoFavItems: LinearLayoutCompat? = null


    /**
     * Partners parsed from favorites responses; replaced by a new list whenever a load starts at
     * page 1, otherwise each response appends to it.
     */
    internal lateinit var partners: ArrayList<Partner>
    private var successPartnersAdapter: FavoritesPartnersAdapter? = null


    /**
     * Session store named "CCODE"; its "country-code" value is upper-cased into every category and
     * favorites query.
     */
    private lateinit var countryCode: SessionManager
    /**
     * Current filter state. An empty string means no filter: an empty catId or subCatId sends an
     * empty id parameter, and an empty textSearch encodes to an empty term.
     */
    private var textSearch = ""
    private var catId = ""
    private var subCatId = ""
    /**
     * page is the last page number requested; getFavPartnersList refuses any page above its limit
     * argument, so with the default 50 a call for page 51 only shows a toast.
     */
    var page = 1
    var limit = 50

    /**
     * Parallel lists fed to the category filter, where index i of titles, image URLs and ids
     * describe the same entry. getSubCategories later replaces the title and id lists with
     * subcategory data.
     */
    internal lateinit var arrayListCategories: ArrayList<Category>

    internal lateinit var arrayListCatTitle: ArrayList<String>

    internal lateinit var arrayListCatImgUrl: ArrayList<String>

    internal lateinit var arrayListCatIds: ArrayList<String>

    internal lateinit var arrayListSubCategories: ArrayList<SubCategory>
    /**
     * Session store named "Auth" that supplies the Authtoken and Network headers of every request.
     */
    private lateinit var auth: SessionManager

    /**
     * One-column grid that setTheAdapter in getFavPartnersList attaches to the list each time it
     * builds a new adapter.
     */
    internal lateinit var gridMainParents: GridLayoutManager
    lateinit var grid: GridLayoutManager

    internal lateinit var adsA: ArrayList<Partner>
    lateinit var lang: String
    /**
     * Preferences wrapper, created lazily but read at once in onCreateView to choose lang.
     */
    lateinit var prefs: Lazy<Prefs>
    internal lateinit var prefsValue: Prefs

    /**
     * Asks for options-menu callbacks so the map and search items can be shown and handled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_favorites, container, false)
        // Binding must come before initListeners and any other view access, because it is what
        // fills the nullable view fields.
        ButterKnife.bind(this, rootView)

        prefs =
            lazy { PrefsImpl(PreferenceManager.getDefaultSharedPreferences(activity)) }
        prefsValue = prefs.value
        // Maps the stored language to the suffix used in response field names: "ar" gives "ara"
        // and selects the Arabic fields, and any other value gives "eng".
        if (prefsValue.language.equals("ar")) lang = "ara"
        else lang = "eng"

        AppController.getInstance()
            .trackScreenView("Favorites Partner Fragment")
        // declare sets this again from requireContext with the same "Auth" session name.
        auth = SessionManager(activity, "Auth")

        declare()



        getAndSetCountryCode()
        // Relies on the views bound above. The refresh listener it installs only reaches
        // gridMainParents when a response arrives, so creating the grids afterwards is still in
        // time.
        initListeners()

        grid = GridLayoutManager(
            requireContext(),
            1
        )

        gridMainParents = GridLayoutManager(
            requireContext(),
            1
        )



        return rootView
    }

    private fun declare() {
        adsA = ArrayList()
        auth = SessionManager(requireContext(), "Auth")
        partners = ArrayList()
    }

    private fun getAndSetCountryCode() {
        countryCode = SessionManager(activity, "CCODE")
    }

    private fun initListeners() {

        // Clears any category highlight and hides subcategories until a category is chosen.
        categoryFilterViewMainCat!!.setSelectedFilter("")

        subCategoryFilterViewSubCat!!.setVisibility(View.GONE)

        nestedScrollView!!.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, _, _, _ ->
            var diff = v.getChildAt(0).measuredHeight - v.measuredHeight

        })

        // Pull-to-refresh restarts at page 1 with the current category and subcategory but always
        // with an empty search term; the textSearch field itself keeps its value.
        swipeRefreshLayout!!.setOnRefreshListener {
            page = 1
            // Null until the first non-empty favorites response has built an adapter, hence the
            // safe call.
            successPartnersAdapter?.clear()

            getFavPartnersList(1, limit, "", catId, subCatId)
        }
    }

    /**
     * Posted 10 ms later, this scrolls to the second-to-last item through both the RecyclerView
     * and gridMainParents; with 12 items it targets position 10.
     */
    fun goLastParent() {
        recyclerViewListPartners!!.postDelayed({
            recyclerViewListPartners!!.scrollToPosition(recyclerViewListPartners!!.getAdapter()!!.getItemCount() - 2)
            gridMainParents.scrollToPosition(recyclerViewListPartners!!.getAdapter()!!.getItemCount() - 2)
        }, 10)
    }

    /**
     * Loads favorites that match the given filters and fills the list. The arguments, not the
     * fragment's filter fields, go into the request, so the caller decides which filters apply.
     * Offline, it only stops the refresh spinner. Online, it queues the request, and the result
     * arrives later on Volley's main-thread callbacks.
     */
    fun getFavPartnersList(noOfPages: Int, limit: Int, textSearch: String, catId: String, subCatId: String) {
        page = noOfPages
        // limit here is the parameter and is compared with the page number: page 51 with limit 50
        // shows a toast and leaves the list unchanged.
        if (page > limit) {
            Toast.makeText(
                context,
                resources.getString(R.string.these_all_data),
                Toast.LENGTH_SHORT
            ).show()

            progressBar!!.setVisibility(View.GONE)
            return
        }
        if (page == 1) {
            // A first-page load starts from a fresh list, so the response replaces earlier results
            // instead of appending to them.
            partners = ArrayList()
        }

        // Constructed with the context before Connection.isOnline is consulted; the instance
        // itself is not kept.
        Connection(context)

        if (Connection.isOnline()) {

            // Uses the search arguments of this call, not the fragment's fields
            fun setTheAdapter() {
                // Drops cached view holders and detaches the layout manager before the new adapter
                // is set, then reattaches gridMainParents, so no views from the previous adapter
                // are reused.
                recyclerViewListPartners!!.getRecycledViewPool().clear()
                recyclerViewListPartners!!.setLayoutManager(null)

                // The adapter gets a new deduplicated list, so later changes to partners do not
                // reach it until the next rebuild.
                successPartnersAdapter =
                    FavoritesPartnersAdapter(
                        this,
                        clearListFromDuplicateIds(partners),textSearch, catId, subCatId)

                recyclerViewListPartners!!.setAdapter(successPartnersAdapter)
                recyclerViewListPartners!!.setLayoutManager(gridMainParents)
                if (partners.size == 0) {
                    recyclerViewListPartners!!.visibility = View.GONE
                    progressBar!!.visibility = View.GONE
                } else {
                    recyclerViewListPartners!!.visibility = View.VISIBLE
                }
                progressBar!!.visibility = View.GONE
                swipeRefreshLayout!!.isRefreshing = false

                // Only loads beyond page 1 scroll toward the end; a first-page load keeps the
                // default position.
                if (noOfPages > 1)
                    goLastParent()

            }

            // The search term is URL-encoded as UTF-8, while the category and subcategory ids are
            // appended unencoded and the country code is upper-cased.
            val request = object : StringRequest(
                Request.Method.GET,
                "https://partners-api.example//InspirePartners/favorites?access_token=YOUR_ACCESS_TOKEN&term=" + URLEncoder.encode(textSearch, "UTF-8") + "&category_id=" + catId + "&sub_category_id=" + subCatId + "&p=1&country_code=" + countryCode.getSessionByKey("country-code").uppercase() + "&r=1000",
                Response.Listener { response ->
                    println(response)
                    // Any exception while parsing, including a missing key, falls to the catch
                    // below and shows the no-favorites panel instead of the partners parsed so
                    // far.
                    try {
                        progressBar!!.visibility = View.VISIBLE
                        errorView!!.visibility = View.GONE
                        recyclerViewListPartners!!.visibility = View.VISIBLE

                        val jsonObjectR = JSONObject(response)
                        val jsonArrayPartners = jsonObjectR.getJSONArray("data")


                        for (i in 0 until jsonArrayPartners.length()) {

                            val partner = Partner()
                            val jsomPartner = jsonArrayPartners.getJSONObject(i)
                            partner.id = (jsomPartner.getString("id"))
                            // In Arabic mode the Arabic name is stored through setName_eng, so the
                            // partner's single name field holds display-language text. org.json's
                            // getString renders a JSON null as the text "null", which is why each
                            // optional field is compared with that word and turned into an empty
                            // string.
                            if (lang.equals("ara", ignoreCase = true)) {
                                if (jsomPartner.getString("name_ara").equals("null", ignoreCase = true))
                                    partner.setName_eng("")
                                else
                                    partner.setName_eng(jsomPartner.getString("name_ara"))
                            } else {
                                if (jsomPartner.getString("name_eng").equals("null", ignoreCase = true))
                                    partner.setName_eng("")
                                else
                                    partner.setName_eng(jsomPartner.getString("name_eng"))
                            }

                            if (lang.equals("ara", ignoreCase = true)) {
                                if (jsomPartner.getString("description_ar").equals("null", ignoreCase = true))
                                    partner.setDescription("")
                                else
                                    partner.setDescription(jsomPartner.getString("description_ar"))
                            } else {
                                if (jsomPartner.getString("description_en").equals("null", ignoreCase = true))
                                    partner.setDescription("")
                                else
                                    partner.setDescription(jsomPartner.getString("description_en"))

                            }

                            if (jsomPartner.getString("image_thumb").equals("null", ignoreCase = true))
                                partner.setCover_img_url("")
                            else
                                partner.setCover_img_url(jsomPartner.getString("image_thumb"))

                            // These fields are copied as text with no null check, so a JSON null
                            // arrives as "null" and a missing key throws into the catch.
                            partner.setVendor(jsomPartner.getString("vendor"))
                            partner.setStore_type(jsomPartner.getString("store_type"))
                            partner.setEnabled(jsomPartner.getString("enabled"))
                            partner.setScore_level(jsomPartner.getString("score_level"))
                            partner.setIs_favorite(jsomPartner.getString("is_favorite"))
                            partner.setVendorRefrence(jsomPartner.getString("vendor_reference"))
                            partners.add(partner)

                        }


                        if (swipeRefreshLayout!!.isRefreshing)
                            swipeRefreshLayout!!.isRefreshing = false
                        progressBar!!.visibility = View.GONE

                        // An empty result hides both filters and the swipe layout itself and
                        // leaves only the no-favorites panel, so pull-to-refresh is out of reach
                        // while the panel shows.
                        if (partners.size == 0) {
                            categoryFilterViewMainCat!!.setVisibility(View.GONE)

                            subCategoryFilterViewSubCat!!.setVisibility(View.GONE)

                            linearLayoutNoFavItems!!.setVisibility(View.VISIBLE)
                            errorView!!.setVisibility(View.GONE)
                            recyclerViewListPartners!!.setVisibility(View.GONE)
                            progressBar!!.setVisibility(View.GONE)
                            swipeRefreshLayout!!.setRefreshing(false)
                            swipeRefreshLayout!!.setVisibility(View.GONE)
                        } else {
                            linearLayoutNoFavItems!!.setVisibility(View.GONE)
                            swipeRefreshLayout!!.setVisibility(View.VISIBLE)
                            // Only a non-empty result reaches setTheAdapter.
                            setTheAdapter()
                        }


                    } catch (e: Exception) {
                        // Parse failures appear as an empty favorites list rather than through
                        // errorView; the inner try swallows any view-access failure, such as after
                        // the views were unbound.
                        try {
                            progressBar!!.setVisibility(View.GONE)
                            categoryFilterViewMainCat!!.setVisibility(View.GONE)

                            subCategoryFilterViewSubCat!!.setVisibility(View.GONE)

                            linearLayoutNoFavItems!!.setVisibility(View.VISIBLE)
                            errorView!!.visibility = View.GONE
                            recyclerViewListPartners!!.setVisibility(View.GONE)
                            swipeRefreshLayout!!.setRefreshing(false)
                        } catch (e1: Exception) {
                        }
                    }
                },
                Response.ErrorListener { error ->

                    try {
                        // Network and server errors show the same no-favorites panel as an empty
                        // result.
                        progressBar!!.setVisibility(View.GONE)
                        categoryFilterViewMainCat!!.setVisibility(View.GONE)

                        subCategoryFilterViewSubCat!!.setVisibility(View.GONE)

                        linearLayoutNoFavItems!!.setVisibility(View.VISIBLE)
                        errorView!!.visibility = View.GONE
                        recyclerViewListPartners!!.setVisibility(View.GONE)
                        swipeRefreshLayout!!.setRefreshing(false)
                    } catch (ex: java.lang.Exception) {
                    }

                    try {
                        print("Volly Error" + error.toString())
                        if (error.networkResponse != null) {
                            print("Status code" + error.networkResponse.statusCode.toString())
                            // On an HTTP 401 (unauthorized), the server's message is shown as a
                            // toast when the body reports success false. The user is then logged
                            // out through MainActivity whether or not the body parsed.
                            if (error.networkResponse.statusCode == 401) {
                                try {
                                    val responseBody =
                                        String(
                                            error.networkResponse.data,
                                            Charset.forName("UTF-8")
                                        )
                                    println(responseBody)
                                    try {
                                        val jsonObjectError = JSONObject(responseBody)
                                        // Trims spaces and control characters at both ends, in the
                                        // same way as String.trim.
                                        val message = jsonObjectError.getString("message").trim { it <= ' ' }
                                        if (jsonObjectError.getString("success").equals("false", ignoreCase = true)) {
                                            Toast.makeText(
                                                activity,
                                                message,
                                                Toast.LENGTH_LONG
                                            ).show()
                                        }
                                    } catch (ex: java.lang.Exception) {
                                    }
                                    (activity as MainActivity).logout()
                                } catch (e: UnsupportedEncodingException) {
                                    // Couldn't properly decode data to string
                                    e.printStackTrace()
                                }

                            }
                        }
                    } catch (ex: java.lang.Exception) {
                    }

                }) {
                // Every request sends the session token, the user network and a fixed app type as
                // headers, read from the "Auth" session when Volley asks for headers.
                @Throws(AuthFailureError::class)
                override fun getHeaders(): Map<String, String> {
                    val params = HashMap<String, String>()
                    params.put("Authtoken", auth.getSessionByKey("auth"))
                    params.put("App-Type", "inspire")
                    params.put("Network", auth.getSessionByKey("userNetwork"))
                    return params
                }
            }
            // 10-second timeout, no retries and a backoff multiplier of 1, so a slow response
            // fails once and goes to the error listener.
            request.retryPolicy = DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
            AppController.getInstance().addToRequestQueue(request)
        }
        // Runs right after the request is queued and before any response arrives, so the refresh
        // spinner stops immediately both online and offline; the try keeps a call after unbinding
        // from throwing.
        try {
            swipeRefreshLayout!!.isRefreshing = false
        } catch (ex: java.lang.Exception) {

        }

    }

    /**
     * Deduplicates by partner id. The LinkedHashMap keeps each id at the
     * position of its first occurrence but holds the last partner seen with that id, so ids [7, 9,
     * 7'] give [7', 9]. A null id throws.
     */
    private fun clearListFromDuplicateIds(list: ArrayList<Partner>): ArrayList<Partner> {
        val map = linkedMapOf<String, Partner>()
        for (i in 0 until list.size) {
            map.put(list[i]!!.getId()!!, list[i]!!)
        }
        return ArrayList(map.values)
    }

    /**
     * Fetches the categories for the current country and installs them in the category filter,
     * behind a leading catch-all entry. Runs on every resume, so the filter's adapter and listener
     * are rebuilt each time the fragment returns.
     */
    private fun getCategories() {
        Connection(requireContext())
        if (Connection.isOnline()) {

            fun setTheAdapter() {

                categoryFilterViewMainCat!!.setAdapter(arrayListCatTitle, arrayListCatImgUrl, arrayListCatIds)
                categoryFilterViewMainCat!!.setSelectedFilter(getString(R.string.all))
                // Selecting the category that already equals catId clears it to no category, and
                // any other choice becomes catId. Either way the search text and subcategory are
                // reset, page 1 is reloaded, and subcategories are fetched for the new catId,
                // which may be empty.
                categoryFilterViewMainCat!!.setOnFilterSelectedListener { filter: String ->
                    if (categoryFilterViewMainCat!!.getSelectedFilterKey().equals(catId)) {

                        catId = ""

                        categoryFilterViewMainCat!!.setSelectedFilter("")
                        subCategoryFilterViewSubCat!!.setVisibility(View.GONE)
                    } else {

                        catId = filter

                    }


                    textSearch = ""
                    subCatId = ""

                    getFavPartnersList(1, limit, textSearch, catId, subCatId)
                    subCategoryFilterViewSubCat!!.setVisibility(View.GONE)
                    getSubCategories(catId)
                }

            }

            // The country code comes from the "CCODE" session and is upper-cased, as in the
            // favorites query.
            val url =
                "https://partners-api.example//Categories/categories?access_token=YOUR_ACCESS_TOKEN&country_code=" + countryCode.getSessionByKey(
                    "country-code"
                ).uppercase()
            val request =
                object : StringRequest(Request.Method.GET, url, Response.Listener { response ->
                    arrayListCategories = ArrayList()
                    arrayListCatTitle = ArrayList()
                    arrayListCatImgUrl = ArrayList()
                    arrayListCatIds = ArrayList()
                    if (lang.equals("ara", ignoreCase = true)) {
                        // Index 0 of the three lists is the catch-all entry, with a
                        // language-specific title, an empty image URL and an empty id, the same
                        // empty value this class uses for no category.
                        arrayListCatTitle.add("الكل")
                    } else {
                        arrayListCatTitle.add("All")
                    }
                    arrayListCatImgUrl.add("")

                    arrayListCatIds.add("")
                    try {
                        val jsonObjectResponse = JSONObject(response)

                        val jsonArrayCategory =
                            jsonObjectResponse.getJSONArray("data")
                        for (j in 0 until jsonArrayCategory.length()) {
                            val category = Category()

                            val jsonObjectCategory = jsonArrayCategory.getJSONObject(j)
                            // Categories without an id are skipped entirely, so the three lists
                            // stay aligned.
                            if (!jsonObjectCategory.isNull("id")) {
                                category.id = (jsonObjectCategory.getString("id"))


                                // As with partners, the Arabic title goes through setTitle_eng in
                                // Arabic mode.
                                if (lang.equals("ara", ignoreCase = true)) {
                                    if (jsonObjectCategory.getString("title_ara").equals(
                                            "null",
                                            ignoreCase = true
                                        )
                                    )
                                        category.setTitle_eng("")
                                    else
                                        category.setTitle_eng(jsonObjectCategory.getString("title_ara"))
                                } else {
                                    if (jsonObjectCategory.getString("title_eng").equals("null", ignoreCase = true))
                                        category.setTitle_eng("")
                                    else
                                        category.setTitle_eng(jsonObjectCategory.getString("title_eng"))
                                }



                                if (jsonObjectCategory.getString("parent_id").equals("null", ignoreCase = true))
                                    category.setParent_id("")
                                else
                                    category.setParent_id(jsonObjectCategory.getString("parent_id"))


                                if (jsonObjectCategory.getString("vendor_id").equals("null", ignoreCase = true))
                                    category.setVendor_id("")
                                else
                                    category.setVendor_id(jsonObjectCategory.getString("vendor_id"))


                                category.setVendor_identifier(jsonObjectCategory.getString("vendor_identifier"))
                                category.setImg_url(jsonObjectCategory.getString("img_url"))


                                arrayListCatTitle.add(category.getTitle_eng())

                                arrayListCatImgUrl.add(category.getImg_url())

                                arrayListCatIds.add(category.getId())

                                arrayListCategories.add(category)
                            }

                        }


                        // The filter is configured but left hidden.
                        categoryFilterViewMainCat!!.setVisibility(View.GONE)
                        setTheAdapter()


                    } catch (e: Exception) {
                        // A parse failure leaves the filter with its previous adapter and
                        // listener.
                        e.printStackTrace()
                    }
                }, Response.ErrorListener { }) {
                    @Throws(AuthFailureError::class)
                    override fun getHeaders(): Map<String, String> {
                        val params = HashMap<String, String>()
                        params.put("Authtoken", auth.getSessionByKey("auth"))
                        params.put("App-Type", "inspire")
                        params.put("Network", auth.getSessionByKey("userNetwork"))
                        return params
                    }
                }
            AppController.getInstance().addToRequestQueue(request)
        }
    }

    /**
     * Fetches the subcategories of categoryId, with no country code in the query, and installs
     * them in the subcategory filter. The callback reassigns arrayListCatTitle and
     * arrayListCatIds, the same fields the category filter was built from, so afterwards those
     * fields describe subcategories.
     */
    private fun getSubCategories(categoryId: String) {

        Connection(requireContext())
        if (Connection.isOnline()) {

            // The parameters shadow the fields of the same names and carry the lists just parsed.
            fun setTheAdapter(
                arrayListCatTitle: ArrayList<String>,
                arrayListSubCategories: ArrayList<SubCategory>,
                arrayListCatIds: ArrayList<String>
            ) {


                subCategoryFilterViewSubCat!!.setAdapter(arrayListCatTitle, arrayListCatIds)
                subCategoryFilterViewSubCat!!.setSelectedFilter("")

                // Reselecting the current subCatId clears it. The reload uses the categoryId these
                // subcategories were fetched for, not the catId field, together with the current
                // textSearch.
                subCategoryFilterViewSubCat!!.setOnSubFilterSelectedListener { filter: String ->
                    if (subCategoryFilterViewSubCat!!.getSelectedFilterKey().equals(subCatId)) {
                        subCatId = ""

                        subCategoryFilterViewSubCat!!.setSelectedFilter("")
                    } else {
                        subCatId =filter

                    }

                    getFavPartnersList(1, limit, textSearch, categoryId, subCatId)

                }
            }

            val request =
                object : StringRequest(Request.Method.GET, "https://partners-api.example/Categories/subcategories?access_token=YOUR_ACCESS_TOKEN&category_id=" + categoryId,
                    Response.Listener { response ->
                        arrayListSubCategories = ArrayList()
                        arrayListCatTitle = ArrayList()

                        arrayListCatIds = ArrayList()

                        try {
                            arrayListSubCategories!!.clear()
                            arrayListCatTitle!!.clear()
                            arrayListCatIds!!.clear()

                            val jsonObjectResponse = JSONObject(response)
                            val jsonArrayCategory = jsonObjectResponse.getJSONArray("data")

                            for (j in 0 until jsonArrayCategory.length()) {
                                val category = SubCategory()
                                val jsonObjectCategory = jsonArrayCategory.getJSONObject(j)

                                // Subcategories use title_eng whatever lang is, and unlike
                                // categories an entry with a null id is kept, with "null" as its
                                // id.
                                category.id = (jsonObjectCategory.getString("id"))

                                if (jsonObjectCategory.getString("title_eng").equals("null", ignoreCase = true))
                                    category.setTitle_eng("")
                                else
                                    category.setTitle_eng(jsonObjectCategory.getString("title_eng"))


                                if (jsonObjectCategory.getString("parent_id").equals("null", ignoreCase = true))
                                    category.setParent_id("")
                                else
                                    category.setParent_id(jsonObjectCategory.getString("parent_id"))


                                if (jsonObjectCategory.getString("vendor_id").equals("null", ignoreCase = true))
                                    category.setVendor_id("")
                                else
                                    category.setVendor_id(jsonObjectCategory.getString("vendor_id"))


                                category.setVendor_identifier(jsonObjectCategory.getString("vendor_identifier"))
                                category.setImg_url(jsonObjectCategory.getString("img_url"))


                                arrayListCatTitle.add(category.getTitle_eng())

                                arrayListCatIds.add(category.getId())

                                arrayListSubCategories!!.add(category)

                            }
                            // Both branches leave the subcategory view hidden; only a non-empty
                            // result configures its adapter and listener.
                            if (arrayListSubCategories!!.size != 0) {
                                subCategoryFilterViewSubCat!!.setVisibility(View.GONE)
                                setTheAdapter(arrayListCatTitle, arrayListSubCategories, arrayListCatIds)
                            } else {
                                subCategoryFilterViewSubCat!!.setVisibility(View.GONE)
                            }
                        } catch (e: Exception) {
                        }
                    }, Response.ErrorListener { }) {
                    @Throws(AuthFailureError::class)
                    override fun getHeaders(): Map<String, String> {
                        val params = HashMap<String, String>()
                        params.put("Authtoken", auth.getSessionByKey("auth"))
                        params.put("App-Type", "inspire")
                        params.put("Network", auth.getSessionByKey("userNetwork"))
                        return params
                    }
                }
            AppController.getInstance().addToRequestQueue(request)
        }
    }

    /**
     * Inflates the map and search items whose visibility onPrepareOptionsMenu decides.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_fragment_success_partner, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }


    /**
     * Runs before each display of the menu: on this screen the map item is always shown and the
     * search item always hidden.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        menuItemSearch = menu!!.findItem(R.id.item_menu_fragment_success_partner_search)
        menuItemMap = menu!!.findItem(R.id.item_menu_fragment_success_partner_map)
        menuItemMap!!.setVisible(true)
        menuItemSearch.setVisible(false)
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * Map opens NearByMapActivity; search starts SearchActivity for a result handled in
     * onActivityResult. The super result is returned in every case, so the fragment does not
     * report the item as consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()!!) {
            R.id.item_menu_fragment_success_partner_map -> {
                startActivity(Intent(context, NearByMapActivity::class.java))
            }
            R.id.item_menu_fragment_success_partner_search -> SearchActivity.start(this)
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A completed search stores the returned text as textSearch and reloads page 1 with it and
        // the current category filters.
        if (SearchActivity.isDone(requestCode, resultCode, data)) {
            textSearch = data!!.getStringExtra(TEXT_SEARCH) ?: ""

            progressBar!!.visibility = View.VISIBLE
            recyclerViewListPartners!!.visibility = View.GONE
            getFavPartnersList(1, limit, textSearch, catId, subCatId)


        }
        // On return from the details screen, an active search is dropped and page 1 reloads
        // without it, but only while the first category item is selected. Kotlin's and does not
        // short-circuit, so the category view is read even when the request code differs.
        // successPartnersAdapter must already exist for this branch.
        if ((requestCode == DetailsActivitySP.DETAILS_SCREEN_REQUEST_CODE) and categoryFilterViewMainCat!!.isFirstItemSelected() && textSearch.isNotEmpty()) {
            textSearch = ""
            page = 1
            successPartnersAdapter!!.clear()
            progressBar!!.visibility = View.VISIBLE
            getFavPartnersList(1, limit, textSearch, catId, subCatId)
        }
        super.onActivityResult(requestCode, resultCode, data)


    }

    /**
     * Categories are fetched again on every resume, which also resets the category filter.
     */
    override fun onResume() {
        super.onResume()
        getCategories()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding sets every bound view field back to null.
        ButterKnife.unbind(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the page counter when the fragment is destroyed.
        page = 1
    }


}
