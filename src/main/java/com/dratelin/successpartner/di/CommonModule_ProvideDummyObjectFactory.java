/*
 * Supplies a String from CommonModule.INSTANCE.provideDummyObject and throws if the module returns
 * null.
 */
package com.dratelin.successpartner.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvideDummyObjectFactory implements Factory<String> {
  @Override
  public String get() {
    return provideDummyObject();
  }

  public static CommonModule_ProvideDummyObjectFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideDummyObject() {
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.provideDummyObject());
  }

  private static final class InstanceHolder {
    /**
     * Loading the holder class is what creates the single factory, so this happens on the first
     * create() call.
     */
    private static final CommonModule_ProvideDummyObjectFactory INSTANCE = new CommonModule_ProvideDummyObjectFactory();
  }
}
