/*
 * Builds DemoModeExitDialogViewModel instances from a DemoService and an
 * OnboardingWorkflowManagerBase. get pulls one value from each stored provider and passes both to
 * newInstance, which calls the constructor. create is a static shortcut for the constructor. The
 * providers are read only inside get, so nothing is resolved until a view model is requested.
 */
package com.galvemex.mobileapps.userinterface.demo;

import com.galvemex.mobileapps.application.DemoService;
import com.galvemex.mobileapps.userinterface.workflowengine.onboardingmanagers.OnboardingWorkflowManagerBase;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DemoModeExitDialogViewModel_Factory implements Factory<DemoModeExitDialogViewModel> {
  private final Provider<DemoService> demoServiceProvider;

  private final Provider<OnboardingWorkflowManagerBase> onboardingWorkflowManagerBaseProvider;

  public DemoModeExitDialogViewModel_Factory(Provider<DemoService> demoServiceProvider,
      Provider<OnboardingWorkflowManagerBase> onboardingWorkflowManagerBaseProvider) {
    this.demoServiceProvider = demoServiceProvider;
    this.onboardingWorkflowManagerBaseProvider = onboardingWorkflowManagerBaseProvider;
  }

  @Override
  public DemoModeExitDialogViewModel get() {
    // The providers are queried in constructor-argument order, the service first and then the
    // workflow manager, and each call builds a new view model.
    return newInstance(demoServiceProvider.get(), onboardingWorkflowManagerBaseProvider.get());
  }

  public static DemoModeExitDialogViewModel_Factory create(
      Provider<DemoService> demoServiceProvider,
      Provider<OnboardingWorkflowManagerBase> onboardingWorkflowManagerBaseProvider) {
    return new DemoModeExitDialogViewModel_Factory(demoServiceProvider, onboardingWorkflowManagerBaseProvider);
  }

  public static DemoModeExitDialogViewModel newInstance(DemoService demoService,
      OnboardingWorkflowManagerBase onboardingWorkflowManagerBase) {
    return new DemoModeExitDialogViewModel(demoService, onboardingWorkflowManagerBase);
  }
}
