/*
 * Supplies UrlNavigationHandlerImpl through Dagger. Because the handler has no dependencies, the
 * factory itself is one shared instance, while each get builds a new handler.
 */
package com.galvemex.mobileapps.userinterface.navigation;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UrlNavigationHandlerImpl_Factory implements Factory<UrlNavigationHandlerImpl> {
  @Override
  public UrlNavigationHandlerImpl get() {
    return newInstance();
  }

  public static UrlNavigationHandlerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UrlNavigationHandlerImpl newInstance() {
    return new UrlNavigationHandlerImpl();
  }

  // Defers building the shared factory until create first runs; class initialization guarantees
  // this happens once.
  private static final class InstanceHolder {
    static final UrlNavigationHandlerImpl_Factory INSTANCE = new UrlNavigationHandlerImpl_Factory();
  }
}
