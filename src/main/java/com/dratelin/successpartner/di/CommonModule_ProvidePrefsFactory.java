/*
 * Turns a SharedPreferences into a Prefs through CommonModule.INSTANCE, and fails if the module
 * returns null.
 */
package com.dratelin.successpartner.di;

import android.content.SharedPreferences;

import com.dratelin.successpartner.data.prefs.Prefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvidePrefsFactory implements Factory<Prefs> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public CommonModule_ProvidePrefsFactory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public Prefs get() {
    // The SharedPreferences is fetched from its provider on each get(), so this factory caches
    // nothing itself.
    return providePrefs(sharedPreferencesProvider.get());
  }

  public static CommonModule_ProvidePrefsFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Unlike the no-argument factories, which share one holder instance, this returns a new object
    // on each call because it keeps its own SharedPreferences provider.
    return new CommonModule_ProvidePrefsFactory(sharedPreferencesProvider);
  }

  public static Prefs providePrefs(SharedPreferences sharedPreferences) {
    // A null Prefs from the module ends in an exception here.
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.providePrefs(sharedPreferences));
  }
}
