/*
 * Creates FdaWarningViewModel instances from an ActivityManager and an
 * IntroductionWorkflowManager. Both are read from providers, and every get call passes them to
 * newInstance, which builds a new view model. Implementing Factory lets this class be used
 * anywhere a provider of the view model is needed.
 */
package com.galvemex.mobileapps.userinterface.fda;

import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager;
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.privacyworkflow.IntroductionWorkflowManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FdaWarningViewModel_Factory implements Factory<FdaWarningViewModel> {
  private final Provider<ActivityManager> activityManagerProvider;

  private final Provider<IntroductionWorkflowManager> introductionWorkflowManagerProvider;

  public FdaWarningViewModel_Factory(Provider<ActivityManager> activityManagerProvider,
      Provider<IntroductionWorkflowManager> introductionWorkflowManagerProvider) {
    this.activityManagerProvider = activityManagerProvider;
    this.introductionWorkflowManagerProvider = introductionWorkflowManagerProvider;
  }

  @Override
  public FdaWarningViewModel get() {
    // The activity manager provider is read before the workflow manager provider, matching the
    // constructor's parameter order.
    return newInstance(activityManagerProvider.get(), introductionWorkflowManagerProvider.get());
  }

  public static FdaWarningViewModel_Factory create(Provider<ActivityManager> activityManagerProvider,
      Provider<IntroductionWorkflowManager> introductionWorkflowManagerProvider) {
    return new FdaWarningViewModel_Factory(activityManagerProvider, introductionWorkflowManagerProvider);
  }

  // Callers that already hold both dependencies can build the view model without providers. The
  // arguments go straight to the constructor.
  public static FdaWarningViewModel newInstance(ActivityManager activityManager,
      IntroductionWorkflowManager introductionWorkflowManager) {
    return new FdaWarningViewModel(activityManager, introductionWorkflowManager);
  }
}
