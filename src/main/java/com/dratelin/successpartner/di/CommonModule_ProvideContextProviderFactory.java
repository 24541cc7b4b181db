/*
 * Gives out a CoroutinesContextProvider taken from CommonModule.INSTANCE, with a null check on
 * what the module returns.
 */
package com.dratelin.successpartner.di;

import com.dratelin.successpartner.util.CoroutinesContextProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvideContextProviderFactory implements Factory<CoroutinesContextProvider> {
  @Override
  public CoroutinesContextProvider get() {
    // Calls the module again on each get(); any caching has to come from a wrapper around this
    // factory.
    return provideContextProvider();
  }

  public static CommonModule_ProvideContextProviderFactory create() {
    // Returns the one lazily created holder instance, because this factory keeps no per-use state.
    return InstanceHolder.INSTANCE;
  }

  public static CoroutinesContextProvider provideContextProvider() {
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.provideContextProvider());
  }

  private static final class InstanceHolder {
    private static final CommonModule_ProvideContextProviderFactory INSTANCE = new CommonModule_ProvideContextProviderFactory();
  }
}
