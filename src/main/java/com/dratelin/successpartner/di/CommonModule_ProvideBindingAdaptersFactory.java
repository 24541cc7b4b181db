/*
 * Supplies BindingAdapters by calling the shared CommonModule.INSTANCE and refusing a null result.
 */
package com.dratelin.successpartner.di;

import com.dratelin.successpartner.binding.BindingAdapters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvideBindingAdaptersFactory implements Factory<BindingAdapters> {
  @Override
  public BindingAdapters get() {
    return provideBindingAdapters();
  }

  public static CommonModule_ProvideBindingAdaptersFactory create() {
    // Every caller gets the same factory object; the holder class is not loaded, and so the
    // factory is not created, until create() first runs.
    return InstanceHolder.INSTANCE;
  }

  public static BindingAdapters provideBindingAdapters() {
    // Throws if the module returns null, so a null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.provideBindingAdapters());
  }

  private static final class InstanceHolder {
    private static final CommonModule_ProvideBindingAdaptersFactory INSTANCE = new CommonModule_ProvideBindingAdaptersFactory();
  }
}
