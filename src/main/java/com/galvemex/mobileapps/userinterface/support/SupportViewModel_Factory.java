/*
 * Builds SupportViewModel objects from nine injected services: the application Context, logging,
 * screen navigation, pairing, API calls, web configuration, coach messages, the support button
 * configuration and web utilities. The constructor and create only store the providers. get pulls
 * one object from each provider in constructor order and passes all nine to newInstance, which
 * calls the SupportViewModel constructor. Because every argument comes from a provider, it
 * implements Dagger's Factory directly and can serve where a Provider<SupportViewModel> is
 * required.
 */
package com.galvemex.mobileapps.userinterface.support;

import android.content.Context;

import com.galvemex.mobileapps.application.api.APICallManager;
import com.galvemex.mobileapps.application.pairing.PairingManager;
import com.galvemex.mobileapps.patientinsights.WebConfigurator;
import com.galvemex.mobileapps.patientinsights.utility.WebUtils;
import com.galvemex.mobileapps.platformabstraction.PlatformLogger;
import com.galvemex.mobileapps.userinterface.common.coach.CoachMessagesService;
import com.galvemex.mobileapps.userinterface.remotecontrol.fx.ScreenNavigationService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SupportViewModel_Factory implements Factory<SupportViewModel> {
  /**
   * The view model receives whatever Context the component binds here, and this class does not
   * check which kind it is.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<PlatformLogger> platformLoggerProvider;

  private final Provider<ScreenNavigationService> screenNavigationServiceProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  private final Provider<APICallManager> apiCallManagerProvider;

  private final Provider<WebConfigurator> webConfiguratorProvider;

  private final Provider<CoachMessagesService> coachMessagesServiceProvider;

  /**
   * Typed to the SupportButtonConfig interface, so any implementation the component binds is
   * accepted.
   */
  private final Provider<SupportButtonConfig> supportButtonConfigProvider;

  private final Provider<WebUtils> webUtilsProvider;

  /**
   * Each provider is stored without calling get, so building this factory creates none of the nine
   * dependencies.
   */
  public SupportViewModel_Factory(Provider<Context> applicationContextProvider,
      Provider<PlatformLogger> platformLoggerProvider,
      Provider<ScreenNavigationService> screenNavigationServiceProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<APICallManager> apiCallManagerProvider,
      Provider<WebConfigurator> webConfiguratorProvider,
      Provider<CoachMessagesService> coachMessagesServiceProvider,
      Provider<SupportButtonConfig> supportButtonConfigProvider,
      Provider<WebUtils> webUtilsProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.platformLoggerProvider = platformLoggerProvider;
    this.screenNavigationServiceProvider = screenNavigationServiceProvider;
    this.pairingManagerProvider = pairingManagerProvider;
    this.apiCallManagerProvider = apiCallManagerProvider;
    this.webConfiguratorProvider = webConfiguratorProvider;
    this.coachMessagesServiceProvider = coachMessagesServiceProvider;
    this.supportButtonConfigProvider = supportButtonConfigProvider;
    this.webUtilsProvider = webUtilsProvider;
  }

  @Override
  public SupportViewModel get() {
    // The providers are queried left to right in constructor order. If any get throws, the
    // providers after it are never called and no view model is built.
    return newInstance(applicationContextProvider.get(), platformLoggerProvider.get(), screenNavigationServiceProvider.get(), pairingManagerProvider.get(), apiCallManagerProvider.get(), webConfiguratorProvider.get(), coachMessagesServiceProvider.get(), supportButtonConfigProvider.get(), webUtilsProvider.get());
  }

  public static SupportViewModel_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<PlatformLogger> platformLoggerProvider,
      Provider<ScreenNavigationService> screenNavigationServiceProvider,
      Provider<PairingManager> pairingManagerProvider,
      Provider<APICallManager> apiCallManagerProvider,
      Provider<WebConfigurator> webConfiguratorProvider,
      Provider<CoachMessagesService> coachMessagesServiceProvider,
      Provider<SupportButtonConfig> supportButtonConfigProvider,
      Provider<WebUtils> webUtilsProvider) {
    return new SupportViewModel_Factory(applicationContextProvider, platformLoggerProvider, screenNavigationServiceProvider, pairingManagerProvider, apiCallManagerProvider, webConfiguratorProvider, coachMessagesServiceProvider, supportButtonConfigProvider, webUtilsProvider);
  }

  /**
   * Static entry point for callers that already hold all nine objects. It adds no checks, so a
   * null argument reaches the SupportViewModel constructor unchanged.
   */
  public static SupportViewModel newInstance(Context applicationContext,
      PlatformLogger platformLogger, ScreenNavigationService screenNavigationService,
      PairingManager pairingManager, APICallManager apiCallManager,
      WebConfigurator webConfigurator, CoachMessagesService coachMessagesService,
      SupportButtonConfig supportButtonConfig, WebUtils webUtils) {
    return new SupportViewModel(applicationContext, platformLogger, screenNavigationService, pairingManager, apiCallManager, webConfigurator, coachMessagesService, supportButtonConfig, webUtils);
  }
}
