package com.dratelin.successpartner.viewmodels

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dratelin.successpartner.models.SearchHistory
import com.dratelin.successpartner.repositories.SearchHistoryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchViewModel(private val searchHistoryRepository: SearchHistoryRepository) : ViewModel(), LifecycleObserver {

    private var localSearchHistory: MutableList<SearchHistory>? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Collected on IO and kept running until viewModelScope is cancelled, so the cache follows
        // every later change to the stored history.
        viewModelScope.launch(Dispatchers.IO) {
            searchHistoryRepository.getAllHistory().collect {
                // Each emission replaces the cache with a fresh list rather than appending, so
                // deleted rows drop out on the next emission.
                localSearchHistory = mutableListOf()
                localSearchHistory?.addAll(it)
            }
        }
    }

    fun deleteSearchHistory(searchHistory: SearchHistory) {
        viewModelScope.launch {
            searchHistoryRepository.deleteSearchHistory(searchHistory.id.toString())
        }
    }

    fun insertSearchHistory(searchHistory: SearchHistory) {
        viewModelScope.launch {
            searchHistoryRepository.insertSearchHistory(searchHistory)
        }
    }

    /**
     * The argument is ignored; every row is cleared.
     */
    fun deleteAllHistory(searchHistory: SearchHistory) {
        viewModelScope.launch {
            searchHistoryRepository.deleteAllHistory()
        }
    }

    // Starts collecting in the background and returns whatever has been cached so far.
    fun getAllHistory(): List<SearchHistory> {
        viewModelScope.launch {
            searchHistoryRepository.getAllHistory().collect {
                localSearchHistory = mutableListOf()
                localSearchHistory?.addAll(it)
            }
        }
        // Returns at once, before the collect above emits, so the first call yields an empty list
        // unless onCreate's collector has already filled the cache.
        return localSearchHistory ?: mutableListOf()
    }

}
