/*
 * Builds SupportViewModelImpl instances for Dagger from ten providers of logging, navigation, web,
 * resource and messaging services plus a SupportButtonConfig. The constructor only records the
 * providers. get() resolves every one of them on each call and forwards the values to newInstance,
 * which invokes the SupportViewModelImpl constructor in the same argument order. The two create
 * overloads are interchangeable entry points, and one of them adapts javax.inject providers first.
 */
package com.galvemex.mobileapps.userinterface.support;

import com.galvemex.mobileapps.patientinsights.WebConfigurator;
import com.galvemex.mobileapps.platformabstraction.PlatformLogger;
import com.galvemex.mobileapps.userinterface.DeviceDescriptorService;
import com.galvemex.mobileapps.userinterface.common.APICallManager;
import com.galvemex.mobileapps.userinterface.common.ResourceManager;
import com.galvemex.mobileapps.userinterface.common.coach.CoachMessagesService;
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager;
import com.galvemex.mobileapps.userinterface.common.utility.WebUtils;
import com.galvemex.mobileapps.userinterface.remotecontrol.fx.ScreenNavigationService;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SupportViewModelImpl_Factory implements Factory<SupportViewModelImpl> {
  /**
   * Providers are kept instead of resolved objects, so nothing is fetched until get() runs, and
   * each call can see a different instance when a binding is unscoped.
   */
  private final Provider<ActivityManager> activityManagerProvider;

  private final Provider<PlatformLogger> platformLoggerProvider;

  private final Provider<ScreenNavigationService> screenNavigationServiceProvider;

  private final Provider<DeviceDescriptorService> deviceDescriptorServiceProvider;

  private final Provider<APICallManager> apiCallManagerProvider;

  private final Provider<WebConfigurator> webConfiguratorProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<CoachMessagesService> coachMessagesServiceProvider;

  /**
   * SupportButtonConfig comes from this class's own package without an import, yet it is supplied
   * exactly like the other nine dependencies.
   */
  private final Provider<SupportButtonConfig> supportButtonConfigProvider;

  private final Provider<WebUtils> webUtilsProvider;

  /**
   * Assigns each provider to its matching field without resolving or checking it, so building the
   * factory has no effect on the dependencies.
   */
  public SupportViewModelImpl_Factory(Provider<ActivityManager> activityManagerProvider,
      Provider<PlatformLogger> platformLoggerProvider,
      Provider<ScreenNavigationService> screenNavigationServiceProvider,
      Provider<DeviceDescriptorService> deviceDescriptorServiceProvider,
      Provider<APICallManager> apiCallManagerProvider,
      Provider<WebConfigurator> webConfiguratorProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<CoachMessagesService> coachMessagesServiceProvider,
      Provider<SupportButtonConfig> supportButtonConfigProvider,
      Provider<WebUtils> webUtilsProvider) {
    this.activityManagerProvider = activityManagerProvider;
    this.platformLoggerProvider = platformLoggerProvider;
    this.screenNavigationServiceProvider = screenNavigationServiceProvider;
    this.deviceDescriptorServiceProvider = deviceDescriptorServiceProvider;
    this.apiCallManagerProvider = apiCallManagerProvider;
    this.webConfiguratorProvider = webConfiguratorProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.coachMessagesServiceProvider = coachMessagesServiceProvider;
    this.supportButtonConfigProvider = supportButtonConfigProvider;
    this.webUtilsProvider = webUtilsProvider;
  }

  @Override
  public SupportViewModelImpl get() {
    return newInstance(activityManagerProvider.get(), platformLoggerProvider.get(), screenNavigationServiceProvider.get(), deviceDescriptorServiceProvider.get(), apiCallManagerProvider.get(), webConfiguratorProvider.get(), resourceManagerProvider.get(), coachMessagesServiceProvider.get(), supportButtonConfigProvider.get(), webUtilsProvider.get());
  }

  /**
   * Static shortcut to the constructor for callers that already hold dagger.internal providers.
   */
  public static SupportViewModelImpl_Factory create(
      Provider<ActivityManager> activityManagerProvider,
      Provider<PlatformLogger> platformLoggerProvider,
      Provider<ScreenNavigationService> screenNavigationServiceProvider,
      Provider<DeviceDescriptorService> deviceDescriptorServiceProvider,
      Provider<APICallManager> apiCallManagerProvider,
      Provider<WebConfigurator> webConfiguratorProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<CoachMessagesService> coachMessagesServiceProvider,
      Provider<SupportButtonConfig> supportButtonConfigProvider,
      Provider<WebUtils> webUtilsProvider) {
    return new SupportViewModelImpl_Factory(activityManagerProvider, platformLoggerProvider, screenNavigationServiceProvider, deviceDescriptorServiceProvider, apiCallManagerProvider, webConfiguratorProvider, resourceManagerProvider, coachMessagesServiceProvider, supportButtonConfigProvider, webUtilsProvider);
  }

  /**
   * Accepts javax.inject providers and converts each one with Providers.asDaggerProvider, so the
   * stored fields always have the dagger.internal.Provider type that get() relies on.
   */
  public static SupportViewModelImpl_Factory create(
      javax.inject.Provider<ActivityManager> activityManagerProvider,
      javax.inject.Provider<PlatformLogger> platformLoggerProvider,
      javax.inject.Provider<ScreenNavigationService> screenNavigationServiceProvider,
      javax.inject.Provider<DeviceDescriptorService> deviceDescriptorServiceProvider,
      javax.inject.Provider<APICallManager> apiCallManagerProvider,
      javax.inject.Provider<WebConfigurator> webConfiguratorProvider,
      javax.inject.Provider<ResourceManager> resourceManagerProvider,
      javax.inject.Provider<CoachMessagesService> coachMessagesServiceProvider,
      javax.inject.Provider<SupportButtonConfig> supportButtonConfigProvider,
      javax.inject.Provider<WebUtils> webUtilsProvider) {
    return new SupportViewModelImpl_Factory(Providers.asDaggerProvider(activityManagerProvider), Providers.asDaggerProvider(platformLoggerProvider), Providers.asDaggerProvider(screenNavigationServiceProvider), Providers.asDaggerProvider(deviceDescriptorServiceProvider), Providers.asDaggerProvider(apiCallManagerProvider), Providers.asDaggerProvider(webConfiguratorProvider), Providers.asDaggerProvider(resourceManagerProvider), Providers.asDaggerProvider(coachMessagesServiceProvider), Providers.asDaggerProvider(supportButtonConfigProvider), Providers.asDaggerProvider(webUtilsProvider));
  }

  /**
   * Lets callers build the view model from values they have already resolved, without providers.
   * This argument list must follow the SupportViewModelImpl constructor exactly, and get() must
   * pass its values in the same sequence.
   */
  public static SupportViewModelImpl newInstance(ActivityManager activityManager,
      PlatformLogger platformLogger, ScreenNavigationService screenNavigationService,
      DeviceDescriptorService deviceDescriptorService, APICallManager apiCallManager,
      WebConfigurator webConfigurator, ResourceManager resourceManager,
      CoachMessagesService coachMessagesService, SupportButtonConfig supportButtonConfig,
      WebUtils webUtils) {
    // No null checks are made here, so whatever the caller or the providers supply is handed to
    // the constructor as given.
    return new SupportViewModelImpl(activityManager, platformLogger, screenNavigationService, deviceDescriptorService, apiCallManager, webConfigurator, resourceManager, coachMessagesService, supportButtonConfig, webUtils);
  }
}
