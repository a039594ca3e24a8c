/*
 * Assembles a CoachMessageViewModel from four injected services plus a CoachMessageItem supplied
 * on each call. It does not implement Dagger's Factory, because its get method needs that item
 * argument. CoachMessageViewModel_Factory_Impl wraps it to expose the
 * CoachMessageViewModel.Factory interface. Each get call resolves all four providers at that
 * moment and passes them, with the item, to newInstance, which runs the constructor.
 */
package com.galvemex.mobileapps.userinterface.support.coachhistory;

import com.galvemex.mobileapps.analytics.AnalyticsLogger;
import com.galvemex.mobileapps.patientinsights.fx.FxService;
import com.galvemex.mobileapps.userinterface.common.coach.CoachMessagesService;
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager;

import dagger.internal.Provider;

public final class CoachMessageViewModel_Factory {
  private final Provider<CoachMessagesService> coachMessagesServiceProvider;

  private final Provider<ActivityManager> activityManagerProvider;

  private final Provider<FxService> fxServiceProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public CoachMessageViewModel_Factory(Provider<CoachMessagesService> coachMessagesServiceProvider,
      Provider<ActivityManager> activityManagerProvider, Provider<FxService> fxServiceProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.coachMessagesServiceProvider = coachMessagesServiceProvider;
    this.activityManagerProvider = activityManagerProvider;
    this.fxServiceProvider = fxServiceProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  /**
   * The item is passed through unchanged as the last constructor argument. It follows the four
   * provider values in the order messages service, activity manager, fx service, logger.
   */
  public CoachMessageViewModel get(CoachMessageItem item) {
    return newInstance(coachMessagesServiceProvider.get(), activityManagerProvider.get(), fxServiceProvider.get(), analyticsLoggerProvider.get(), item);
  }

  public static CoachMessageViewModel_Factory create(
      Provider<CoachMessagesService> coachMessagesServiceProvider,
      Provider<ActivityManager> activityManagerProvider, Provider<FxService> fxServiceProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new CoachMessageViewModel_Factory(coachMessagesServiceProvider, activityManagerProvider, fxServiceProvider, analyticsLoggerProvider);
  }

  /**
   * Needs no providers, so a view model can be built directly from plain values and an item.
   */
  public static CoachMessageViewModel newInstance(CoachMessagesService coachMessagesService,
      ActivityManager activityManager, FxService fxService, AnalyticsLogger analyticsLogger,
      CoachMessageItem item) {
    return new CoachMessageViewModel(coachMessagesService, activityManager, fxService, analyticsLogger, item);
  }
}
