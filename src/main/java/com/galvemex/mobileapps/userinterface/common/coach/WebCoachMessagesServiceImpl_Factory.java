/*
 * Assembles WebCoachMessagesServiceImpl from five collaborators: an API call manager, web
 * utilities, a Moshi JSON instance, a web configurator and the app lifecycle state. Each one has
 * its own provider field, set by the constructor or through create. get() resolves all five and
 * forwards them to newInstance, which calls the service constructor in the same order. Adding or
 * reordering a dependency means changing the fields, the constructor, create, get and newInstance
 * together, because they all list the parameters by position.
 */
package com.galvemex.mobileapps.userinterface.common.coach;

import com.galvemex.mobileapps.application.api.APICallManager;
import com.galvemex.mobileapps.application.util.AppLifecycleState;
import com.galvemex.mobileapps.patientinsights.WebConfigurator;
import com.galvemex.mobileapps.patientinsights.utility.WebUtils;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WebCoachMessagesServiceImpl_Factory implements Factory<WebCoachMessagesServiceImpl> {
  private final Provider<APICallManager> apiCallManagerProvider;

  private final Provider<WebUtils> webUtilsProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<WebConfigurator> webConfiguratorProvider;

  private final Provider<AppLifecycleState> appLifecycleStateProvider;

  public WebCoachMessagesServiceImpl_Factory(Provider<APICallManager> apiCallManagerProvider,
      Provider<WebUtils> webUtilsProvider, Provider<Moshi> moshiProvider,
      Provider<WebConfigurator> webConfiguratorProvider,
      Provider<AppLifecycleState> appLifecycleStateProvider) {
    this.apiCallManagerProvider = apiCallManagerProvider;
    this.webUtilsProvider = webUtilsProvider;
    this.moshiProvider = moshiProvider;
    this.webConfiguratorProvider = webConfiguratorProvider;
    this.appLifecycleStateProvider = appLifecycleStateProvider;
  }

  @Override
  public WebCoachMessagesServiceImpl get() {
    // The providers are resolved from left to right when this runs, so each call constructs a new
    // service from whatever the five providers return at that moment.
    return newInstance(apiCallManagerProvider.get(), webUtilsProvider.get(), moshiProvider.get(), webConfiguratorProvider.get(), appLifecycleStateProvider.get());
  }

  public static WebCoachMessagesServiceImpl_Factory create(
      Provider<APICallManager> apiCallManagerProvider, Provider<WebUtils> webUtilsProvider,
      Provider<Moshi> moshiProvider, Provider<WebConfigurator> webConfiguratorProvider,
      Provider<AppLifecycleState> appLifecycleStateProvider) {
    return new WebCoachMessagesServiceImpl_Factory(apiCallManagerProvider, webUtilsProvider, moshiProvider, webConfiguratorProvider, appLifecycleStateProvider);
  }

  public static WebCoachMessagesServiceImpl newInstance(APICallManager apiCallManager,
      WebUtils webUtils, Moshi moshi, WebConfigurator webConfigurator,
      AppLifecycleState appLifecycleState) {
    // The argument positions must match the service constructor: apiCallManager, webUtils, moshi,
    // webConfigurator and then appLifecycleState.
    return new WebCoachMessagesServiceImpl(apiCallManager, webUtils, moshi, webConfigurator, appLifecycleState);
  }
}
