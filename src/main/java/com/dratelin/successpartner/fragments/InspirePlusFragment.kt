/*
 * Shows a two-column grid of partner offers loaded page by page over Volley, with a category
 * filter strip, pull-to-refresh, loading more at the bottom of the list, and a search screen that
 * returns a search term. onCreateView binds the views, reads the language preference, creates the
 * session stores, wires the listeners and the adapter, then loads categories. Choosing a category,
 * reaching the list bottom, refreshing, retrying and returning from search all go through
 * getPartnersList, which reads the shared page, textSearch, catId and subCatId fields. Parsed
 * partners build up in partners, which updateTheAdapterList hands to the adapter. A 401 reply logs
 * the user out through the hosting MainActivity.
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
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.dratelin.successpartner.R
import com.dratelin.successpartner.activites.DetailsActivitySP
import com.dratelin.successpartner.activites.MainActivity
import com.dratelin.successpartner.activites.NearByMapActivity
import com.dratelin.successpartner.activites.SearchActivity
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

import java.io.UnsupportedEncodingException

import org.json.JSONObject

class InspirePlusFragment : Fragment() {
    private lateinit var successPartnersAdapter: SuccessPartnersAdsAdapter

    /**
     * Session store named "Auth"; it supplies the Authtoken and Network headers for both requests.
     */
    private lateinit var auth: SessionManager
    /**
     * Session store named "CCODE"; its "country-code" value is upper-cased into the COUNTRY-CODE
     * header of the partner request only.
     */
    private lateinit var countryCode: SessionManager

    lateinit var rootView: View

    var recyclerViewListPartners: RecyclerView? = null
    lateinit var partners: ArrayList<Partner>
    lateinit var arrayListCategories: ArrayList<Category>
    lateinit var arrayListSubCategories: ArrayList<SubCategory>
    lateinit var adsA: ArrayList<Partner>

    lateinit var grid: GridLayoutManager

    lateinit var gridMainParents: GridLayoutManager

    var subCategoryFilterViewSubCat: SubCategoryFilterView? = null
    var categoryFilterViewMainCat: CategoryFilterView? = null
    var progressBar: ProgressBar? = null
    var errorView: ErrorView? = null
    var textViewNoDataFoundMaterialTextView: MaterialTextView? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null

    /**
     * Current query state read by every partner fetch; an empty string means no search term or no
     * category.
     */
    private var textSearch = ""
    private var catId = ""
    private var subCatId = ""

    private var isFilterSubCategoriesEnabled = false

    /**
     * Both are assigned each time onPrepareOptionsMenu runs.
     */
    private lateinit var menuItemSearch: MenuItem; private lateinit var menuItemMap: MenuItem

    /**
     * Parallel lists for the category strip: index 0 is always the "All" entry with an empty image
     * and an empty id, so index i in each list refers to the same category.
     */
    lateinit var arrayListCatTitle: ArrayList<String>
    lateinit var arrayListCatImgUrl: ArrayList<String>
    lateinit var arrayListCatIds: ArrayList<String>
    /**
     * Created lazily in onCreateView and read at once into prefsValue.
     */
    lateinit var prefs: Lazy<Prefs>
    lateinit var prefsValue: Prefs
    /**
     * Either "ara" or "eng"; it picks the description field of partners and the title field of
     * categories.
     */
    lateinit var lang: String

    override fun onCreate(savedInstanceState: Bundle?) {
        // Without this the options menu callbacks below are not called for this fragment.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    /**
     * Page counter shared by all fetch paths: raised by one at the list bottom and set back to 1
     * by refresh, reset(), the details-return path and onDestroy. The request URL reads this
     * field, not the noOfPages argument.
     */
    var page = 1
    /**
     * Also the page cap: getPartnersList shows a toast instead of fetching once page exceeds it,
     * e.g. page 21 with this value of 20.
     */
    val limit = 20
    /**
     * True from queuing a partner request until its answer or error arrives; the list bottom asks
     * for no further page meanwhile.
     */
    private var loading = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        rootView =
            inflater.inflate(R.layout.fragment_success_partner_ads, container, false)
        // Binding has to come before declare() and initListeners(), which dereference the bound
        // views with !!.
        ButterKnife.bind(this, rootView)


        prefs = lazy { PrefsImpl(PreferenceManager.getDefaultSharedPreferences(activity)) }
        prefsValue = prefs.value

        // Maps a stored "ar" to "ara"; any other stored value gives "eng".
        lang = if (prefsValue.language == "ar") {
            "ara"
        } else {
            "eng"
        }

        AppController.getInstance().trackScreenView("Success Partner Fragment")

        // declare() replaces this store with one built from requireContext(), so that one is the
        // one used for headers.
        auth = SessionManager(activity, "Auth")

        declare()
        initListeners()
        // Both managers must exist before setupAdapter(), which installs gridMainParents.
        grid = GridLayoutManager(requireContext(), 2)
        gridMainParents = GridLayoutManager(requireContext(), 2)
        setupAdapter()
        // No partner request is started directly here; only the category request is queued.
        getCategories()
        initErrorView()
        return rootView
    }

    private fun initErrorView() {
        // Retry repeats the last query with the current page, search term and category.
        errorView!!.setOnRetryClickListener {
            getPartnersList(page, limit, textSearch, catId, subCatId)
        }
    }

    private fun declare() {
        adsA = ArrayList()
        auth = SessionManager(requireContext(), "Auth")
        partners = ArrayList()
        countryCode = SessionManager(
            requireContext(),
            "CCODE"
        )
    }

    private fun initListeners() {
        // Starts with no category selected and the sub-category strip hidden until a category is
        // chosen.
        categoryFilterViewMainCat!!.setSelectedFilter("")
        subCategoryFilterViewSubCat!!.visibility = View.GONE
        recyclerViewListPartners!!.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false only at the bottom, so a scroll-state change
                // there while no partner request is loading asks for the next page, e.g. page 3
                // becomes 4.
                if (!recyclerView.canScrollVertically(1) && !loading){
                    page += 1
                    progressBar!!.visibility = View.VISIBLE
                    getPartnersList(page, limit, textSearch, catId, subCatId)
                }
            }
        })

        // Refresh empties the adapter and reloads from page 1; the success and error handlers stop
        // the spinner.
        swipeRefreshLayout!!.setOnRefreshListener {
            page = 1
            successPartnersAdapter.clear()
            getPartnersList(page, limit, textSearch, catId, subCatId)
        }
    }

    private fun setupAdapter() {
        recyclerViewListPartners!!.setHasFixedSize(true)
        // The layout manager is cleared and set again only after the new adapter is attached, so
        // the grid lays out against that adapter.
        recyclerViewListPartners!!.recycledViewPool.clear()
        recyclerViewListPartners!!.layoutManager = null
        successPartnersAdapter =
            SuccessPartnersAdsAdapter(this, clearListFromDuplicateIds(partners))
        recyclerViewListPartners!!.adapter = successPartnersAdapter
        recyclerViewListPartners!!.layoutManager = gridMainParents
    }

    /**
     * Keeps one partner per id: LinkedHashMap keeps the first position of an id but the value put
     * last, so ids [a, b, a] give [the second a, b].
     */
    private fun clearListFromDuplicateIds(list1: ArrayList<Partner>): ArrayList<Partner> {
        val uniqueContact: MutableMap<String, Partner> = LinkedHashMap()
        for (i in 0 until list1.size) uniqueContact[list1[i].id] = list1[i]
        return ArrayList(uniqueContact.values)
    }

    /**
     * Clears all filter state and the loaded partners; the category listener calls it before
     * picking the new category, so catId is always empty when the selection is compared.
     */
    private fun reset(): Unit {
        isFilterSubCategoriesEnabled = false
        subCategoryFilterViewSubCat!!.clear()
        subCategoryFilterViewSubCat!!.visibility = View.GONE
        partners.clear()
        page = 1
        subCatId = ""
        catId = ""
    }

    /**
     * The textSearch and catId parameters shadow the fields of the same name; the URL is built
     * from the parameters and from the page field.
     */
    private fun getPartnersList(noOfPages : Int, limit : Int, textSearch: String, catId: String, subCatId: String) {
        progressBar!!.visibility = View.VISIBLE
        errorView!!.visibility = View.GONE
        // Compares the page field, not noOfPages, against the cap.
        if(page > limit) {
            Toast.makeText(context, resources.getString(R.string.these_all_data), Toast.LENGTH_SHORT).show()
            progressBar!!.visibility = View.GONE
        } else{
            // A first-page fetch starts a new list, so results of the previous query are not
            // appended to.
            if (noOfPages == 1){
                partners = ArrayList()
            }
            // An answer to an older page-1 request (a newer one replaced the list) is dropped.
            val list = partners

            Connection(requireContext())
            // When offline, no request is queued and the spinners stop.
            if (Connection.isOnline()) {
                // An anonymous subclass is used so getHeaders can add the session headers to this
                // request.
                val request = object : StringRequest(
                    Method.GET,
                    "https://partners-api.example//InspirePlus/inspire_plus_partners?access_token=YOUR_ACCESS_TOKEN&term=" + Uri.encode(textSearch) + "&category_id=" + catId + "&p=" + page ,
                    Response.Listener { response: String ->
                        if (list !== partners) return@Listener
                        loading = false
                        println(response)
                        try {
                            val jsonObject = JSONObject(response)
                            // A missing "message" or "success" key throws and lands in the catch
                            // below, which shows the error view.
                            val message = jsonObject.getString("message").trim()
                            val success = jsonObject.getString("success")
                            // On a reported failure a toast is shown and the spinners stop; the
                            // current list is left as it is.
                            if (success.equals("false", ignoreCase = true)) {
                                Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                                progressBar!!.visibility = View.GONE
                                swipeRefreshLayout!!.isRefreshing = false
                            } else {

                                progressBar!!.visibility = View.GONE

                                val jsonArrayPartners = JSONObject(response).getJSONArray("data")

                                if (jsonArrayPartners.length() > 0){
                                    textViewNoDataFoundMaterialTextView!!.visibility = View.GONE
                                }

                                for (i in 0 until jsonArrayPartners.length()) {
                                    val partner = Partner()
                                    val partnerJsonObject = jsonArrayPartners.getJSONObject(i)
                                    partner.id = partnerJsonObject.getString("id")

                                    // org.json's getString returns the text "null" for a JSON
                                    // null, so comparing with "null" turns such values into an
                                    // empty string.
                                    if (partnerJsonObject.getString("offer_title").equals("null", ignoreCase = true)) {
                                        partner.name_eng = ""
                                    } else {
                                        partner.name_eng = partnerJsonObject.getString("offer_title")
                                    }

                                    // Reads description_ar when the language is Arabic,
                                    // description_en otherwise.
                                    if (lang.equals("ara",ignoreCase = true)){
                                        if (partnerJsonObject.getString("description_ar").equals("null", ignoreCase = true)) {
                                            partner.description = ""
                                        } else {
                                            partner.description = partnerJsonObject.getString("description_ar")
                                        }
                                    } else{
                                        if (partnerJsonObject.getString("description_en").equals("null", ignoreCase = true)) {
                                            partner.description = ""
                                        } else {
                                            partner.description = partnerJsonObject.getString("description_en")
                                        }
                                    }

                                    if (partnerJsonObject.getString("image_thumb").equals("null", ignoreCase = true)) {
                                        partner.cover_img_url = ""
                                    } else {
                                        partner.cover_img_url = partnerJsonObject.getString("image_thumb")
                                    }
                                    // These values are copied without the "null" check: a JSON
                                    // null becomes the text "null", and a missing key throws,
                                    // sending the whole page to the error path.
                                    partner.vendor= partnerJsonObject.getString("vendor")
                                    partner.store_type= partnerJsonObject.getString("store_type")
                                    partner.enabled= partnerJsonObject.getString("enabled")
                                    partner.score_level= partnerJsonObject.getString("score_level")
                                    partner.logo_url= partnerJsonObject.getString("logo_url")
                                    partner.vendorRefrence= partnerJsonObject.getString("vendor_reference")
                                    // Appends to the list held across pages; only a first-page
                                    // fetch starts it over.
                                    partners.add(partner)
                                }


                                // Stops the pull-to-refresh spinner if this response came from a
                                // refresh.
                                if (swipeRefreshLayout!!.isRefreshing) {
                                    swipeRefreshLayout!!.isRefreshing = false
                                }

                                // Checks the whole list, not just this page, so the no-data text
                                // appears only when nothing has been loaded at all.
                                if (partners.size == 0){
                                    textViewNoDataFoundMaterialTextView!!.visibility = View.VISIBLE
                                }

                                updateTheAdapterList()
                            }
                        } catch (e: Exception) {
                            // The inner try also covers getString failing when the fragment is no
                            // longer attached.
                            try {
                                errorView!!.setError(getString(R.string.no_data))
                            } catch (e1: Exception) {
                            }
                        }
                    },
                    Response.ErrorListener { error: VolleyError ->
                        loading = false
                        try {
                            // Any network failure first shows the generic no-data error view and
                            // stops both spinners; the 401 handling below comes after it.
                            errorView!!.setError(getString(R.string.no_data))
                            progressBar!!.visibility = View.GONE
                            swipeRefreshLayout!!.isRefreshing = false
                        } catch (e: Exception) {
                        }
                        try {
                            System.out.print("Volly Error" + error.toString())
                            val networkResponse = error.networkResponse
                            if (networkResponse != null) {
                                System.out.print("Status code" + networkResponse.statusCode.toString())
                                //Handle 401 code
                                if (networkResponse.statusCode == 401) {
                                    try {
                                        // Decodes the error body as UTF-8 to read the server's
                                        // JSON message.
                                        val res = String(error.networkResponse.data, Charsets.UTF_8)
                                        println(res)
                                        try {
                                            val obj = JSONObject(res)
                                            val message = obj.getString("message").trim()
                                            // The server message is shown as a toast only when
                                            // success is "false", but the logout below runs on
                                            // every 401 whose body decodes.
                                            if (obj.getString("success").equals("false", ignoreCase = true)) {
                                                Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                                            }
                                        } catch (e: Exception) {
                                        }
                                        (activity as MainActivity?)!!.logout()
                                    } catch (e: UnsupportedEncodingException) {
                                        // Couldn't properly decode data to string
                                        e.printStackTrace()
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }) {
                    // Volley calls this when sending, so the header values are read from the
                    // session stores at that moment.
                    override fun getHeaders(): MutableMap<String, String> {
                        val headers: MutableMap<String, String> =
                            HashMap()
                        headers["Authtoken"] = auth.getSessionByKey("auth")
                        headers["App-Type"] = "inspire"
                        headers["COUNTRY-CODE"] =
                            countryCode.getSessionByKey("country-code")
                                .uppercase()
                        headers["Network"] = auth.getSessionByKey("userNetwork")
                        return headers
                    }
                }

                // 10 second timeout, 0 retries and a backoff multiplier of 1: one attempt only.
                request.setRetryPolicy(DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
                loading = true
                AppController.getInstance().addToRequestQueue(request)
            } else {
                progressBar!!.visibility = View.GONE
                swipeRefreshLayout!!.isRefreshing = false
            }
        }


    }

    private fun updateTheAdapterList() {
        progressBar!!.visibility = View.GONE
        // Passes the whole list built up so far, not just the newest page.
        successPartnersAdapter.updateList(partners)
    }

    /**
     * Fetches categories, builds the parallel title, image and id lists with a leading "All"
     * entry, then fills the filter strip and installs its selection listener.
     */
    private fun getCategories() {
        Connection(requireContext())
        if (Connection.isOnline()) {
            val request = object : StringRequest(
                Method.GET,
                "https://partners-api.example//Categories/categories?access_token=YOUR_ACCESS_TOKEN",
                object : Response.Listener<String> {
                    override fun onResponse(response: String) {
                        try {
                            // Fresh lists on every response, so a repeated load does not duplicate
                            // entries.
                            arrayListCategories = ArrayList()
                            arrayListCatTitle = ArrayList()
                            arrayListCatImgUrl = ArrayList()
                            arrayListCatIds = ArrayList()
                            if (lang.equals("ara",ignoreCase = true)){
                                // Index 0 title, in the chosen language, for the entry that clears
                                // the category filter.
                                arrayListCatTitle.add("الكل")
                            }else{
                                arrayListCatTitle.add("All")
                            }

                            arrayListCatImgUrl.add("")
                            arrayListCatIds.add("")
                            val jsonArrayCategories = JSONObject(response).getJSONArray("data")

                            for (i in 0 until jsonArrayCategories.length()) {
                                val category = Category()
                                val jsonObjectCat = jsonArrayCategories.getJSONObject(i)

                                // Entries with a null id are skipped entirely, so they never shift
                                // the parallel lists out of step.
                                if (!jsonObjectCat.isNull("id")) {
                                    category.id = jsonObjectCat.getString("id")

                                    // The Arabic title is also stored in title_eng, which feeds
                                    // the title list.
                                    if (lang.equals("ara",ignoreCase = true)){
                                        if (jsonObjectCat.getString("title_ara").equals("null", ignoreCase = true)) {
                                            category.title_eng = ""
                                        } else {
                                            category.title_eng = jsonObjectCat.getString("title_ara")
                                        }
                                    }else{
                                        if (jsonObjectCat.getString("title_eng").equals("null", ignoreCase = true)) {
                                            category.title_eng = ""
                                        } else {
                                            category.title_eng = jsonObjectCat.getString("title_eng")
                                        }
                                    }


                                    if (jsonObjectCat.getString("parent_id").equals("null", ignoreCase = true)) {
                                        category.parent_id = ""
                                    } else {
                                        category.parent_id = jsonObjectCat.getString("parent_id")
                                    }
                                    if (jsonObjectCat.getString("vendor_id").equals("null", ignoreCase = true)) {
                                        category.vendor_id = ""
                                    } else {
                                        category.vendor_id = jsonObjectCat.getString("vendor_id")
                                    }
                                    category.vendor_identifier= jsonObjectCat.getString("vendor_identifier")
                                    category.img_url=jsonObjectCat.getString("img_url")

                                    arrayListCatTitle!!.add(category.title_eng)
                                    arrayListCatImgUrl!!.add(category.img_url)
                                    // The strip key is vendor_identifier, not id; it later becomes
                                    // catId and is sent as category_id.
                                    arrayListCatIds!!.add(category.vendor_identifier)
                                    arrayListCategories!!.add(category)
                                }
                            }
                            categoryFilterViewMainCat!!.visibility = View.VISIBLE
                            // Any parse or view failure in this block is swallowed, and the strip
                            // is then not filled.
                            setTheAdapter()
                        } catch (e: Exception) {
                        }
                    }

                    private fun setTheAdapter() {
                        categoryFilterViewMainCat!!.setAdapter(arrayListCatTitle, arrayListCatImgUrl,arrayListCatIds)
                        // Starts with the "All" entry selected.
                        categoryFilterViewMainCat!!.setSelectedFilter(getString(R.string.all))
                        categoryFilterViewMainCat!!.setOnFilterSelectedListener { key ->
                            reset()

                            // reset() has just emptied catId, so this branch is taken only when
                            // the selected key is empty, i.e. the "All" entry; picking a key such
                            // as "7" takes the else branch and sets catId to "7".
                            if (categoryFilterViewMainCat!!.getSelectedFilterKey() == catId) {
                                catId = ""
                                subCatId = ""
                                categoryFilterViewMainCat!!.setSelectedFilter("")
                                subCategoryFilterViewSubCat!!.visibility = View.GONE
                            } else {
                                catId = key
                                subCatId = ""
                            }
                            textSearch = ""
                            // Every category change reloads from the first page with the search
                            // term cleared.
                            getPartnersList(1, limit, textSearch, catId, subCatId)
                            subCategoryFilterViewSubCat!!.visibility = View.GONE
                        }
                    }
                },
                Response.ErrorListener { error -> }) {

                // Sends the same session headers as the partner request except COUNTRY-CODE.
                override fun getHeaders(): MutableMap<String, String> {
                    val headers: MutableMap<String, String> =
                        HashMap()
                    headers["Authtoken"] = auth.getSessionByKey("auth")
                    headers["App-Type"] = "inspire"
                    headers["Network"] = auth.getSessionByKey("userNetwork")
                    return headers
                }
            }
            // Category errors are ignored by the empty error listener above.
            AppController.getInstance().addToRequestQueue(request)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(
            R.menu.menu_fragment_success_partner,
            menu
        )
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Captured here because the menu is only guaranteed to be inflated by this point.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        menuItemSearch =
            menu.findItem(R.id.item_menu_fragment_success_partner_search)
        menuItemMap =
            menu.findItem(R.id.item_menu_fragment_success_partner_map)
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Opens the map screen, clearing activities above it if it is already running.
            R.id.item_menu_fragment_success_partner_map -> startActivity(
                Intent(context, NearByMapActivity::class.java)
                    .putExtra("latt", "currentSelectedLat")
                    .putExtra("longt", "currentSelectedLong")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
            // Its result comes back through onActivityResult below.
            R.id.item_menu_fragment_success_partner_search -> SearchActivity.start(this)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A search result stores the returned term (empty if absent) and fetches page 1 with the
        // current category.
        if (SearchActivity.isDone(requestCode, resultCode, data)) {
            textSearch = data!!.getStringExtra(TEXT_SEARCH) ?: ""
            page = 1
            getPartnersList(page, limit, textSearch, catId, subCatId)
        }

        // The non-short-circuit `and` evaluates all three parts, so categoryFilterViewMainCat is
        // always dereferenced; when returning from details with "All" selected and a search
        // active, the search is cleared and page 1 reloaded.
        if ((requestCode == DetailsActivitySP.DETAILS_SCREEN_REQUEST_CODE) and categoryFilterViewMainCat!!.isFirstItemSelected() and !textSearch.isEmpty()) {
            textSearch = ""
            page = 1
            successPartnersAdapter.clear()
            progressBar!!.visibility = View.VISIBLE
            getPartnersList(1, limit, textSearch, catId, subCatId)
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding sets the bound view fields back to null, so they must not be used after this.
        ButterKnife.unbind(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sets the shared page counter back to the first page when the fragment is destroyed.
        page = 1
    }

    companion object {
        /**
         * Intent extra key under which the search screen returns the search term.
         */
        const val TEXT_SEARCH = "search"
    }
}
