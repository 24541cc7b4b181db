/*
 * Builds the search screen's view model for the ViewModelProvider. create gives each
 * SearchViewModel the repository received at injection, so every instance this factory makes
 * shares that one repository.
 */
package com.dratelin.successpartner.viewmodels;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dratelin.successpartner.repositories.SearchHistoryRepository;

import javax.inject.Inject;

/**
 * Makes SearchViewModel over the app-wide SearchHistoryRepository; any other class is refused.
 */
public final class SearchActivityViewModelFactory implements ViewModelProvider.Factory {
  private final SearchHistoryRepository searchHistoryRepository;

  @Inject
  public SearchActivityViewModelFactory(SearchHistoryRepository searchHistoryRepository) {
    this.searchHistoryRepository = searchHistoryRepository;
  }

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    // The check passes for SearchViewModel or any of its supertypes; asking for ViewModel itself
    // returns a SearchViewModel, and the cast succeeds.
    if (modelClass.isAssignableFrom(SearchViewModel.class)) {
      return modelClass.cast(new SearchViewModel(searchHistoryRepository));
    }
    throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
  }
}
