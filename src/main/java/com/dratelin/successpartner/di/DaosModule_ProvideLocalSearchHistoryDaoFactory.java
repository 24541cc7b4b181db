/*
 * Produces the LocalSearchHistoryDao by pulling a Database from its provider and handing it to
 * DaosModule.INSTANCE, rejecting a null DAO. In DaggerAppComponent this factory sits between the
 * cached Database provider and the repository factory, and is itself wrapped in DoubleCheck.
 */
package com.dratelin.successpartner.di;

import com.dratelin.successpartner.daos.LocalSearchHistoryDao;
import com.dratelin.successpartner.database.Database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaosModule_ProvideLocalSearchHistoryDaoFactory implements Factory<LocalSearchHistoryDao> {
  private final Provider<Database> databaseProvider;

  public DaosModule_ProvideLocalSearchHistoryDaoFactory(Provider<Database> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LocalSearchHistoryDao get() {
    // Reads the Database on each call. With a DoubleCheck-wrapped Database provider, this yields
    // the same database every time.
    return provideLocalSearchHistoryDao(databaseProvider.get());
  }

  public static DaosModule_ProvideLocalSearchHistoryDaoFactory create(
      Provider<Database> databaseProvider) {
    return new DaosModule_ProvideLocalSearchHistoryDaoFactory(databaseProvider);
  }

  public static LocalSearchHistoryDao provideLocalSearchHistoryDao(Database database) {
    // Throws if the module returns null rather than passing a null DAO on to the repository.
    return Preconditions.checkNotNullFromProvides(DaosModule.INSTANCE.provideLocalSearchHistoryDao(database));
  }
}
