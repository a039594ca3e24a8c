package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose;

import android.content.Context;

import com.galvemex.mobileapps.application.monitoring.MonitoringManager;

import dagger.internal.Provider;

/**
 * The context, FittingProvider and MonitoringManager come from providers. The fittingId and
 * displayNumber come from the caller.
 */
public final class MessageDetailsComposeViewModel_Factory {
  private final Provider<Context> applicationContextProvider;

  private final Provider<FittingProvider> fittingProvider;

  private final Provider<MonitoringManager> monitoringManagerProvider;

  public MessageDetailsComposeViewModel_Factory(
      Provider<Context> applicationContextProvider, Provider<FittingProvider> fittingProvider,
      Provider<MonitoringManager> monitoringManagerProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.fittingProvider = fittingProvider;
    this.monitoringManagerProvider = monitoringManagerProvider;
  }

  /**
   * The fittingId and displayNumber are passed through unchecked. A null fittingId or a negative
   * displayNumber reaches the view model constructor as it is.
   */
  public MessageDetailsComposeViewModel get(String fittingId, int displayNumber) {
    return newInstance(applicationContextProvider.get(), fittingProvider.get(), monitoringManagerProvider.get(), fittingId, displayNumber);
  }

  public static MessageDetailsComposeViewModel_Factory create(
      Provider<Context> applicationContextProvider, Provider<FittingProvider> fittingProvider,
      Provider<MonitoringManager> monitoringManagerProvider) {
    return new MessageDetailsComposeViewModel_Factory(applicationContextProvider, fittingProvider, monitoringManagerProvider);
  }

  /**
   * The caller-supplied fittingId and displayNumber come last, after the injected arguments.
   */
  public static MessageDetailsComposeViewModel newInstance(Context applicationContext,
      FittingProvider fittingProvider, MonitoringManager monitoringManager, String fittingId,
      int displayNumber) {
    return new MessageDetailsComposeViewModel(applicationContext, fittingProvider, monitoringManager, fittingId, displayNumber);
  }
}
