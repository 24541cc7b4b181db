/*
 * Shows a paged two-column grid of partner offers fetched over HTTP with Volley, with a
 * main-category filter strip and a sub-category strip that depends on the chosen category.
 * onCreateView binds the views, picks the language, builds the adapter, then asks for the first
 * partner page and the category list at the same time. The fields page, catId, subCatId and
 * textSearch are the shared query state. Scroll-to-end, pull-to-refresh, retry, filter taps and
 * search results each change that state and call getPartnersList again. Responses are parsed into
 * partners and handed whole to the adapter, and a 401 reply logs the user out through
 * MainActivity.
 */
package com.dratelin.successpartner.fragments

import android.content.Intent
import android.net.Uri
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

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.ButterKnife

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.dratelin.successpartner.R
import com.dratelin.successpartner.activites.DetailsActivitySP
import com.dratelin.successpartner.activites.MainActivity
import com.dratelin.successpartner.activites.NearByMapActivity
import com.dratelin.successpartner.activites.SearchActivity
import com.dratelin.successpartner.adapter.SliderItem
import com.dratelin.successpartner.adapter.SuccessPartnersAdsAdapter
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
import com.google.android.material.textview.MaterialTextView
import com.smarteist.autoimageslider.SliderView

import java.io.UnsupportedEncodingException
import java.util.Locale

import org.json.JSONObject

/**
 * Fragment that enables its own options menu in onCreate. Its view fields are filled by the
 * matching ViewBinder during ButterKnife.bind and set back to null on unbind.
 */
class SuccessAdsFragment : Fragment() {
    private lateinit var auth: SessionManager
    /**
     * Session store named "CCODE"; it supplies the COUNTRY-CODE header, uppercased, for partner
     * requests only.
     */
    private lateinit var countryCode: SessionManager
    private lateinit var successPartnersAdapter: SuccessPartnersAdsAdapter
    var recyclerViewListPartners: RecyclerView? = null

    var progressBar: ProgressBar? = null

    var errorView: ErrorView? = null

    var swipeRefreshLayout: SwipeRefreshLayout? = null

    var sliderView: SliderView? = null

    var categoryFilterViewMainCat: CategoryFilterView? = null

    var subCategoryFilterViewSubCat: SubCategoryFilterView? = null

    var textViewNoDataFoundMaterialTextView: MaterialTextView? = null

    /**
     * Partners gathered across all loaded pages. A page-1 request replaces the list, later pages
     * append to it, and reset or a sub-category tap empties it.
     */
    private lateinit var partners: ArrayList<Partner>
    private lateinit var adsA: ArrayList<Partner>
    private lateinit var arrayListCategories: ArrayList<Category>
    private lateinit var arrayListSubCategories: ArrayList<SubCategory>
    /**
     * Query state read by every getPartnersList call; an empty string means no search term or no
     * category filter.
     */
    private var textSearch = ""
    private var catId = ""
    private var subCatId = ""
    /**
     * 1-based page number. It goes up on scroll-to-end and back to 1 on refresh, filter changes
     * and onDestroy.
     */
    private var page = 1
    /**
     * Besides naming the page size, this acts as the highest page number requested:
     * getPartnersList stops once page exceeds it.
     */
    private var limit = 20
    /**
     * True from queuing a partner request until its answer or error arrives; scroll-to-end asks
     * for no further page meanwhile.
     */
    private var loading = false
    /**
     * While false, the next sub-category callback only sets it to true and loads nothing; reset
     * puts it back to false.
     */
    private var isFilterSubCategoriesEnabled = false
    lateinit var grid: GridLayoutManager
    lateinit var gridMainParents: GridLayoutManager
    private var menuItemSearch: MenuItem? = null
    private var menuItemMap: MenuItem? = null
    lateinit var sliderItems: ArrayList<SliderItem>

