/*
 * Dagger members injector for AppController. It keeps two providers and, on each injectMembers
 * call, asks each for a value and writes it into the given instance: the Android injector through
 * DaggerApplication's own injector helper, and BindingAdapters by a direct field write.
 */
package com.dratelin.successpartner.application;

import com.dratelin.successpartner.binding.BindingAdapters;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Sets AppController's injected fields: the Android injector and its BindingAdapters.
 */
public final class AppController_MembersInjector implements MembersInjector<AppController> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<BindingAdapters> bindingAdaptersProvider;

  public AppController_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BindingAdapters> bindingAdaptersProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.bindingAdaptersProvider = bindingAdaptersProvider;
  }

  /**
   * Static factory used by the component; it only wraps the providers and calls neither until
   * injectMembers runs.
   */
  public static MembersInjector<AppController> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BindingAdapters> bindingAdaptersProvider) {
    return new AppController_MembersInjector(androidInjectorProvider, bindingAdaptersProvider);
  }

  @Override
  public void injectMembers(AppController instance) {
    // Each injectMembers call asks the providers again, so whether the same objects come back
    // depends on how they are scoped.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectBindingAdapters(instance, bindingAdaptersProvider.get());
  }

  public static void injectBindingAdapters(AppController instance, BindingAdapters bindingAdapters) {
    // Direct field write, so bindingAdapters must be visible to this package; injecting a second
    // time overwrites the earlier value.
    instance.bindingAdapters = bindingAdapters;
  }
}
