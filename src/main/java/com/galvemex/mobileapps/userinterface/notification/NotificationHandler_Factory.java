/*
 * Builds NotificationHandler objects whose four dependencies come from providers, while the child
 * FragmentManager is supplied by the caller at build time. It does not implement Dagger's Factory
 * because get needs that argument. NotificationHandler_Factory_Impl wraps it to expose
 * NotificationHandler.Factory.
 */
package com.galvemex.mobileapps.userinterface.notification;

import androidx.fragment.app.FragmentManager;

import com.galvemex.mobileapps.analytics.AnalyticsLogger;
import com.galvemex.mobileapps.platformabstraction.PlatformLogger;
import com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose.FittingProvider;
import com.galvemex.mobileapps.userinterface.common.coach.CoachMessagesService;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NotificationHandler_Factory {
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<CoachMessagesService> coachMessagesServiceProvider;

  private final Provider<FittingProvider> fittingProvider;

  private final Provider<PlatformLogger> platformLoggerProvider;

  public NotificationHandler_Factory(Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<CoachMessagesService> coachMessagesServiceProvider,
      Provider<FittingProvider> fittingProvider, Provider<PlatformLogger> platformLoggerProvider) {
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.coachMessagesServiceProvider = coachMessagesServiceProvider;
    this.fittingProvider = fittingProvider;
    this.platformLoggerProvider = platformLoggerProvider;
  }

  public NotificationHandler get(FragmentManager childFragmentManager) {
    // Resolves all four providers anew on each call and passes the caller's FragmentManager last.
    // A new NotificationHandler is returned every time, so each handler is tied to the manager it
    // was given.
    return newInstance(analyticsLoggerProvider.get(), coachMessagesServiceProvider.get(), fittingProvider.get(), platformLoggerProvider.get(), childFragmentManager);
  }

  public static NotificationHandler_Factory create(
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<CoachMessagesService> coachMessagesServiceProvider,
      Provider<FittingProvider> fittingProvider, Provider<PlatformLogger> platformLoggerProvider) {
    // Returns a new factory on each call, holding the given providers.
    return new NotificationHandler_Factory(analyticsLoggerProvider, coachMessagesServiceProvider, fittingProvider, platformLoggerProvider);
  }

  public static NotificationHandler newInstance(AnalyticsLogger analyticsLogger,
      CoachMessagesService coachMessagesService, FittingProvider fittingProvider,
      PlatformLogger platformLogger, FragmentManager childFragmentManager) {
    // Argument order mirrors the NotificationHandler constructor, with the caller-supplied
    // FragmentManager last; no values are checked here.
    return new NotificationHandler(analyticsLogger, coachMessagesService, fittingProvider, platformLogger, childFragmentManager);
  }
}
