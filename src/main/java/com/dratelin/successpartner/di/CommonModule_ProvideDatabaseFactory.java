/*
 * Builds the Database by pulling an Application from the injected provider and passing it to
 * CommonModule.INSTANCE.provideDatabase, rejecting a null result.
 */
package com.dratelin.successpartner.di;

import android.app.Application;

import com.dratelin.successpartner.database.Database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvideDatabaseFactory implements Factory<Database> {
  private final Provider<Application> contextProvider;

  public CommonModule_ProvideDatabaseFactory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Database get() {
    // Each get() reads the provider and calls the module again; DaggerAppComponent wraps this
    // factory in DoubleCheck so that only one Database is kept.
    return provideDatabase(contextProvider.get());
  }

  public static CommonModule_ProvideDatabaseFactory create(Provider<Application> contextProvider) {
    // create returns a new factory on each call because each factory holds its own Application
    // provider.
    return new CommonModule_ProvideDatabaseFactory(contextProvider);
  }

  public static Database provideDatabase(Application context) {
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.provideDatabase(context));
  }
}
