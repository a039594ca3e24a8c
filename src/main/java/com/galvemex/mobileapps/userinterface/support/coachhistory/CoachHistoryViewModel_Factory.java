/*
 * Builds CoachHistoryViewModel instances from a messages service and an analytics logger. get()
 * asks each stored provider for a value at call time and hands both to newInstance, which calls
 * the constructor. create only wraps the providers, so nothing is resolved until get runs.
 */
package com.galvemex.mobileapps.userinterface.support.coachhistory;

import com.galvemex.mobileapps.analytics.AnalyticsLogger;
import com.galvemex.mobileapps.userinterface.common.coach.CoachMessagesService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoachHistoryViewModel_Factory implements Factory<CoachHistoryViewModel> {
  private final Provider<CoachMessagesService> coachMessagesServiceProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public CoachHistoryViewModel_Factory(Provider<CoachMessagesService> coachMessagesServiceProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.coachMessagesServiceProvider = coachMessagesServiceProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public CoachHistoryViewModel get() {
    return newInstance(coachMessagesServiceProvider.get(), analyticsLoggerProvider.get());
  }

  public static CoachHistoryViewModel_Factory create(
      Provider<CoachMessagesService> coachMessagesServiceProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new CoachHistoryViewModel_Factory(coachMessagesServiceProvider, analyticsLoggerProvider);
  }

  /**
   * Works without providers, so a view model can be built from plain values; the argument order
   * must match the CoachHistoryViewModel constructor, service first and logger second.
   */
  public static CoachHistoryViewModel newInstance(CoachMessagesService coachMessagesService,
      AnalyticsLogger analyticsLogger) {
    return new CoachHistoryViewModel(coachMessagesService, analyticsLogger);
  }
}
