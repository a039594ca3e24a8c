/*
 * Dagger factory for PairingLocationViewModel that holds providers for the location workflow
 * manager, ActivityManager, DemoService and the onboarding workflow manager. The constructor and
 * create only keep the providers; get resolves each one and passes the four values to newInstance,
 * the one spot that calls the view model constructor. LocationErrorFragment_MembersInjector and
 * PairingLocationPermissionFragment_MembersInjector inject this same view model type, each through
 * its own Provider, so whether those fragments share one view model depends on how the component
 * binds that provider.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow.location;

import com.galvemex.mobileapps.application.DemoService;
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager;
import com.galvemex.mobileapps.userinterface.workflowengine.onboardingmanagers.OnboardingWorkflowManagerBase;
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.locationworkflow.PairingLocationWorkflowManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PairingLocationViewModel_Factory implements Factory<PairingLocationViewModel> {
  private final Provider<PairingLocationWorkflowManager> pairingLocationWorkflowManagerProvider;

  // ActivityManager here is the app's own type from the common utility package, not
  // android.app.ActivityManager.
  private final Provider<ActivityManager> activityManagerProvider;

  private final Provider<DemoService> demoServiceProvider;

  private final Provider<OnboardingWorkflowManagerBase> onboardingWorkflowManagerBaseProvider;

  public PairingLocationViewModel_Factory(
      Provider<PairingLocationWorkflowManager> pairingLocationWorkflowManagerProvider,
      Provider<ActivityManager> activityManagerProvider,
      Provider<DemoService> demoServiceProvider,
      Provider<OnboardingWorkflowManagerBase> onboardingWorkflowManagerBaseProvider) {
    this.pairingLocationWorkflowManagerProvider = pairingLocationWorkflowManagerProvider;
    this.activityManagerProvider = activityManagerProvider;
    this.demoServiceProvider = demoServiceProvider;
    this.onboardingWorkflowManagerBaseProvider = onboardingWorkflowManagerBaseProvider;
  }

  @Override
  public PairingLocationViewModel get() {
    // Each call builds a new view model. The argument order must match the newInstance parameter
    // list.
    return newInstance(pairingLocationWorkflowManagerProvider.get(), activityManagerProvider.get(), demoServiceProvider.get(), onboardingWorkflowManagerBaseProvider.get());
  }

  public static PairingLocationViewModel_Factory create(
      Provider<PairingLocationWorkflowManager> pairingLocationWorkflowManagerProvider,
      Provider<ActivityManager> activityManagerProvider,
      Provider<DemoService> demoServiceProvider,
      Provider<OnboardingWorkflowManagerBase> onboardingWorkflowManagerBaseProvider) {
    return new PairingLocationViewModel_Factory(pairingLocationWorkflowManagerProvider, activityManagerProvider, demoServiceProvider, onboardingWorkflowManagerBaseProvider);
  }

  public static PairingLocationViewModel newInstance(
      PairingLocationWorkflowManager pairingLocationWorkflowManager,
      ActivityManager activityManager, DemoService demoService,
      OnboardingWorkflowManagerBase onboardingWorkflowManagerBase) {
    return new PairingLocationViewModel(pairingLocationWorkflowManager, activityManager, demoService, onboardingWorkflowManagerBase);
  }
}
