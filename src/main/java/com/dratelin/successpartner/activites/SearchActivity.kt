/*
 * Lets the user type a query and hands it back to the calling fragment as an activity result. A
 * fragment opens it with start and later passes its onActivityResult arguments to isDone to learn
 * whether a query came back under the "search" extra. onCreate styles the app bar, attaches the
 * view model as a lifecycle observer, looks up views, and only then sets listeners and the
 * adapter, because those read the fields that findViews fills. The keyboard search action and the
 * search icon do the same thing: hide the keyboard, save non-empty text as history, set the result
 * and finish.
 */
package com.dratelin.successpartner.activites

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.successpartner.R
import com.dratelin.successpartner.adapter.SearchAdapter
import com.dratelin.successpartner.models.SearchHistory
import com.dratelin.successpartner.viewmodels.SearchViewModel
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

class SearchActivity : DaggerAppCompatActivity() {

    private var actionBar: ActionBar? = null
    private var toolbar: Toolbar? = null
    private var recyclerViewSearch: RecyclerView? = null
    private var editTextSearchText: EditText? = null
    private var imageViewSearch: ImageView? = null
    private var historyList: List<SearchHistory>? = null

    /**
     * Filled by Dagger during super.onCreate, so it can only be read after that call.
     */
    @Inject
    lateinit var searchViewModel: SearchViewModel

    companion object {
        private const val REQUEST_CODE = 100
        private const val TEXT_SEARCH = "search"

        /**
         * Because the fragment starts the activity, the result goes to that fragment's
         * onActivityResult with REQUEST_CODE.
         */
        fun start(fragment: Fragment) {
            fragment.startActivityForResult(
                Intent(fragment.requireContext(), SearchActivity::class.java),
                REQUEST_CODE
            )

        }

        /**
         * For example, (100, RESULT_OK, extras with "search") gives true; a cancelled result,
         * another request code, or null data gives false.
         */
        fun isDone(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
            return (requestCode == REQUEST_CODE
                    && resultCode == RESULT_OK
                    && data?.extras?.containsKey(TEXT_SEARCH) == true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        showGradientAppBar()
        // Needs the injected view model, so it runs after super.onCreate.
        lifecycle.addObserver(this.searchViewModel)
        findViews()
        initListener()
        initAdapter()

    }

    private fun showGradientAppBar() {
        actionBar = supportActionBar
        actionBar?.setBackgroundDrawable(getDrawable(R.drawable.tool_bar_bg))
        // Zero elevation removes the shadow under the gradient bar.
        actionBar?.elevation = 0F
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // The transparent colour takes effect only because FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            // is set first.
            statusBarColor = ContextCompat.getColor(this@SearchActivity, android.R.color.transparent)
        }
    }

    private fun findViews() {
        toolbar = findViewById(R.id.app_bar_layout_view_toolbar)
        recyclerViewSearch = findViewById(R.id.recycler_view_activity_search)
        editTextSearchText = findViewById(R.id.edit_text_activity_search_text)
        imageViewSearch = findViewById(R.id.image_text_activity_search_search)
    }

    private fun initListener() {

        editTextSearchText?.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val imm: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
                // Only the insert is guarded: empty text is not saved as history but is still
                // returned as the result.
                if (editTextSearchText?.text.toString() != "")
                searchViewModel.insertSearchHistory(SearchHistory(id= 0,text = editTextSearchText?.text.toString()))
                val intent = Intent()
                intent.putExtra(TEXT_SEARCH, editTextSearchText?.text.toString())
                setResult(RESULT_OK, intent)
                finish()
            }

            return@setOnEditorActionListener false
        }

        imageViewSearch?.setOnClickListener {
            val imm: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
            // Same rule as the keyboard action: the guard covers only the history insert.
            if (editTextSearchText?.text.toString()!="")
            searchViewModel.insertSearchHistory(SearchHistory(id=0,text = editTextSearchText?.text.toString()))
            val intent = Intent()
            intent.putExtra(TEXT_SEARCH, editTextSearchText?.text.toString())
            setResult(RESULT_OK, intent)
            finish()
        }

    }

    private fun initAdapter() {
        // The adapter gets both the activity and the view model.
        recyclerViewSearch?.adapter = SearchAdapter(this, searchViewModel)

    }
}
