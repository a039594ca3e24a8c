/*
 * Supplies EmulationDatasetSelectionViewModel instances built from an EmulationDatasetService and
 * an OnboardingWorkflowManagerBase. The constructor or the static create stores the providers, and
 * they are resolved only when get runs. get then passes both values to newInstance, which calls
 * the view model constructor. newInstance can also be used directly when both dependencies are
 * already at hand.
 */
package com.galvemex.mobileapps.userinterface.demo;

import com.galvemex.mobileapps.userinterface.EmulationDatasetService;
import com.galvemex.mobileapps.userinterface.workflowengine.onboardingmanagers.OnboardingWorkflowManagerBase;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EmulationDatasetSelectionViewModel_Factory implements Factory<EmulationDatasetSelectionViewModel> {
  private final Provider<EmulationDatasetService> emulationDatasetServiceProvider;

  private final Provider<OnboardingWorkflowManagerBase> onboardingWorkflowManagerProvider;

  public EmulationDatasetSelectionViewModel_Factory(
      Provider<EmulationDatasetService> emulationDatasetServiceProvider,
      Provider<OnboardingWorkflowManagerBase> onboardingWorkflowManagerProvider) {
    this.emulationDatasetServiceProvider = emulationDatasetServiceProvider;
    this.onboardingWorkflowManagerProvider = onboardingWorkflowManagerProvider;
  }

  @Override
  public EmulationDatasetSelectionViewModel get() {
    // Resolves the service first and the workflow manager second, matching the constructor's
    // parameter order, and returns a new view model on every call.
    return newInstance(emulationDatasetServiceProvider.get(), onboardingWorkflowManagerProvider.get());
  }

  public static EmulationDatasetSelectionViewModel_Factory create(
      Provider<EmulationDatasetService> emulationDatasetServiceProvider,
      Provider<OnboardingWorkflowManagerBase> onboardingWorkflowManagerProvider) {
    return new EmulationDatasetSelectionViewModel_Factory(emulationDatasetServiceProvider, onboardingWorkflowManagerProvider);
  }

  public static EmulationDatasetSelectionViewModel newInstance(
      EmulationDatasetService emulationDatasetService,
      OnboardingWorkflowManagerBase onboardingWorkflowManager) {
    return new EmulationDatasetSelectionViewModel(emulationDatasetService, onboardingWorkflowManager);
  }
}
