/*
 * Supplies WebSecretConfiguratorImpl objects through Dagger's Factory interface: create hands back
 * one shared factory, while get and newInstance build a new instance on every call.
 */
package com.galvemex.mobileapps.userinterface.apikeys;

import dagger.internal.Factory;

public final class WebSecretConfiguratorImpl_Factory implements Factory<WebSecretConfiguratorImpl> {
  @Override
  public WebSecretConfiguratorImpl get() {
    return newInstance();
  }

  public static WebSecretConfiguratorImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WebSecretConfiguratorImpl newInstance() {
    return new WebSecretConfiguratorImpl();
  }

  /**
   * The nested holder delays building the shared factory until create first reads INSTANCE, and
   * the JVM runs that initialization once.
   */
  private static final class InstanceHolder {
    static final WebSecretConfiguratorImpl_Factory INSTANCE = new WebSecretConfiguratorImpl_Factory();
  }
}
