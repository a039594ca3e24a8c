/*
 * Builds HDFinderViewModel instances from three providers: a finder manager, an event logger and a
 * global location state service. get() resolves all three on every call and hands them to
 * newInstance, which calls the view model's constructor. Each get() therefore yields a separate
 * view model, while its dependencies are shared only if their providers are scoped.
 */
package com.galvemex.mobileapps.userinterface.hdfinder;

import com.galvemex.hdfinder.api.HDFinderEventLogger;
import com.galvemex.hdfinder.api.HDFinderManager;
import com.galvemex.mobileapps.userinterface.workflowengine.services.GlobalLocationStateService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HDFinderViewModel_Factory implements Factory<HDFinderViewModel> {
  private final Provider<HDFinderManager> hdFinderManagerProvider;

  private final Provider<HDFinderEventLogger> hdFinderEventLoggerProvider;

  private final Provider<GlobalLocationStateService> globalLocationStateServiceProvider;

  public HDFinderViewModel_Factory(Provider<HDFinderManager> hdFinderManagerProvider,
      Provider<HDFinderEventLogger> hdFinderEventLoggerProvider,
      Provider<GlobalLocationStateService> globalLocationStateServiceProvider) {
    this.hdFinderManagerProvider = hdFinderManagerProvider;
    this.hdFinderEventLoggerProvider = hdFinderEventLoggerProvider;
    this.globalLocationStateServiceProvider = globalLocationStateServiceProvider;
  }

  @Override
  public HDFinderViewModel get() {
    // Arguments are resolved left to right, so the manager is obtained before the logger and the
    // location service.
    return newInstance(hdFinderManagerProvider.get(), hdFinderEventLoggerProvider.get(), globalLocationStateServiceProvider.get());
  }

  public static HDFinderViewModel_Factory create(
      Provider<HDFinderManager> hdFinderManagerProvider,
      Provider<HDFinderEventLogger> hdFinderEventLoggerProvider,
      Provider<GlobalLocationStateService> globalLocationStateServiceProvider) {
    return new HDFinderViewModel_Factory(hdFinderManagerProvider, hdFinderEventLoggerProvider, globalLocationStateServiceProvider);
  }

  public static HDFinderViewModel newInstance(HDFinderManager hdFinderManager,
      HDFinderEventLogger hdFinderEventLogger,
      GlobalLocationStateService globalLocationStateService) {
    // Parameter order mirrors the view model's constructor: manager, then logger, then location
    // service.
    return new HDFinderViewModel(hdFinderManager, hdFinderEventLogger, globalLocationStateService);
  }
}
