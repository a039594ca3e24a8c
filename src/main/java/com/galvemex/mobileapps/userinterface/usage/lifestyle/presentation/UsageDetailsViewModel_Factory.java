/*
 * Builds UsageDetailsViewModel objects, which need no dependencies, and hands out one shared
 * factory object on which Dagger calls get.
 */
package com.galvemex.mobileapps.userinterface.usage.lifestyle.presentation;

import dagger.internal.Factory;

public final class UsageDetailsViewModel_Factory implements Factory<UsageDetailsViewModel> {
  @Override
  public UsageDetailsViewModel get() {
    return newInstance();
  }

  public static UsageDetailsViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UsageDetailsViewModel newInstance() {
    return new UsageDetailsViewModel();
  }

  /**
   * The holder class is first loaded when create reads INSTANCE, so the shared factory is built
   * lazily and only once.
   */
  private static final class InstanceHolder {
    static final UsageDetailsViewModel_Factory INSTANCE = new UsageDetailsViewModel_Factory();
  }
}
