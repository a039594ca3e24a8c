/*
 * Produces pairing-introduction view models from four dependencies: an activity manager, a pairing
 * workflow manager, a demo service and an onboarding workflow manager base. The constructor stores
 * one provider per dependency; get() resolves each and passes the results to newInstance, which
 * calls the view model's constructor, and create is the static way to build the factory.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow;

import com.galvemex.mobileapps.application.DemoService;
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager;
import com.galvemex.mobileapps.userinterface.workflowengine.onboardingmanagers.OnboardingWorkflowManagerBase;
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.PairingWorkflowManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PairingIntroductionViewModel_Factory implements Factory<PairingIntroductionViewModel> {
  private final Provider<ActivityManager> activityManagerProvider;

  private final Provider<PairingWorkflowManager> pairingWorkflowManagerProvider;

  private final Provider<DemoService> demoServiceProvider;

  /**
   * Typed as the base class, so whatever binding the component provides for
   * OnboardingWorkflowManagerBase is what the view model receives.
   */
  private final Provider<OnboardingWorkflowManagerBase> onboardingWorkflowManagerBaseProvider;

  public PairingIntroductionViewModel_Factory(Provider<ActivityManager> activityManagerProvider,
      Provider<PairingWorkflowManager> pairingWorkflowManagerProvider,
      Provider<DemoService> demoServiceProvider,
      Provider<OnboardingWorkflowManagerBase> onboardingWorkflowManagerBaseProvider) {
    this.activityManagerProvider = activityManagerProvider;
    this.pairingWorkflowManagerProvider = pairingWorkflowManagerProvider;
    this.demoServiceProvider = demoServiceProvider;
    this.onboardingWorkflowManagerBaseProvider = onboardingWorkflowManagerBaseProvider;
  }

  @Override
  public PairingIntroductionViewModel get() {
    // Each call resolves all four providers and builds a new view model; nothing is cached here.
    return newInstance(activityManagerProvider.get(), pairingWorkflowManagerProvider.get(), demoServiceProvider.get(), onboardingWorkflowManagerBaseProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking providers in the same order.
   */
  public static PairingIntroductionViewModel_Factory create(
      Provider<ActivityManager> activityManagerProvider,
      Provider<PairingWorkflowManager> pairingWorkflowManagerProvider,
      Provider<DemoService> demoServiceProvider,
      Provider<OnboardingWorkflowManagerBase> onboardingWorkflowManagerBaseProvider) {
    return new PairingIntroductionViewModel_Factory(activityManagerProvider, pairingWorkflowManagerProvider, demoServiceProvider, onboardingWorkflowManagerBaseProvider);
  }

  /**
   * Direct construction from resolved dependencies, in the order get() supplies them.
   */
  public static PairingIntroductionViewModel newInstance(ActivityManager activityManager,
      PairingWorkflowManager pairingWorkflowManager, DemoService demoService,
      OnboardingWorkflowManagerBase onboardingWorkflowManagerBase) {
    return new PairingIntroductionViewModel(activityManager, pairingWorkflowManager, demoService, onboardingWorkflowManagerBase);
  }
}
