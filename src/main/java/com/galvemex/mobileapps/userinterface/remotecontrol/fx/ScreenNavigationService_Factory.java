/*
 * Creates ScreenNavigationService objects. On each get call it takes an ActivityManager from its
 * provider and passes it to the service constructor.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.fx;

import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScreenNavigationService_Factory implements Factory<ScreenNavigationService> {
  private final Provider<ActivityManager> activityManagerProvider;

  public ScreenNavigationService_Factory(Provider<ActivityManager> activityManagerProvider) {
    this.activityManagerProvider = activityManagerProvider;
  }

  @Override
  public ScreenNavigationService get() {
    // A new service is built on every call. Whether separate services share one activity manager
    // depends on what the provider returns.
    return newInstance(activityManagerProvider.get());
  }

  public static ScreenNavigationService_Factory create(
      Provider<ActivityManager> activityManagerProvider) {
    return new ScreenNavigationService_Factory(activityManagerProvider);
  }

  public static ScreenNavigationService newInstance(ActivityManager activityManager) {
    return new ScreenNavigationService(activityManager);
  }
}
