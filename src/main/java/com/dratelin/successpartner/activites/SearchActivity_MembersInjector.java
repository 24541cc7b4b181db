/*
 * Sets the injected members of a SearchActivity. injectMembers first hands the dispatching Android
 * injector to the DaggerAppCompatActivity injector, and then assigns searchViewModel. Both
 * providers are asked on every injectMembers call, so the providers decide whether instances are
 * shared. create and the constructor only keep the two providers.
 */
package com.dratelin.successpartner.activites;

import com.dratelin.successpartner.viewmodels.SearchViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SearchViewModel> searchViewModelProvider;

  public SearchActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SearchViewModel> searchViewModelProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.searchViewModelProvider = searchViewModelProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SearchViewModel> searchViewModelProvider) {
    return new SearchActivity_MembersInjector(androidInjectorProvider, searchViewModelProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectSearchViewModel(instance, searchViewModelProvider.get());
  }

  /**
   * Static and public, so the view model can be set without an injector instance; it writes the
   * field directly, so searchViewModel must stay visible to this package.
   */
  public static void injectSearchViewModel(SearchActivity instance,
      SearchViewModel searchViewModel) {
    instance.searchViewModel = searchViewModel;
  }
}
