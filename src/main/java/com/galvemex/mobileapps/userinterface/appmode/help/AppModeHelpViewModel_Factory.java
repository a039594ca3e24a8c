/*
 * Supplies AppModeHelpViewModel objects through Dagger's Factory interface. The view model takes
 * no dependencies, so get and newInstance simply construct a new one each call.
 */
package com.galvemex.mobileapps.userinterface.appmode.help;

import dagger.internal.Factory;

public final class AppModeHelpViewModel_Factory implements Factory<AppModeHelpViewModel> {
  @Override
  public AppModeHelpViewModel get() {
    return newInstance();
  }

  public static AppModeHelpViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppModeHelpViewModel newInstance() {
    return new AppModeHelpViewModel();
  }

  /**
   * The holder is loaded on the first create call, which lazily builds the one shared factory.
   */
  private static final class InstanceHolder {
    static final AppModeHelpViewModel_Factory INSTANCE = new AppModeHelpViewModel_Factory();
  }
}
