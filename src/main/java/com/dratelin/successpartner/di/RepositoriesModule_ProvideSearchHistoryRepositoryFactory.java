package com.dratelin.successpartner.di;

import com.dratelin.successpartner.daos.LocalSearchHistoryDao;
import com.dratelin.successpartner.repositories.SearchHistoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideSearchHistoryRepositoryFactory implements Factory<SearchHistoryRepository> {
  private final Provider<LocalSearchHistoryDao> localSearchSearchHistoryDaoProvider;

  public RepositoriesModule_ProvideSearchHistoryRepositoryFactory(
      Provider<LocalSearchHistoryDao> localSearchSearchHistoryDaoProvider) {
    this.localSearchSearchHistoryDaoProvider = localSearchSearchHistoryDaoProvider;
  }

  @Override
  public SearchHistoryRepository get() {
    // Each call resolves the DAO anew; single-instance behaviour comes only from the DoubleCheck
    // wrapper in the component.
    return provideSearchHistoryRepository(localSearchSearchHistoryDaoProvider.get());
  }

  public static RepositoriesModule_ProvideSearchHistoryRepositoryFactory create(
      Provider<LocalSearchHistoryDao> localSearchSearchHistoryDaoProvider) {
    return new RepositoriesModule_ProvideSearchHistoryRepositoryFactory(localSearchSearchHistoryDaoProvider);
  }

  public static SearchHistoryRepository provideSearchHistoryRepository(
      LocalSearchHistoryDao localSearchSearchHistoryDao) {
    // Passes the DAO straight to RepositoriesModule; a null repository is rejected here rather
    // than handed to consumers.
    return Preconditions.checkNotNullFromProvides(RepositoriesModule.INSTANCE.provideSearchHistoryRepository(localSearchSearchHistoryDao));
  }
}
