/*
 * Builds the search history repository from the singleton DAO and hands consumers the
 * SearchHistoryRepository interface rather than its implementation.
 */
package com.dratelin.successpartner.di

import com.dratelin.successpartner.daos.LocalSearchHistoryDao
import com.dratelin.successpartner.repositories.SearchHistoryRepository
import com.dratelin.successpartner.repositories.SearchHistoryRepositoryImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object RepositoriesModule {

    @Provides
    @Singleton
    fun provideSearchHistoryRepository(localSearchHistoryDao: LocalSearchHistoryDao): SearchHistoryRepository {
        return SearchHistoryRepositoryImpl(localSearchHistoryDao)
    }
}
