/*
 * Dagger factory that assembles a RemoteFittingApiImpl from an APICallManager, WebUtils, a
 * WebConfigurator and a RemoteFittingsJsonParser. Every get asks all four providers again and
 * constructs a new RemoteFittingApiImpl through newInstance.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose;

import com.galvemex.mobileapps.application.api.APICallManager;
import com.galvemex.mobileapps.patientinsights.WebConfigurator;
import com.galvemex.mobileapps.patientinsights.utility.WebUtils;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RemoteFittingApiImpl_Factory implements Factory<RemoteFittingApiImpl> {
  private final Provider<APICallManager> apiCallManagerProvider;

  private final Provider<WebUtils> webUtilsProvider;

  private final Provider<WebConfigurator> webConfiguratorProvider;

  /**
   * RemoteFittingsJsonParser_Factory builds this type with no inputs, so each parser it yields is
   * a new object made by the no-argument constructor.
   */
  private final Provider<RemoteFittingsJsonParser> remoteFittingsJsonParserProvider;

  public RemoteFittingApiImpl_Factory(Provider<APICallManager> apiCallManagerProvider,
      Provider<WebUtils> webUtilsProvider, Provider<WebConfigurator> webConfiguratorProvider,
      Provider<RemoteFittingsJsonParser> remoteFittingsJsonParserProvider) {
    this.apiCallManagerProvider = apiCallManagerProvider;
    this.webUtilsProvider = webUtilsProvider;
    this.webConfiguratorProvider = webConfiguratorProvider;
    this.remoteFittingsJsonParserProvider = remoteFittingsJsonParserProvider;
  }

  @Override
  public RemoteFittingApiImpl get() {
    // Providers are resolved left to right. A failure in one stops the rest, and no API object is
    // created.
    return newInstance(apiCallManagerProvider.get(), webUtilsProvider.get(), webConfiguratorProvider.get(), remoteFittingsJsonParserProvider.get());
  }

  public static RemoteFittingApiImpl_Factory create(Provider<APICallManager> apiCallManagerProvider,
      Provider<WebUtils> webUtilsProvider, Provider<WebConfigurator> webConfiguratorProvider,
      Provider<RemoteFittingsJsonParser> remoteFittingsJsonParserProvider) {
    return new RemoteFittingApiImpl_Factory(apiCallManagerProvider, webUtilsProvider, webConfiguratorProvider, remoteFittingsJsonParserProvider);
  }

  /**
   * Static builder for code that already holds the four values. The parameter order must match the
   * RemoteFittingApiImpl constructor.
   */
  public static RemoteFittingApiImpl newInstance(APICallManager apiCallManager, WebUtils webUtils,
      WebConfigurator webConfigurator, RemoteFittingsJsonParser remoteFittingsJsonParser) {
    return new RemoteFittingApiImpl(apiCallManager, webUtils, webConfigurator, remoteFittingsJsonParser);
  }
}
