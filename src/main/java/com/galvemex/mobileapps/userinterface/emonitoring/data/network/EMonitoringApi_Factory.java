/*
 * Assembles an EMonitoringApi for Dagger from three dependencies: an APICallManager, WebUtils and
 * a WebConfigurator. The factory keeps one provider per dependency and resolves all three on each
 * get(). It hands them to newInstance, which calls the constructor directly and can also be used
 * outside the graph.
 */
package com.galvemex.mobileapps.userinterface.emonitoring.data.network;

import com.galvemex.mobileapps.application.api.APICallManager;
import com.galvemex.mobileapps.patientinsights.WebConfigurator;
import com.galvemex.mobileapps.patientinsights.utility.WebUtils;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EMonitoringApi_Factory implements Factory<EMonitoringApi> {
  private final Provider<APICallManager> apiCallManagerProvider;

  private final Provider<WebUtils> webUtilsProvider;

  private final Provider<WebConfigurator> webConfiguratorProvider;

  public EMonitoringApi_Factory(Provider<APICallManager> apiCallManagerProvider,
      Provider<WebUtils> webUtilsProvider, Provider<WebConfigurator> webConfiguratorProvider) {
    this.apiCallManagerProvider = apiCallManagerProvider;
    this.webUtilsProvider = webUtilsProvider;
    this.webConfiguratorProvider = webConfiguratorProvider;
  }

  @Override
  public EMonitoringApi get() {
    // Providers are resolved in constructor-argument order each time, and every call builds a new
    // EMonitoringApi; any sharing of the underlying dependencies comes from their own providers.
    return newInstance(apiCallManagerProvider.get(), webUtilsProvider.get(), webConfiguratorProvider.get());
  }

  public static EMonitoringApi_Factory create(Provider<APICallManager> apiCallManagerProvider,
      Provider<WebUtils> webUtilsProvider, Provider<WebConfigurator> webConfiguratorProvider) {
    return new EMonitoringApi_Factory(apiCallManagerProvider, webUtilsProvider, webConfiguratorProvider);
  }

  public static EMonitoringApi newInstance(APICallManager apiCallManager, WebUtils webUtils,
      WebConfigurator webConfigurator) {
    return new EMonitoringApi(apiCallManager, webUtils, webConfigurator);
  }
}
