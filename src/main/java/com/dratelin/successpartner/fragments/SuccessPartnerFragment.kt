/*
 * Home partners grid: the host of SuccessPartnersAdapter. getPartnersList asks
 * InspirePartners/partners for one page and hands the gathered partners to the adapter; the adapter
 * calls it again after a favourite toggle. Scroll-to-end loads the next page, pull-to-refresh and
 * the error view's retry load again, and a 401 reply logs out through MainActivity.
 */
package com.dratelin.successpartner.fragments

import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.dratelin.successpartner.R
import com.dratelin.successpartner.activites.MainActivity
import com.dratelin.successpartner.adapter.SuccessPartnersAdapter
import com.dratelin.successpartner.application.AppController
import com.dratelin.successpartner.data.prefs.PrefsImpl
import com.dratelin.successpartner.models.Partner
import com.dratelin.successpartner.util.SessionManager
import com.dratelin.successpartner.views.ErrorView

import java.util.Locale

import org.json.JSONObject

/**
 * Views are nullable and cleared in onDestroyView because the fragment outlives its view; a Volley
 * reply that comes later finds null views, and the ?. calls skip them.
 */
class SuccessPartnerFragment : Fragment() {
    private lateinit var auth: SessionManager
    /**
     * A second SessionManager store, keyed "CCODE"; getHeaders reads the country code from it and
     * the token and network from auth.
     */
    private lateinit var countryCode: SessionManager
    private lateinit var successPartnersAdapter: SuccessPartnersAdapter
    private var recyclerViewListPartners: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private var errorView: ErrorView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    /** Partners of all loaded pages; the adapter holds this same list. */
    private val partners = ArrayList<Partner>()
    /** Query state of the last getPartnersList call, repeated by paging, refresh and retry. */
    private var page = 1
    /**
     * Also the end-of-data test: a page shorter than limit sets lastPage. Example: limit 10 and a
     * reply of 7 items gives lastPage true, so scrolling stops loading.
     */
    private var limit = 10
    private var textSearch = ""
    private var catId = ""
    private var subCatId = ""
    private var lastPage = false
    private lateinit var prefs: PrefsImpl

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_success_partner, container, false)
        recyclerViewListPartners = view.findViewById(R.id.recycler_view_list_partners)
        progressBar = view.findViewById(R.id.progress_bar_fragment_success_partner)
        errorView = view.findViewById(R.id.error_view_fragment_success_partner)
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout_fragment_success_partner)
        auth = SessionManager(requireContext(), "Auth")
        countryCode = SessionManager(requireContext(), "CCODE")
        prefs = PrefsImpl(PreferenceManager.getDefaultSharedPreferences(requireContext()))

        // The adapter gets the same partners list object, and the query values as they stand when
        // it is created.
        successPartnersAdapter = SuccessPartnersAdapter(this, partners, textSearch, catId, subCatId)
        recyclerViewListPartners?.layoutManager = GridLayoutManager(requireContext(), 2)
        recyclerViewListPartners?.adapter = successPartnersAdapter
        recyclerViewListPartners?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // canScrollVertically(1) is false once the grid is at its bottom. Example: with
                // page 2 loaded, reaching the end requests page 3, unless lastPage is set.
                if (!lastPage && !recyclerView.canScrollVertically(1)) getPartnersList(page + 1, limit, textSearch, catId, subCatId)
            }
        })
        // Refresh restarts at page 1; the list is cleared only when that reply arrives.
        swipeRefreshLayout?.setOnRefreshListener { getPartnersList(1, limit, textSearch, catId, subCatId) }
        // Retry repeats the last requested page with the same term and categories.
        errorView?.setOnRetryClickListener { getPartnersList(page, limit, textSearch, catId, subCatId) }
        getPartnersList(page, limit, textSearch, catId, subCatId)
        return view
    }

    /** Loads page noOfPages of the partners matching the term and categories; page 1 starts the list over. */
    fun getPartnersList(noOfPages: Int, limit: Int, textSearch: String, catId: String, subCatId: String) {
        // State is stored before sending, so a later scroll computes page + 1 from the requested
        // page even if this request fails.
        page = noOfPages; this.limit = limit; this.textSearch = textSearch; this.catId = catId; this.subCatId = subCatId
        progressBar?.visibility = View.VISIBLE
        errorView?.visibility = View.GONE
        // Only the term is URL-encoded; the other values go into the query as they are. isPremium
        // is read when the request is built.
        val request = object : StringRequest(Method.GET, "https://partners-api.example//InspirePartners/partners?access_token=YOUR_ACCESS_TOKEN" +
                "&term=" + Uri.encode(textSearch) + "&category_id=" + catId + "&sub_category_id=" + subCatId + "&p=" + noOfPages + "&r=" + limit + "&is_premium=" + prefs.isPremium,
            Response.Listener { response: String ->
                progressBar?.visibility = View.GONE
                swipeRefreshLayout?.isRefreshing = false
                try {
                    val array = JSONObject(response).getJSONArray("data")
                    // Clearing happens only on a page-1 reply that parses, so a failed refresh
                    // keeps the old list on screen.
                    if (noOfPages == 1) partners.clear()
                    lastPage = array.length() < limit
                    // With language "ar" the Arabic name and description keys are read, and the
                    // name is still stored in name_eng.
                    val ara = prefs.language == "ar"
                    for (i in 0 until array.length()) {
                        val o = array.getJSONObject(i)
                        val p = Partner()
                        p.id = o.getString("id")
                        // optString gives an empty string for a missing key, while getString
                        // throws. A missing id, vendor or similar field therefore jumps to the
                        // catch, and the partners added before it stay in the list.
                        p.name_eng = o.optString(if (ara) "name_ara" else "name_eng")
                        p.description = o.optString(if (ara) "description_ar" else "description_en")
                        p.cover_img_url = o.optString("image_thumb")
                        p.logo_url = o.optString("logo_url")
                        p.vendor = o.getString("vendor")
                        p.store_type = o.getString("store_type")
                        p.enabled = o.getString("enabled")
                        p.score_level = o.getString("score_level")
                        p.is_favorite = o.getString("is_favorite")
                        p.vendorRefrence = o.getString("vendor_reference")
                        partners.add(p)
                    }
                    successPartnersAdapter.updateList(partners)
                } catch (e: Exception) {
                    // isAdded guards getString, which needs an attached context, because the reply
                    // can arrive after the fragment is detached.
                    if (isAdded) errorView?.setError(getString(R.string.no_data))
                }
            },
            Response.ErrorListener { error ->
                progressBar?.visibility = View.GONE
                swipeRefreshLayout?.isRefreshing = false
                if (isAdded) errorView?.setError(getString(R.string.no_data))
                // Only a 401 logs out. Other errors, or no response at all, just show the error
                // view. as? yields null under another host activity, so nothing happens there.
                if (error.networkResponse?.statusCode == 401) (activity as? MainActivity)?.logout()
            }) {
            // Headers are built for each request from the session stores; the country code is
            // upper-cased with the default locale.
            override fun getHeaders(): Map<String, String> = hashMapOf(
                "Authtoken" to auth.getSessionByKey("auth"), "App-Type" to "inspire",
                "COUNTRY-CODE" to countryCode.getSessionByKey("country-code").uppercase(Locale.getDefault()),
                "Network" to auth.getSessionByKey("userNetwork"))
        }
        // Queued on the application's shared request queue; by default Volley delivers the
        // listeners on the main thread.
        AppController.getInstance().addToRequestQueue(request)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the views here keeps the fragment from holding a destroyed view hierarchy.
        recyclerViewListPartners = null; progressBar = null; errorView = null; swipeRefreshLayout = null
    }
}
