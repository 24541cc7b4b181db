/*
 * Room data access for the `search_history` table: a live read of all rows, deletion of one row by
 * id or of every row, and an insert that overwrites any row with the same primary key.
 */
package com.dratelin.successpartner.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.dratelin.successpartner.models.SearchHistory

import kotlinx.coroutines.flow.Flow

@Dao
interface LocalSearchHistoryDao {

    /**
     * The returned `Flow` emits a fresh list every time the table changes.
     */
    @Query("Select * from search_history")
    fun getAllHistory(): Flow<List<SearchHistory>>

    @Query("delete from search_history where id == :id")
    suspend fun deleteSearchHistory(id: String)

    @Query("delete from search_history")
    suspend fun deleteAllHistory()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSearchHistory(searchHistory: SearchHistory)
}
