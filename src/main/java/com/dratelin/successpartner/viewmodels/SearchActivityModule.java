package com.dratelin.successpartner.viewmodels;

import androidx.lifecycle.ViewModelProvider;

import com.dratelin.successpartner.activites.SearchActivity;

import dagger.Module;
import dagger.Provides;

/**
 * SearchActivity's subcomponent module: the SearchViewModel is taken from the activity's
 * ViewModelStore, so it outlives configuration changes and is made by SearchActivityViewModelFactory.
 */
@Module
public final class SearchActivityModule {
  private SearchActivityModule() {
  }

  @Provides
  static SearchViewModel provideViewModel(SearchActivity activity,
      SearchActivityViewModelFactory factory) {
    return new ViewModelProvider(activity, factory).get(SearchViewModel.class);
  }
}
