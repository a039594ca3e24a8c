/*
 * Creates PairingCompleteDelayWorkflowManager instances for Dagger by combining a
 * PairingCompleteOnboardingTime and a WorkflowScreenControllable drawn from providers. get()
 * resolves both providers and hands the results to newInstance. The two create overloads differ
 * only in whether the incoming providers still need adapting to dagger.internal.Provider.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow;

import com.galvemex.mobileapps.userinterface.workflowengine.PairingCompleteOnboardingTime;
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreenControllable;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PairingCompleteDelayWorkflowManager_Factory implements Factory<PairingCompleteDelayWorkflowManager> {
  /**
   * Typed by the PairingCompleteOnboardingTime interface, so the concrete implementation is
   * whatever the component binds to it.
   */
  private final Provider<PairingCompleteOnboardingTime> pairingCompleteOnboardingTimeProvider;

  private final Provider<WorkflowScreenControllable> screenControllerProvider;

  public PairingCompleteDelayWorkflowManager_Factory(
      Provider<PairingCompleteOnboardingTime> pairingCompleteOnboardingTimeProvider,
      Provider<WorkflowScreenControllable> screenControllerProvider) {
    this.pairingCompleteOnboardingTimeProvider = pairingCompleteOnboardingTimeProvider;
    this.screenControllerProvider = screenControllerProvider;
  }

  @Override
  public PairingCompleteDelayWorkflowManager get() {
    // The onboarding-time provider is read before the screen-controller provider, and every call
    // yields a new manager.
    return newInstance(pairingCompleteOnboardingTimeProvider.get(), screenControllerProvider.get());
  }

  public static PairingCompleteDelayWorkflowManager_Factory create(
      javax.inject.Provider<PairingCompleteOnboardingTime> pairingCompleteOnboardingTimeProvider,
      javax.inject.Provider<WorkflowScreenControllable> screenControllerProvider) {
    // Adapts both javax.inject providers before storing them.
    return new PairingCompleteDelayWorkflowManager_Factory(Providers.asDaggerProvider(pairingCompleteOnboardingTimeProvider), Providers.asDaggerProvider(screenControllerProvider));
  }

  public static PairingCompleteDelayWorkflowManager_Factory create(
      Provider<PairingCompleteOnboardingTime> pairingCompleteOnboardingTimeProvider,
      Provider<WorkflowScreenControllable> screenControllerProvider) {
    return new PairingCompleteDelayWorkflowManager_Factory(pairingCompleteOnboardingTimeProvider, screenControllerProvider);
  }

  /**
   * Constructor shortcut for callers that already hold both dependencies rather than providers.
   */
  public static PairingCompleteDelayWorkflowManager newInstance(
      PairingCompleteOnboardingTime pairingCompleteOnboardingTime,
      WorkflowScreenControllable screenController) {
    return new PairingCompleteDelayWorkflowManager(pairingCompleteOnboardingTime, screenController);
  }
}
