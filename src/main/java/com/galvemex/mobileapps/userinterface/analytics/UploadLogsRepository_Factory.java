/*
 * Builds UploadLogsRepository objects for Dagger from five providers: the web configurator, the
 * API call manager, the web utilities, the datalake log handler and the analytics logger. create
 * wraps the providers. get resolves one value from each, and newInstance passes them to the
 * constructor in that same order.
 */
package com.galvemex.mobileapps.userinterface.analytics;

import com.galvemex.mobileapps.analytics.AnalyticsLogger;
import com.galvemex.mobileapps.analytics.DatalakeLogHandler;
import com.galvemex.mobileapps.application.api.APICallManager;
import com.galvemex.mobileapps.patientinsights.WebConfigurator;
import com.galvemex.mobileapps.patientinsights.utility.WebUtils;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UploadLogsRepository_Factory implements Factory<UploadLogsRepository> {
  private final Provider<WebConfigurator> webConfiguratorProvider;

  private final Provider<APICallManager> apiCallManagerProvider;

  private final Provider<WebUtils> webUtilsProvider;

  private final Provider<DatalakeLogHandler> datalakeLogHandlerProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  /**
   * Keeps the providers unresolved, so no dependency is touched until get; a null provider fails
   * only then, with NullPointerException.
   */
  public UploadLogsRepository_Factory(Provider<WebConfigurator> webConfiguratorProvider,
      Provider<APICallManager> apiCallManagerProvider, Provider<WebUtils> webUtilsProvider,
      Provider<DatalakeLogHandler> datalakeLogHandlerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.webConfiguratorProvider = webConfiguratorProvider;
    this.apiCallManagerProvider = apiCallManagerProvider;
    this.webUtilsProvider = webUtilsProvider;
    this.datalakeLogHandlerProvider = datalakeLogHandlerProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public UploadLogsRepository get() {
    // Arguments are evaluated left to right, so the web configurator is requested first and the
    // analytics logger last. Each get repeats all five lookups.
    return newInstance(webConfiguratorProvider.get(), apiCallManagerProvider.get(), webUtilsProvider.get(), datalakeLogHandlerProvider.get(), analyticsLoggerProvider.get());
  }

  public static UploadLogsRepository_Factory create(
      Provider<WebConfigurator> webConfiguratorProvider,
      Provider<APICallManager> apiCallManagerProvider, Provider<WebUtils> webUtilsProvider,
      Provider<DatalakeLogHandler> datalakeLogHandlerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new UploadLogsRepository_Factory(webConfiguratorProvider, apiCallManagerProvider, webUtilsProvider, datalakeLogHandlerProvider, analyticsLoggerProvider);
  }

  /**
   * Takes resolved values for callers that already hold them; they reach the constructor unchanged
   * and in the order given.
   */
  public static UploadLogsRepository newInstance(WebConfigurator webConfigurator,
      APICallManager apiCallManager, WebUtils webUtils, DatalakeLogHandler datalakeLogHandler,
      AnalyticsLogger analyticsLogger) {
    return new UploadLogsRepository(webConfigurator, apiCallManager, webUtils, datalakeLogHandler, analyticsLogger);
  }
}
