/*
 * Dagger Factory that builds a ResourceManager. Each get() call takes an ActivityManager from the
 * stored provider and hands it to newInstance, so every call yields a new ResourceManager.
 */
package com.galvemex.mobileapps.userinterface.common;

import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ResourceManager_Factory implements Factory<ResourceManager> {
  private final Provider<ActivityManager> activityManagerProvider;

  public ResourceManager_Factory(Provider<ActivityManager> activityManagerProvider) {
    this.activityManagerProvider = activityManagerProvider;
  }

  @Override
  public ResourceManager get() {
    return newInstance(activityManagerProvider.get());
  }

  /**
   * Wraps a javax.inject provider through Providers.asDaggerProvider; the next overload stores a
   * Dagger provider unchanged.
   */
  public static ResourceManager_Factory create(
      javax.inject.Provider<ActivityManager> activityManagerProvider) {
    return new ResourceManager_Factory(Providers.asDaggerProvider(activityManagerProvider));
  }

  public static ResourceManager_Factory create(
      Provider<ActivityManager> activityManagerProvider) {
    return new ResourceManager_Factory(activityManagerProvider);
  }

  /**
   * Builds directly from a given ActivityManager; get() uses it too.
   */
  public static ResourceManager newInstance(ActivityManager activityManager) {
    return new ResourceManager(activityManager);
  }
}
