/*
 * Creates InsightsActivationViewModelImpl instances from two providers, one for ActivityManager
 * and one for InsightsActivationWorkflowManager. get fetches one value from each and forwards them
 * to newInstance, which calls the constructor. create only wraps the providers in a new factory.
 */
package com.galvemex.mobileapps.userinterface.insightsactivation;

import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager;
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.insightsactivationworkflow.InsightsActivationWorkflowManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class InsightsActivationViewModelImpl_Factory implements Factory<InsightsActivationViewModelImpl> {
  // ActivityManager here is the app's own type from common.utility, not the Android framework
  // class.
  private final Provider<ActivityManager> activityManagerProvider;

  private final Provider<InsightsActivationWorkflowManager> insightsActivationWorkflowManagerProvider;

  public InsightsActivationViewModelImpl_Factory(Provider<ActivityManager> activityManagerProvider,
      Provider<InsightsActivationWorkflowManager> insightsActivationWorkflowManagerProvider) {
    this.activityManagerProvider = activityManagerProvider;
    this.insightsActivationWorkflowManagerProvider = insightsActivationWorkflowManagerProvider;
  }

  @Override
  public InsightsActivationViewModelImpl get() {
    // A new view model is built on every call. The workflow manager is shared only if its provider
    // returns the same object each time.
    return newInstance(activityManagerProvider.get(), insightsActivationWorkflowManagerProvider.get());
  }

  public static InsightsActivationViewModelImpl_Factory create(
      Provider<ActivityManager> activityManagerProvider,
      Provider<InsightsActivationWorkflowManager> insightsActivationWorkflowManagerProvider) {
    return new InsightsActivationViewModelImpl_Factory(activityManagerProvider, insightsActivationWorkflowManagerProvider);
  }

  // Takes the activity manager first and the workflow manager second, matching the constructor.
  public static InsightsActivationViewModelImpl newInstance(ActivityManager activityManager,
      InsightsActivationWorkflowManager insightsActivationWorkflowManager) {
    return new InsightsActivationViewModelImpl(activityManager, insightsActivationWorkflowManager);
  }
}
