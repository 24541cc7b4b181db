/*
 * Dagger factory that supplies SearchViewModel. Instances come from create with the two providers.
 * get() reads both providers on each call and passes their values to the static provideViewModel,
 * which delegates to SearchActivityModule. Nothing is cached here, so repeated calls return the
 * view model already held in the activity's ViewModelStore rather than a new one.
 */
package com.dratelin.successpartner.viewmodels;

import com.dratelin.successpartner.activites.SearchActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchActivityModule_ProvideViewModelFactory implements Factory<SearchViewModel> {
  private final Provider<SearchActivity> activityProvider;

  private final Provider<SearchActivityViewModelFactory> factoryProvider;

  public SearchActivityModule_ProvideViewModelFactory(Provider<SearchActivity> activityProvider,
      Provider<SearchActivityViewModelFactory> factoryProvider) {
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public SearchViewModel get() {
    // Both providers are read at call time, not at construction, so this factory can be built
    // before the activity exists.
    return provideViewModel(activityProvider.get(), factoryProvider.get());
  }

  public static SearchActivityModule_ProvideViewModelFactory create(
      Provider<SearchActivity> activityProvider,
      Provider<SearchActivityViewModelFactory> factoryProvider) {
    return new SearchActivityModule_ProvideViewModelFactory(activityProvider, factoryProvider);
  }

  /**
   * Called by the component with the activity being injected; a null from the module throws here.
   */
  public static SearchViewModel provideViewModel(SearchActivity activity,
      SearchActivityViewModelFactory factory) {
    return Preconditions.checkNotNullFromProvides(SearchActivityModule.provideViewModel(activity, factory));
  }
}
