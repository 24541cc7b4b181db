/*
 * Keeps search history in step with a repository: once the view model observes a lifecycle, its
 * ON_CREATE hook collects the history flow on the IO dispatcher and mirrors each emission into a
 * local list. Inserts and deletes are launched in viewModelScope and return before the repository
 * finishes, while getAllHistory blocks its caller until the flow's first value arrives.
 */
package com.dratelin.successpartner.viewmodels

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dratelin.successpartner.models.SearchHistory
import com.dratelin.successpartner.repositories.SearchHistoryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SearchViewModel(private val searchHistoryRepository: SearchHistoryRepository) : ViewModel(), LifecycleObserver {

    /**
     * Stays null until the first emission arrives.
     */
    private var localSearchHistory: MutableList<SearchHistory>? = null

    /**
     * Runs only after the view model is added as a lifecycle observer, and collection lasts until
     * viewModelScope is cancelled.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        viewModelScope.launch(Dispatchers.IO) {
            searchHistoryRepository.getAllHistory().collect {
                // A fresh list on each emission means an emission of three entries leaves exactly
                // three, rather than adding them to earlier ones.
                localSearchHistory = mutableListOf()
                localSearchHistory?.addAll(it)
            }
        }
    }

    fun deleteSearchHistory(searchHistory: SearchHistory) {
        viewModelScope.launch {
            // The repository takes the id as a string, so it is converted here.
            searchHistoryRepository.deleteSearchHistory(searchHistory.id.toString())
        }
    }

    fun insertSearchHistory(searchHistory: SearchHistory) {
        viewModelScope.launch {
            searchHistoryRepository.insertSearchHistory(searchHistory)
        }
    }

    fun deleteAllHistory(searchHistory: SearchHistory) {
        viewModelScope.launch {
            searchHistoryRepository.deleteAllHistory()
        }
    }

    // Reads the stored history once, so the caller gets it before any collector has emitted.
    fun getAllHistory(): List<SearchHistory> = runBlocking { searchHistoryRepository.getAllHistory().first() }

}