    lateinit var arrayListCatTitle: ArrayList<String>
    lateinit var arrayListCatImgUrl: ArrayList<String>
    lateinit var arrayListCatIds: ArrayList<String>
    private lateinit var prefs: Lazy<Prefs>
    private lateinit var prefsValue: Prefs
    /**
     * Either "ara" or "eng". It decides whether description_ar or description_en and title_ara or
     * title_eng are read from responses.
     */
    private lateinit var lang:String

    companion object {
        /**
         * Intent extra key that onActivityResult reads from the search screen's result.
         */
        const val TEXT_SEARCH = "search"
    }

    lateinit var rootView: View
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_success_partner_ads, container, false)
        ButterKnife.bind(this, rootView)
        // The preferences are wrapped lazily, but the next line reads them at once, so they are
        // built during onCreateView.
        prefs = lazy { PrefsImpl(PreferenceManager.getDefaultSharedPreferences(activity)) }
        prefsValue = prefs.value

        // Any stored language other than "ar" falls back to English.
        if(prefsValue.language.equals("ar")) {
            lang = "ara"
        }else{
            lang = "eng"
        }
        AppController.getInstance().trackScreenView("Success Partner Fragment")
        auth = SessionManager(activity, "Auth");
        // Must run before setupAdapter, which reads the lateinit partners list and would throw if
        // it were unset.
        declare()
        initListeners()
        grid = GridLayoutManager(requireContext(), 2)
        // Two-column layout used by setupAdapter, so it has to exist before that call.
        gridMainParents = GridLayoutManager(requireContext(), 2)
        setupAdapter()

        // First load: page 1 with no search term and no filters; the category list is requested in
        // parallel, not after it.
        getPartnersList(page, limit, textSearch, catId, subCatId)
        getCategories()
        initErrorView()


        return rootView;
    }

    private fun initErrorView() {
        // Retry repeats the last query with the current page and filters unchanged.
        errorView?.setOnRetryClickListener {
            getPartnersList(page, limit, textSearch, catId, subCatId)
        }
    }

    private fun declare() {
        adsA = ArrayList()
        // Both session stores are opened under fixed names; getHeaders reads "auth", "userNetwork"
        // and "country-code" from them.
        auth = SessionManager(requireContext(),"Auth")
        partners = ArrayList()
        countryCode = SessionManager(requireContext(), "CCODE")
    }

    private fun initListeners() {
        // Clears any selection so the initial state matches the unfiltered first request.
        categoryFilterViewMainCat?.setSelectedFilter("")
        subCategoryFilterViewSubCat?.setVisibility(View.GONE)

        recyclerViewListPartners?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Once the list can't scroll further down and no page is loading, load the next one
                if (!recyclerView.canScrollVertically(1) && !loading) {
                    page++
                    progressBar?.setVisibility(View.VISIBLE)
                    getPartnersList(page, limit, textSearch, catId, subCatId)
                }
            }
        })
        // Pull-to-refresh starts again from page 1 with the current filters; the refresh spinner
        // is stopped when getPartnersList's answer or error arrives.
        swipeRefreshLayout?.setOnRefreshListener {
            page = 1
            successPartnersAdapter.clear()
            getPartnersList(page, limit, textSearch, catId, subCatId)
        }
    }

    private fun setupAdapter() {
        recyclerViewListPartners?.setHasFixedSize(true)
        recyclerViewListPartners?.getRecycledViewPool()?.clear()
        // The layout manager is taken off before the adapter is swapped and put back afterwards,
        // on a pool with its recycled views cleared.
        recyclerViewListPartners?.setLayoutManager(null)
        // The adapter starts from a de-duplicated copy of partners, which is still empty at this
        // point.
        successPartnersAdapter = SuccessPartnersAdsAdapter(this, clearListFromDuplicateIds(partners))
        recyclerViewListPartners?.setAdapter(successPartnersAdapter)
        recyclerViewListPartners?.setLayoutManager(gridMainParents)
    }

    /**
     * Removes duplicates by partner id. Each id keeps the position where it first appeared but
     * holds the last partner seen with it; for example, [A(id 1), B(id 2), C(id 1)] becomes [C,
     * B].
     */
    private fun clearListFromDuplicateIds(list1: ArrayList<Partner>): ArrayList<Partner> {
        val map: MutableMap<String, Partner> = LinkedHashMap()
        for (i in list1.indices) {
            map.put(list1[i].id, list1[i])
        }
        return ArrayList(map.values)
    }

    /**
     * Returns the query to the unfiltered first page and hides the sub-category strip. It does not
     * clear textSearch or the adapter; callers do that when needed.
     */
    private fun reset() {
        isFilterSubCategoriesEnabled = false
        subCategoryFilterViewSubCat?.clear()
        subCategoryFilterViewSubCat?.setVisibility(View.GONE)
        partners.clear()
        page = 1
        subCatId = ""
        catId = ""
    }

    /**
     * The URL's p parameter comes from the page field. noOfPages only decides whether partners
     * starts over and whether goLastParent runs after the update.
     */
    private fun getPartnersList(noOfPages: Int, limit: Int, textSearch: String, catId: String, subCatId: String) {
        progressBar?.setVisibility(View.VISIBLE)
        errorView?.setVisibility(View.GONE)
        textViewNoDataFoundMaterialTextView?.setVisibility(View.GONE)

        // With limit 20, a request for page 21 shows a toast and returns without a network call.
        if (page > limit) {
            Toast.makeText(context, resources.getString(R.string.these_all_data), Toast.LENGTH_SHORT).show()
            progressBar?.setVisibility(View.GONE)
            return
        }

        // A page-1 request starts a new list, so its results replace the earlier ones instead of
        // being appended.
        if (noOfPages == 1) {
            partners = java.util.ArrayList<Partner>()
        }
        // An answer to an older page-1 request (a newer one replaced the list) is dropped.
        val list = partners

        Connection(requireContext())
        // When offline, no request is sent and the spinners stop.
        if (Connection.isOnline()) {
            // Only the search term is URL-encoded; the category ids, page and premium flag go into
            // the query string as they are.
            val stringRequest: StringRequest = object : StringRequest(
                Method.GET, "https://partners-api.example//InspirePartners/partners?access_token=YOUR_ACCESS_TOKEN" +
                    "&term="+Uri.encode(textSearch)+"&category_id=" + catId + "&sub_category_id=" + subCatId + "&p=" + page + "&is_premium=" + prefsValue.isPremium,
                Response.Listener { response: String? ->
                    if (list !== partners) return@Listener
                    loading = false
                    println(response)
                    try {
                        val responseObj = JSONObject(response.toString())
                        // Trims every leading and trailing character at or below the space
                        // character.
                        val message = responseObj.getString("message").trim { it <= ' ' }
                        // When the server reports failure, its message is shown, the spinners
                        // stop and partners is left unchanged.
                        if (responseObj.getString("success").equals("false", ignoreCase = true)) {
                            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                            progressBar?.setVisibility(View.GONE)
                            swipeRefreshLayout?.setRefreshing(false)
                        } else {

                            progressBar?.setVisibility(View.GONE)
                            val outerObj = JSONObject(response.toString())
                            val array = outerObj.getJSONArray("data")

                            for (i in 0 until array.length()) {
                                val p = Partner()
                                val innerObj = array.getJSONObject(i)

                                p.id = innerObj.getString("id")
                                // org.json's getString turns a JSON null into the text "null", so
                                // that text is mapped to an empty string here and in the checks
                                // below.
                                if (innerObj.getString("offer_title").equals("null", ignoreCase = true)) {
                                    p.name_eng = ""
                                } else {
                                    p.name_eng = innerObj.getString("offer_title")
                                }

                                if (lang.equals("ara", ignoreCase = true)) {

                                    if (innerObj.getString("description_ar").equals("null", ignoreCase = true)) {
                                        p.description = ""
                                    } else {
                                        p.description = innerObj.getString("description_ar")
                                    }

                                } else {

                                    if (innerObj.getString("description_en").equals("null", ignoreCase = true)) {
                                        p.description = ""
                                    } else {
                                        p.description = innerObj.getString("description_en")
                                    }
                                }


                                if (innerObj.getString("image_thumb").equals("null", ignoreCase = true)) {
                                    p.cover_img_url = ""
                                } else {
                                    p.cover_img_url = innerObj.getString("image_thumb")
                                }

                                // These fields have no null mapping, so a missing key throws and
                                // sends the whole response to the no_data error below.
                                p.vendor = innerObj.getString("vendor")
                                p.store_type = innerObj.getString("store_type")
                                p.enabled = innerObj.getString("enabled")
                                p.score_level = innerObj.getString("score_level")
                                p.logo_url = innerObj.getString("logo_url")
                                p.vendorRefrence = innerObj.getString("vendor_reference")
                                // Every partner parsed here is marked as a rewards product.
                                p.isRewardsProduct = true
                                partners.add(p)
                            }

                            if (swipeRefreshLayout?.isRefreshing() == true) {
                                swipeRefreshLayout?.setRefreshing(false)
                            }
                            // The empty-state text appears only when the accumulated list, not
                            // just the latest page, has no items.
                            if (partners.size == 0) {
                                textViewNoDataFoundMaterialTextView?.setVisibility(View.VISIBLE)
                            }
                            updateTheAdapterList(noOfPages)

                        }
                    } catch (e: java.lang.Exception) {
                        // Any parse failure, such as a missing key or data that isn't an array,
                        // shows the no_data error. getString can throw once the fragment is
                        // detached, which is why it has its own try.
                        progressBar?.setVisibility(View.GONE)
                        swipeRefreshLayout?.setRefreshing(false)
                        try {
                            errorView?.setError(getString(R.string.no_data))
                        } catch (ee: java.lang.Exception) {
                        }
                    }
                }, Response.ErrorListener { error ->
                    // error
                    loading = false
                    progressBar?.setVisibility(View.GONE)
                    swipeRefreshLayout?.setRefreshing(false)
                    try {
                        // Every network error, including timeouts, shows the no_data error first.
                        errorView?.setError(getString(R.string.no_data))
                    } catch (ee: java.lang.Exception) {
                    }

                    try {
                        print("Volly Error$error")
                        val networkResponse = error.networkResponse
                        if (networkResponse != null) {
                            print("Status code" + networkResponse.statusCode)
                            // On 401, the server's message is shown if it parses, and then the
                            // user is logged out. If the host activity is not a MainActivity, the
                            // cast throws and the outer catch swallows it.
                            if (networkResponse.statusCode == 401) {
                                try {
                                    val json = String(error.networkResponse!!.data)
                                    println(json)
                                    try {
                                        val errorObj = JSONObject(json)
                                        val message = errorObj.getString("message").trim { it <= ' ' }
                                        if (errorObj.getString("success").equals("false", ignoreCase = true)) {
                                            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                                        }
                                    } catch (e: java.lang.Exception) {
                                    }
                                    (activity as MainActivity?)?.logout()
                                } catch (ex: UnsupportedEncodingException) {
                                    ex.printStackTrace()
                                }
                            }
                        }
                    } catch (ee: java.lang.Exception) {
                    }
                }) {
                // Sent with each attempt: the session token, a fixed app type, the uppercased
                // country code and the user's network from the "Auth" store.
                override fun getHeaders(): Map<String, String> {
                    val params: MutableMap<String, String> = HashMap()
                    params["Authtoken"] = auth.getSessionByKey("auth")
                    params["App-Type"] = "inspire"
                    params["COUNTRY-CODE"] = countryCode.getSessionByKey("country-code").uppercase(Locale.getDefault())
                    params["Network"] = auth.getSessionByKey("userNetwork")
                    return params
                }
            }
            // Adding request to request queue
            stringRequest.setRetryPolicy(
                DefaultRetryPolicy(
                    10000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
            )
            loading = true
            AppController.getInstance().addToRequestQueue(stringRequest)
        } else {
            progressBar?.setVisibility(View.GONE)
            swipeRefreshLayout?.setRefreshing(false)
        }
    }

    private fun updateTheAdapterList(noOfPages: Int) {
        progressBar?.setVisibility(View.GONE)
        // The adapter always gets the full accumulated list, not only the newest page.
        successPartnersAdapter.updateList(partners)
        if (noOfPages > 1) {
            goLastParent()
        }
    }

    /**
     * Builds three index-aligned lists (titles, image URLs, ids) for the category strip, with the
     * adapter call placed last so it runs only if parsing succeeds. On any error nothing changes,
     * and the strip stays as the layout left it.
     */
    private fun getCategories() {


        Connection(requireContext())
        if (Connection.isOnline()) {
            val strReq: StringRequest =
                object : StringRequest(Method.GET, "https://partners-api.example//Categories/categories?access_token=YOUR_ACCESS_TOKEN",
                    Response.Listener { response: String? ->
                        try {

                            arrayListCategories = java.util.ArrayList<Category>()
                            arrayListCatTitle = java.util.ArrayList<String>()
                            arrayListCatImgUrl = java.util.ArrayList<String>()
                            arrayListCatIds = java.util.ArrayList<String>()

                            if (lang.equals("ara", ignoreCase = true)) {
                                arrayListCatTitle.add("الكل")
                            } else {
                                arrayListCatTitle.add("All")
                            }

                            // Position 0 is the "All" entry, with an empty image and an empty id,
                            // so choosing it means no category filter. For example, two categories
                            // give ids ["", v1, v2].
                            arrayListCatImgUrl.add("")
                            arrayListCatIds.add("")

                            val outerObj = JSONObject(response.toString())
                            val jsonArray = outerObj.getJSONArray("data")

                            for (i in 0 until jsonArray.length()) {
                                val category = Category()

                                val jsonObject = jsonArray.getJSONObject(i)
                                // Entries whose id is JSON null are skipped, so they take no slot
                                // in any of the three lists.
                                if (!jsonObject.isNull("id")) {

                                    category.id= jsonObject.getString("id")

                                    if (lang.equals("ara", ignoreCase = true)) {
                                        if (jsonObject.getString("title_ara").equals("null", ignoreCase = true)) {
                                            category.title_eng= ""
                                        } else {
                                            // The localized title is stored in title_eng whichever
                                            // language is used.
                                            category.title_eng= jsonObject.getString("title_ara")
                                        }
                                    } else {
                                        if (jsonObject.getString("title_eng").equals("null", ignoreCase = true)) {
                                            category.title_eng= ""
                                        } else {
                                            category.title_eng= jsonObject.getString("title_eng")
                                        }
                                    }
                                    if (jsonObject.getString("parent_id").equals("null", ignoreCase = true)) {
                                        category.parent_id= ""
                                    } else {
                                        category.parent_id= jsonObject.getString("parent_id")
                                    }

                                    if (jsonObject.getString("vendor_id").equals("null", ignoreCase = true)) {
                                        category.vendor_id= ""
                                    } else {
                                        category.vendor_id= jsonObject.getString("vendor_id")
                                    }

                                    category.vendor_identifier= jsonObject.getString("vendor_identifier")
                                    category.img_url= jsonObject.getString("img_url")
                                    arrayListCatTitle.add(category.title_eng)
                                    arrayListCatImgUrl.add(category.img_url)
                                    // The filter key is vendor_identifier, not id; that value is
                                    // what later goes into category_id and subcategory requests.
                                    arrayListCatIds.add(category.vendor_identifier)
                                    arrayListCategories.add(category)

                                }
                            }

                            // The strip becomes visible only after a successful parse.
                            categoryFilterViewMainCat?.setVisibility(View.VISIBLE)
                            setTheAdapter()

                        } catch (ex: Exception) {
                        }
                    }, Response.ErrorListener { }) {
                    override fun getHeaders(): Map<String, String> {
                        val params: MutableMap<String, String> = HashMap()
                        params["Authtoken"] = auth.getSessionByKey("auth")
                        params["App-Type"] = "inspire"
                        params["Network"] = auth.getSessionByKey("userNetwork")
                        return params
                    }
                }
            AppController.getInstance().addToRequestQueue(strReq)
        }
    }

    private fun setTheAdapter() {
        categoryFilterViewMainCat?.setAdapter(arrayListCatTitle, arrayListCatImgUrl, arrayListCatIds)
        categoryFilterViewMainCat?.setSelectedFilter(getString(R.string.all))

        // reset() empties catId before the comparison, so the toggle branch runs only when the
        // selected key is "", the "All" entry. Tapping a category with key v1 instead sets catId
        // to v1. Either way, page 1 reloads with the search cleared, and subcategories are
        // requested for the new catId.
        categoryFilterViewMainCat?.setOnFilterSelectedListener {
            reset()
            if (categoryFilterViewMainCat?.getSelectedFilterKey().equals(catId)) {
                catId = ""
                subCatId = ""
                categoryFilterViewMainCat?.setSelectedFilter("")
                subCategoryFilterViewSubCat?.setVisibility(View.GONE)
            } else {
                catId = it
                subCatId = ""
            }

            textSearch = ""
            getPartnersList(1, limit, textSearch, catId, subCatId)

            subCategoryFilterViewSubCat?.setVisibility(View.GONE)
            getSubCategories(catId)
        }
    }

    /**
     * Fetches the subcategories of one category. The local lists and the nested setTheAdapter hide
     * the fields and the member method of the same names, so the main category strip is not
     * changed.
     */
    private fun getSubCategories(categoryId: String) {
        arrayListSubCategories = java.util.ArrayList()


        val arrayListCatTitle = ArrayList<String>()
        val arrayListCatIds = java.util.ArrayList<String>()

        Connection(requireContext())
        if (Connection.isOnline()) {
            fun setTheAdapter() {
                subCategoryFilterViewSubCat?.setAdapter(
                    arrayListCatTitle,
                    arrayListCatIds
                )
                subCategoryFilterViewSubCat?.setSelectedFilter("")
                // Uses the same toggle rule as the main strip: tapping the selected key again
                // clears subCatId. The category in the request is the categoryId this fetch was
                // made for, not the current catId field.
                subCategoryFilterViewSubCat?.setOnSubFilterSelectedListener {
                    if (isFilterSubCategoriesEnabled) {
                        partners.clear()
                        page = 1
                        if (subCategoryFilterViewSubCat?.getSelectedFilterKey().equals(subCatId)) {
                            subCatId = ""
                            subCategoryFilterViewSubCat?.setSelectedFilter("")
                        } else {
                            subCatId = it
                        }
                        getPartnersList(page, limit, textSearch, categoryId, subCatId)
                    }
                    isFilterSubCategoriesEnabled = true
                }
            }

            // The category id goes into the query unencoded; an empty id asks for subcategories
            // with an empty category_id.
            val strReq: StringRequest = object : StringRequest(Method.GET, "https://partners-api.example/Categories/subcategories?access_token=YOUR_ACCESS_TOKEN&category_id="+categoryId,
                Response.Listener { response: String? ->
                    try {

                        val outerObj = JSONObject(response.toString())
                        val jsonArray = outerObj.getJSONArray("data")

                        for (i in 0 until jsonArray.length()) {
                            val category = SubCategory()

                            val jsonObject = jsonArray.getJSONObject(i)
                                category.id= jsonObject.getString("id")

                            if (lang.equals("ara", ignoreCase = true)) {
                                if (jsonObject.getString("title_ara").equals("null", ignoreCase = true)) {
                                    category.title_eng= ""
                                } else {
                                    category.title_eng= jsonObject.getString("title_ara")
                                }
                            } else {
                                if (jsonObject.getString("title_eng").equals("null", ignoreCase = true)) {
                                    category.title_eng= ""
                                } else {
                                    category.title_eng= jsonObject.getString("title_eng")
                                }
                            }
                            if (jsonObject.getString("parent_id").equals("null", ignoreCase = true)) {
                                category.parent_id= ""
                            } else {
                                category.parent_id= jsonObject.getString("parent_id")
                            }

                            if (jsonObject.getString("vendor_id").equals("null", ignoreCase = true)) {
                                category.vendor_id= ""
                            } else {
                                category.vendor_id= jsonObject.getString("vendor_id")
                            }

                            category.vendor_identifier= jsonObject.getString("vendor_identifier")
                            category.img_url= jsonObject.getString("img_url")
                            // Titles and vendor_identifier ids are kept index-aligned for the
                            // sub-category adapter.
                            arrayListCatTitle.add(category.title_eng)
                            arrayListCatIds.add(category.vendor_identifier)
                            arrayListSubCategories.add(category)

                        }
                        if (arrayListSubCategories.size != 0) {
                            subCategoryFilterViewSubCat?.setVisibility(View.VISIBLE)
                            setTheAdapter()
                        } else {
                            subCategoryFilterViewSubCat?.setVisibility(View.GONE)
                        }

                    } catch (ex: Exception) {
                    }
                }, Response.ErrorListener { }) {
                override fun getHeaders(): Map<String, String> {
                    val params: MutableMap<String, String> = HashMap()
                    params["Authtoken"] = auth.getSessionByKey("auth")
                    params["App-Type"] = "inspire"
                    params["Network"] = auth.getSessionByKey("userNetwork")
                    return params
                }
            }
            AppController.getInstance().addToRequestQueue(strReq)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Runs only because onCreate enabled the options menu.
        inflater.inflate(R.menu.menu_fragment_success_partner, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The menu items are looked up again on each prepare.
        menuItemSearch = menu.findItem(R.id.item_menu_fragment_success_partner_search)
        menuItemMap = menu.findItem(R.id.item_menu_fragment_success_partner_map)
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_menu_fragment_success_partner_search -> {
                // The chosen term comes back through onActivityResult under the TEXT_SEARCH extra.
                SearchActivity.start(this)
            }
            R.id.item_menu_fragment_success_partner_map -> {
                startActivity(
                    Intent(context, NearByMapActivity::class.java)
                        .putExtra("latt", "currentSelectedLat")
                        .putExtra("longt","currentSelectedLong" )
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (SearchActivity.isDone(requestCode, resultCode, data)) {
            // A finished search keeps the filters, replaces the term and starts from page 1.
            textSearch = data!!.getStringExtra(TEXT_SEARCH)!!
            page = 1
            getPartnersList(page, limit, textSearch, catId, subCatId)
        }
        // The non-short-circuit and means isFirstItemSelected runs for every result. When coming
        // back from details with "All" selected and a search term active, the term is cleared and
        // page 1 reloads.
        if ((requestCode == DetailsActivitySP.DETAILS_SCREEN_REQUEST_CODE) and categoryFilterViewMainCat!!.isFirstItemSelected() && textSearch.isNotEmpty()) {
            textSearch = ""
            page = 1
            successPartnersAdapter.clear()
            progressBar?.setVisibility(View.VISIBLE)
            getPartnersList(1, limit, textSearch, catId, subCatId)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After unbinding, the view fields are null, so the ?. calls in Volley callbacks that
        // arrive late do nothing.
        ButterKnife.unbind(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Puts paging back to the start if the instance is reused.
        page = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must be set so that onCreateOptionsMenu and onOptionsItemSelected are called.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    fun goLastParent() {
    }
}
