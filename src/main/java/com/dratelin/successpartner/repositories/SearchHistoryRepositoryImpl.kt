/*
 * Implements SearchHistoryRepository by passing each call unchanged to LocalSearchHistoryDao, so
 * persistence, ordering and deletion rules are whatever that DAO defines.
 */
package com.dratelin.successpartner.repositories

import com.dratelin.successpartner.daos.LocalSearchHistoryDao
import com.dratelin.successpartner.models.SearchHistory
import kotlinx.coroutines.flow.Flow

class SearchHistoryRepositoryImpl constructor(private val localSearchHistoryDao: LocalSearchHistoryDao):SearchHistoryRepository{
    override suspend fun insertSearchHistory(searchHistory: SearchHistory) {
         localSearchHistoryDao.insertSearchHistory(searchHistory)
    }

    override suspend fun deleteSearchHistory(id: String) {
        localSearchHistoryDao.deleteSearchHistory(id)
    }

    override suspend fun deleteAllHistory() {
        localSearchHistoryDao.deleteAllHistory()
    }

    /**
     * The DAO's Flow is returned as is, with no mapping or extra threading.
     */
    override fun getAllHistory(): Flow<List<SearchHistory>> {
        return localSearchHistoryDao.getAllHistory();
    }
}
