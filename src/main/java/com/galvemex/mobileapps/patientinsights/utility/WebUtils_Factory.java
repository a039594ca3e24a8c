/*
 * Builds WebUtils for Dagger from four providers: authorization API, web secret configurator, web
 * configurator and user agent. get() resolves all four in turn and passes them to newInstance,
 * which invokes the constructor. create() and the public constructor both just store the
 * providers, so nothing is resolved until get() runs.
 */
package com.galvemex.mobileapps.patientinsights.utility;

import com.galvemex.mobileapps.application.WebSecretConfigurator;
import com.galvemex.mobileapps.application.api.UserAgent;
import com.galvemex.mobileapps.patientinsights.WebConfigurator;
import com.galvemex.mobileapps.patientinsights.auth.AuthorizationApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WebUtils_Factory implements Factory<WebUtils> {
  private final Provider<AuthorizationApi> authorizationApiProvider;

  private final Provider<WebSecretConfigurator> webSecretConfiguratorProvider;

  private final Provider<WebConfigurator> webConfiguratorProvider;

  private final Provider<UserAgent> userAgentProvider;

  public WebUtils_Factory(
      Provider<AuthorizationApi> authorizationApiProvider,
      Provider<WebSecretConfigurator> webSecretConfiguratorProvider,
      Provider<WebConfigurator> webConfiguratorProvider,
      Provider<UserAgent> userAgentProvider) {
    this.authorizationApiProvider = authorizationApiProvider;
    this.webSecretConfiguratorProvider = webSecretConfiguratorProvider;
    this.webConfiguratorProvider = webConfiguratorProvider;
    this.userAgentProvider = userAgentProvider;
  }

  @Override
  public WebUtils get() {
    // The argument order must match newInstance and the WebUtils constructor. Reordering providers
    // of different types would fail to compile, but every value is fetched again on each call.
    return newInstance(
        authorizationApiProvider.get(),
        webSecretConfiguratorProvider.get(),
        webConfiguratorProvider.get(),
        userAgentProvider.get());
  }

  public static WebUtils_Factory create(
      Provider<AuthorizationApi> authorizationApiProvider,
      Provider<WebSecretConfigurator> webSecretConfiguratorProvider,
      Provider<WebConfigurator> webConfiguratorProvider,
      Provider<UserAgent> userAgentProvider) {
    return new WebUtils_Factory(
        authorizationApiProvider,
        webSecretConfiguratorProvider,
        webConfiguratorProvider,
        userAgentProvider);
  }

  /**
   * Callers that already hold the four values can use this to skip the providers; the method adds
   * no validation of its own.
   */
  public static WebUtils newInstance(
      AuthorizationApi authorizationApi,
      WebSecretConfigurator webSecretConfigurator,
      WebConfigurator webConfigurator,
      UserAgent userAgent) {
    return new WebUtils(authorizationApi, webSecretConfigurator, webConfigurator, userAgent);
  }
}
