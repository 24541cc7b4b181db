/*
 * Creates the SearchHistoryRepository from a LocalSearchHistoryDao through
 * RepositoriesModule.INSTANCE and throws if the module returns null. DaggerAppComponent wraps this
 * factory in DoubleCheck, and the SearchActivity subcomponent reads that cached provider when it
 * builds each SearchActivityViewModelFactory.
 */
package com.dratelin.successpartner.di;

import com.dratelin.successpartner.daos.LocalSearchHistoryDao;
import com.dratelin.successpartner.repositories.SearchHistoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideSearchHistoryRepositoryFactory implements Factory<SearchHistoryRepository> {
  private final Provider<LocalSearchHistoryDao> localSearchHistoryDaoProvider;

  public RepositoriesModule_ProvideSearchHistoryRepositoryFactory(
      Provider<LocalSearchHistoryDao> localSearchHistoryDaoProvider) {
    this.localSearchHistoryDaoProvider = localSearchHistoryDaoProvider;
  }

  @Override
  public SearchHistoryRepository get() {
    // The DAO provider is read on every get(), so caching the repository depends on the
    // DoubleCheck wrapper and not on this class.
    return provideSearchHistoryRepository(localSearchHistoryDaoProvider.get());
  }

  public static RepositoriesModule_ProvideSearchHistoryRepositoryFactory create(
      Provider<LocalSearchHistoryDao> localSearchHistoryDaoProvider) {
    // Returns a new factory on each call because each one keeps its own DAO provider.
    return new RepositoriesModule_ProvideSearchHistoryRepositoryFactory(localSearchHistoryDaoProvider);
  }

  public static SearchHistoryRepository provideSearchHistoryRepository(
      LocalSearchHistoryDao localSearchHistoryDao) {
    // A null repository from the module fails here instead of reaching the view-model factory.
    return Preconditions.checkNotNullFromProvides(RepositoriesModule.INSTANCE.provideSearchHistoryRepository(localSearchHistoryDao));
  }
}
