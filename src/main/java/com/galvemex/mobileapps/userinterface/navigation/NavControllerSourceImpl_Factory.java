/*
 * Builds NavControllerSourceImpl for Dagger from a single ActivityManager provider. get resolves
 * that provider and passes the value to newInstance, which calls the constructor.
 */
package com.galvemex.mobileapps.userinterface.navigation;

import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NavControllerSourceImpl_Factory implements Factory<NavControllerSourceImpl> {
  private final Provider<ActivityManager> activityManagerProvider;

  public NavControllerSourceImpl_Factory(Provider<ActivityManager> activityManagerProvider) {
    this.activityManagerProvider = activityManagerProvider;
  }

  @Override
  public NavControllerSourceImpl get() {
    // Creates a new NavControllerSourceImpl on every call. The ActivityManager is fetched again
    // each time, so whether it is shared depends on that provider's binding.
    return newInstance(activityManagerProvider.get());
  }

  public static NavControllerSourceImpl_Factory create(
      Provider<ActivityManager> activityManagerProvider) {
    return new NavControllerSourceImpl_Factory(activityManagerProvider);
  }

  public static NavControllerSourceImpl newInstance(ActivityManager activityManager) {
    return new NavControllerSourceImpl(activityManager);
  }
}
