/*
 * Room database whose only table comes from the `SearchHistory` entity, and which exposes the DAO
 * for that table.
 */
package com.dratelin.successpartner.database

import androidx.room.RoomDatabase

import com.dratelin.successpartner.daos.LocalSearchHistoryDao
import com.dratelin.successpartner.models.SearchHistory

@androidx.room.Database(entities = [SearchHistory::class], version = Database.DATABASE_VERSION_1)
abstract class Database : RoomDatabase() {

    companion object {
        /**
         * Room checks this version against the stored schema, so entity changes need a higher
         * number and a migration.
         */
        const val DATABASE_VERSION_1 = 1
    }

    abstract fun localSearchHistoryDao(): LocalSearchHistoryDao
}
