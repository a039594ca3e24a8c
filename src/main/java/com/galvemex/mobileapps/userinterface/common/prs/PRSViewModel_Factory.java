/*
 * Supplies PRSViewModel instances, which need no dependencies. create hands out one shared
 * factory, while get and newInstance build a new view model on each call.
 */
package com.galvemex.mobileapps.userinterface.common.prs;

import dagger.internal.Factory;

public final class PRSViewModel_Factory implements Factory<PRSViewModel> {
  @Override
  public PRSViewModel get() {
    return newInstance();
  }

  public static PRSViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PRSViewModel newInstance() {
    return new PRSViewModel();
  }

  /**
   * The JVM initializes this holder on first use, which gives one lazily created factory without
   * locking.
   */
  private static final class InstanceHolder {
    static final PRSViewModel_Factory INSTANCE = new PRSViewModel_Factory();
  }
}
