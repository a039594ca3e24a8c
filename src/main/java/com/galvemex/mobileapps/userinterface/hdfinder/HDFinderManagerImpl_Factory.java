/*
 * Supplies HDFinderManagerImpl instances by gathering seven dependencies from providers and
 * passing them, in a fixed order, to the implementation's constructor. The factory holds only the
 * providers. get() resolves each one at call time, so nothing is built until a manager is
 * requested, and each get() constructs a new HDFinderManagerImpl. create wraps the providers in a
 * factory. newInstance is the only place the constructor is called; get() uses it, and so can any
 * caller that already holds the dependencies.
 */
package com.galvemex.mobileapps.userinterface.hdfinder;

import com.galvemex.hdfinder.api.HDFinderEventLogger;
import com.galvemex.hdfinder.usecase.location.SaveCurrentHisLocationUseCase;
import com.galvemex.mobileapps.application.monitoring.MonitoringManager;
import com.galvemex.mobileapps.application.util.AppLifecycleState;
import com.galvemex.mobileapps.application.util.ObservableNullableBooleanState;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionStateProvider;
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.pairing.PairingService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HDFinderManagerImpl_Factory implements Factory<HDFinderManagerImpl> {
  /**
   * Yields an ObservableNullableBooleanState.Factory, not a state value, so the manager receives
   * the means to build its own state objects.
   */
  private final Provider<ObservableNullableBooleanState.Factory> stateFactoryProvider;

  private final Provider<HDFinderEventLogger> hdFinderEventLoggerProvider;

  private final Provider<PermissionStateProvider> permissionStateProvider;

  private final Provider<SaveCurrentHisLocationUseCase> saveCurrentHisLocationUseCaseProvider;

  private final Provider<MonitoringManager> monitoringManagerProvider;

  private final Provider<AppLifecycleState> appLifecycleStateProvider;

  private final Provider<PairingService> pairingServiceProvider;

  /**
   * Providers are stored, not resolved, so building this factory does not require any of the seven
   * dependencies to exist yet.
   */
  public HDFinderManagerImpl_Factory(Provider<ObservableNullableBooleanState.Factory> stateFactoryProvider,
      Provider<HDFinderEventLogger> hdFinderEventLoggerProvider,
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<SaveCurrentHisLocationUseCase> saveCurrentHisLocationUseCaseProvider,
      Provider<MonitoringManager> monitoringManagerProvider,
      Provider<AppLifecycleState> appLifecycleStateProvider,
      Provider<PairingService> pairingServiceProvider) {
    this.stateFactoryProvider = stateFactoryProvider;
    this.hdFinderEventLoggerProvider = hdFinderEventLoggerProvider;
    this.permissionStateProvider = permissionStateProvider;
    this.saveCurrentHisLocationUseCaseProvider = saveCurrentHisLocationUseCaseProvider;
    this.monitoringManagerProvider = monitoringManagerProvider;
    this.appLifecycleStateProvider = appLifecycleStateProvider;
    this.pairingServiceProvider = pairingServiceProvider;
  }

  @Override
  public HDFinderManagerImpl get() {
    // Java evaluates the arguments left to right, so the providers are resolved in constructor
    // order. If any get() throws, no manager is built and the exception reaches the caller.
    return newInstance(stateFactoryProvider.get(), hdFinderEventLoggerProvider.get(), permissionStateProvider.get(), saveCurrentHisLocationUseCaseProvider.get(), monitoringManagerProvider.get(), appLifecycleStateProvider.get(), pairingServiceProvider.get());
  }

  public static HDFinderManagerImpl_Factory create(
      Provider<ObservableNullableBooleanState.Factory> stateFactoryProvider,
      Provider<HDFinderEventLogger> hdFinderEventLoggerProvider,
      Provider<PermissionStateProvider> permissionStateProvider,
      Provider<SaveCurrentHisLocationUseCase> saveCurrentHisLocationUseCaseProvider,
      Provider<MonitoringManager> monitoringManagerProvider,
      Provider<AppLifecycleState> appLifecycleStateProvider,
      Provider<PairingService> pairingServiceProvider) {
    return new HDFinderManagerImpl_Factory(stateFactoryProvider, hdFinderEventLoggerProvider, permissionStateProvider, saveCurrentHisLocationUseCaseProvider, monitoringManagerProvider, appLifecycleStateProvider, pairingServiceProvider);
  }

  /**
   * Being static, this lets a caller that already holds all seven objects build a manager without
   * any providers.
   */
  public static HDFinderManagerImpl newInstance(
      ObservableNullableBooleanState.Factory stateFactory, HDFinderEventLogger hdFinderEventLogger,
      PermissionStateProvider permissionStateProvider,
      SaveCurrentHisLocationUseCase saveCurrentHisLocationUseCase,
      MonitoringManager monitoringManager, AppLifecycleState appLifecycleState,
      PairingService pairingService) {
    return new HDFinderManagerImpl(stateFactory, hdFinderEventLogger, permissionStateProvider, saveCurrentHisLocationUseCase, monitoringManager, appLifecycleState, pairingService);
  }
}
