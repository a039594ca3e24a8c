/*
 * Builds ForegroundLocationTracker objects around an HDFinderManager: get() resolves the manager
 * from the stored provider and passes it to the constructor through newInstance. No instance is
 * kept, so each get() returns a new tracker.
 */
package com.galvemex.mobileapps.userinterface.hdfinder;

import com.galvemex.hdfinder.api.HDFinderManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ForegroundLocationTracker_Factory implements Factory<ForegroundLocationTracker> {
  private final Provider<HDFinderManager> hdFinderManagerProvider;

  public ForegroundLocationTracker_Factory(Provider<HDFinderManager> hdFinderManagerProvider) {
    this.hdFinderManagerProvider = hdFinderManagerProvider;
  }

  @Override
  public ForegroundLocationTracker get() {
    // The manager is fetched at call time, so creating this factory needs no manager yet.
    return newInstance(hdFinderManagerProvider.get());
  }

  public static ForegroundLocationTracker_Factory create(
      Provider<HDFinderManager> hdFinderManagerProvider) {
    return new ForegroundLocationTracker_Factory(hdFinderManagerProvider);
  }

  public static ForegroundLocationTracker newInstance(HDFinderManager hdFinderManager) {
    return new ForegroundLocationTracker(hdFinderManager);
  }
}
