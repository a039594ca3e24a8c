/*
 * Produces PatientInsightsApi objects from an API call manager, web utilities, a Moshi instance
 * and a web configurator. get reads the four providers and passes the values to newInstance, which
 * calls the constructor, so each request yields a new API object.
 */
package com.galvemex.mobileapps.patientinsights.impl;

import com.galvemex.mobileapps.application.api.APICallManager;
import com.galvemex.mobileapps.patientinsights.WebConfigurator;
import com.galvemex.mobileapps.patientinsights.utility.WebUtils;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PatientInsightsApi_Factory implements Factory<PatientInsightsApi> {
  private final Provider<APICallManager> apiCallManagerProvider;

  private final Provider<WebUtils> webUtilsProvider;

  /**
   * Moshi is a JSON library. The instance from this provider goes to the constructor unchanged, so
   * no JSON settings are added or changed here.
   */
  private final Provider<Moshi> moshiProvider;

  /**
   * FxService_Factory also depends on WebConfigurator. The two receive the same object only if the
   * bound provider returns a shared instance.
   */
  private final Provider<WebConfigurator> webConfiguratorProvider;

  public PatientInsightsApi_Factory(
      Provider<APICallManager> apiCallManagerProvider,
      Provider<WebUtils> webUtilsProvider,
      Provider<Moshi> moshiProvider,
      Provider<WebConfigurator> webConfiguratorProvider) {
    this.apiCallManagerProvider = apiCallManagerProvider;
    this.webUtilsProvider = webUtilsProvider;
    this.moshiProvider = moshiProvider;
    this.webConfiguratorProvider = webConfiguratorProvider;
  }

  @Override
  public PatientInsightsApi get() {
    return newInstance(apiCallManagerProvider.get(), webUtilsProvider.get(), moshiProvider.get(), webConfiguratorProvider.get());
  }

  public static PatientInsightsApi_Factory create(
      Provider<APICallManager> apiCallManagerProvider, Provider<WebUtils> webUtilsProvider,
      Provider<Moshi> moshiProvider, Provider<WebConfigurator> webConfiguratorProvider) {
    return new PatientInsightsApi_Factory(apiCallManagerProvider, webUtilsProvider, moshiProvider, webConfiguratorProvider);
  }

  /**
   * Takes already resolved values in the same order that get uses, and performs no checks before
   * the constructor call.
   */
  public static PatientInsightsApi newInstance(APICallManager apiCallManager, WebUtils webUtils,
      Moshi moshi, WebConfigurator webConfigurator) {
    return new PatientInsightsApi(apiCallManager, webUtils, moshi, webConfigurator);
  }
}
