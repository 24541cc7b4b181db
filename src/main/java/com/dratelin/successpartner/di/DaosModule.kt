/*
 * Exposes the DAO held by the singleton Database, so repositories can depend on it without needing
 * Database itself.
 */
package com.dratelin.successpartner.di

import com.dratelin.successpartner.daos.LocalSearchHistoryDao
import com.dratelin.successpartner.database.Database
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object DaosModule {

    @Provides
    @Singleton
    fun provideLocalSearchHistoryDao(database: Database): LocalSearchHistoryDao {
        return database.localSearchHistoryDao()
    }
}
