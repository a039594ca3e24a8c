/*
 * Supplies RoutingViewModel objects built from an onboarding workflow manager and an
 * ActivityManager. get fetches both dependencies from their providers at call time and passes them
 * to newInstance, which calls the constructor, while create only stores the providers. Because it
 * takes no runtime arguments, it implements Dagger's Factory directly, unlike
 * TapControlAdjustmentViewModel_Factory.
 */
package com.galvemex.mobileapps.userinterface.startup;

import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager;
import com.galvemex.mobileapps.userinterface.workflowengine.onboardingmanagers.OnboardingWorkflowManagerBase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RoutingViewModel_Factory implements Factory<RoutingViewModel> {
  /**
   * Typed to the base class, so the view model receives whichever concrete onboarding manager the
   * component binds.
   */
  private final Provider<OnboardingWorkflowManagerBase> onboardingWorkflowManagerBaseProvider;

  private final Provider<ActivityManager> activityManagerProvider;

  public RoutingViewModel_Factory(
      Provider<OnboardingWorkflowManagerBase> onboardingWorkflowManagerBaseProvider,
      Provider<ActivityManager> activityManagerProvider) {
    this.onboardingWorkflowManagerBaseProvider = onboardingWorkflowManagerBaseProvider;
    this.activityManagerProvider = activityManagerProvider;
  }

  @Override
  public RoutingViewModel get() {
    // Each call builds a new RoutingViewModel, and the two providers are queried in constructor
    // order.
    return newInstance(onboardingWorkflowManagerBaseProvider.get(), activityManagerProvider.get());
  }

  public static RoutingViewModel_Factory create(
      Provider<OnboardingWorkflowManagerBase> onboardingWorkflowManagerBaseProvider,
      Provider<ActivityManager> activityManagerProvider) {
    return new RoutingViewModel_Factory(onboardingWorkflowManagerBaseProvider, activityManagerProvider);
  }

  public static RoutingViewModel newInstance(
      OnboardingWorkflowManagerBase onboardingWorkflowManagerBase,
      ActivityManager activityManager) {
    return new RoutingViewModel(onboardingWorkflowManagerBase, activityManager);
  }
}
