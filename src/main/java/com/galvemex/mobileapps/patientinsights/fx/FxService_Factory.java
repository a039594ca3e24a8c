/*
 * Builds FxService objects from eight providers, one for each constructor argument. The
 * constructor or create stores the providers without reading them. Each call to get then reads
 * every provider and passes the values, in a fixed order, to newInstance, which calls the
 * FxService constructor. newInstance can also be called directly with values already in hand,
 * which skips the providers. Nothing is cached here, so every get returns a newly constructed
 * FxService.
 */
package com.galvemex.mobileapps.patientinsights.fx;

import android.content.Context;

import com.galvemex.mobileapps.patientinsights.WebConfigurator;
import com.galvemex.mobileapps.patientinsights.auth.AuthorizationApi;
import com.galvemex.mobileapps.patientinsights.facade.Insights;
import com.galvemex.mobileapps.patientinsights.requiredinterface.AsyncDSSessionInfoService;
import com.galvemex.mobileapps.platformabstraction.HttpClient;
import com.galvemex.mobileapps.platformabstraction.PlatformLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.List;

public final class FxService_Factory implements Factory<FxService> {
  private final Provider<HttpClient> httpClientProvider;

  private final Provider<PlatformLogger> platformLoggerProvider;

  private final Provider<AsyncDSSessionInfoService> asyncDSSessionInfoServiceProvider;

  private final Provider<AuthorizationApi> authorizationApiProvider;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the notification types list that becomes the sixth constructor argument; the list
   * goes to FxService exactly as the provider returns it, with no copy or check made in this
   * class.
   */
  private final Provider<List<NotificationType>> notificationRegistrationTypesProvider;

  private final Provider<Insights> insightsProvider;

  private final Provider<WebConfigurator> webConfiguratorProvider;

  public FxService_Factory(
      Provider<HttpClient> httpClientProvider,
      Provider<PlatformLogger> platformLoggerProvider,
      Provider<AsyncDSSessionInfoService> asyncDSSessionInfoServiceProvider,
      Provider<AuthorizationApi> authorizationApiProvider,
      Provider<Context> contextProvider,
      Provider<List<NotificationType>> notificationRegistrationTypesProvider,
      Provider<Insights> insightsProvider,
      Provider<WebConfigurator> webConfiguratorProvider) {
    this.httpClientProvider = httpClientProvider;
    this.platformLoggerProvider = platformLoggerProvider;
    this.asyncDSSessionInfoServiceProvider = asyncDSSessionInfoServiceProvider;
    this.authorizationApiProvider = authorizationApiProvider;
    this.contextProvider = contextProvider;
    this.notificationRegistrationTypesProvider = notificationRegistrationTypesProvider;
    this.insightsProvider = insightsProvider;
    this.webConfiguratorProvider = webConfiguratorProvider;
  }

  /**
   * Reads all eight providers on every call, left to right. If a provider creates a new object, it
   * does so each time get runs, and if one throws, the providers after it are never read. The
   * argument order has to match the parameter order of newInstance.
   */
  @Override
  public FxService get() {
    return newInstance(
        httpClientProvider.get(), 
        platformLoggerProvider.get(), 
        asyncDSSessionInfoServiceProvider.get(), 
        authorizationApiProvider.get(), 
        contextProvider.get(), 
        notificationRegistrationTypesProvider.get(), 
        insightsProvider.get(), 
        webConfiguratorProvider.get());
  }

  /**
   * Does the same as the constructor and keeps the providers unread, so no dependency is built
   * until get is called.
   */
  public static FxService_Factory create(
      Provider<HttpClient> httpClientProvider,
      Provider<PlatformLogger> platformLoggerProvider,
      Provider<AsyncDSSessionInfoService> asyncDSSessionInfoServiceProvider,
      Provider<AuthorizationApi> authorizationApiProvider,
      Provider<Context> contextProvider,
      Provider<List<NotificationType>> notificationRegistrationTypesProvider,
      Provider<Insights> insightsProvider,
      Provider<WebConfigurator> webConfiguratorProvider) {
    return new FxService_Factory(
        httpClientProvider, 
        platformLoggerProvider, 
        asyncDSSessionInfoServiceProvider, 
        authorizationApiProvider, 
        contextProvider, 
        notificationRegistrationTypesProvider, 
        insightsProvider, 
        webConfiguratorProvider);
  }

  /**
   * Builds an FxService straight from resolved values. Nothing is checked here, so a null argument
   * reaches the FxService constructor unchanged.
   */
  public static FxService newInstance(HttpClient httpClient, PlatformLogger platformLogger,
      AsyncDSSessionInfoService asyncDSSessionInfoService, AuthorizationApi authorizationApi,
      Context context, List<NotificationType> notificationRegistrationTypes, Insights insights,
      WebConfigurator webConfigurator) {
    return new FxService(httpClient, platformLogger, asyncDSSessionInfoService, authorizationApi, context, notificationRegistrationTypes, insights, webConfigurator);
  }
}
