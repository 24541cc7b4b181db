/*
 * Defines storing, listing and removing saved search texts, and returns reads as a Flow of the
 * full list.
 */
package com.dratelin.successpartner.repositories

import com.dratelin.successpartner.models.SearchHistory
import kotlinx.coroutines.flow.Flow

interface SearchHistoryRepository{
    suspend fun insertSearchHistory(searchHistory: SearchHistory)
    suspend fun deleteSearchHistory(id:String)
    suspend fun deleteAllHistory()
     fun  getAllHistory ():Flow<List<SearchHistory>>



}
