/*
 * Builds UsageViewModel objects for Dagger from nine dependencies, each held as a Provider. The
 * constructor and the static create method only store those providers, and nothing is resolved
 * until get is called. get asks every provider for a value and passes the nine results to
 * newInstance, the one place here that calls the view model's constructor. newInstance is public
 * and static, so code that already holds the dependencies can build the view model without any
 * providers.
 */
package com.galvemex.mobileapps.userinterface.usage.lifestyle.presentation;

import android.content.Context;

import com.galvemex.mobileapps.analytics.AnalyticsLogger;
import com.galvemex.mobileapps.application.daoservice.activityminutes.ActivityMinutesPersistentService;
import com.galvemex.mobileapps.application.daoservice.steps.StepsPersistentService;
import com.galvemex.mobileapps.application.health.service.health.HealthManagerWrapper;
import com.galvemex.mobileapps.application.monitoring.MonitoringManager;
import com.galvemex.mobileapps.application.pairing.PairingManager;
import com.galvemex.mobileapps.platformabstraction.PlatformLogger;
import com.galvemex.mobileapps.userinterface.common.connection.ConnectionAwareStateProducer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UsageViewModel_Factory implements Factory<UsageViewModel> {
  /**
   * Each field keeps a Provider rather than a value, so a dependency is looked up on every get
   * call and not when the factory is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<MonitoringManager> monitoringManagerProvider;

  private final Provider<HealthManagerWrapper> healthManagerWrapperProvider;

  private final Provider<StepsPersistentService> stepsPersistentServiceProvider;

  private final Provider<ActivityMinutesPersistentService> activityMinutesPersistentServiceProvider;

  private final Provider<PlatformLogger> platformLoggerProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<ConnectionAwareStateProducer.Factory> connectionAwareStateProducerFactoryProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  /**
   * Stores the providers without calling them or checking them for null, so a null provider only
   * fails later, with a NullPointerException when get dereferences it.
   */
  public UsageViewModel_Factory(Provider<Context> contextProvider,
      Provider<MonitoringManager> monitoringManagerProvider,
      Provider<HealthManagerWrapper> healthManagerWrapperProvider,
      Provider<StepsPersistentService> stepsPersistentServiceProvider,
      Provider<ActivityMinutesPersistentService> activityMinutesPersistentServiceProvider,
      Provider<PlatformLogger> platformLoggerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<ConnectionAwareStateProducer.Factory> connectionAwareStateProducerFactoryProvider,
      Provider<PairingManager> pairingManagerProvider) {
    this.contextProvider = contextProvider;
    this.monitoringManagerProvider = monitoringManagerProvider;
    this.healthManagerWrapperProvider = healthManagerWrapperProvider;
    this.stepsPersistentServiceProvider = stepsPersistentServiceProvider;
    this.activityMinutesPersistentServiceProvider = activityMinutesPersistentServiceProvider;
    this.platformLoggerProvider = platformLoggerProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.connectionAwareStateProducerFactoryProvider = connectionAwareStateProducerFactoryProvider;
    this.pairingManagerProvider = pairingManagerProvider;
  }

  @Override
  public UsageViewModel get() {
    // The nine providers are asked left to right, as Java evaluates arguments, context first and
    // pairing manager last. If one throws, the later providers are not asked and no view model is
    // built. Whether repeated calls share dependency objects depends on what each provider
    // returns.
    return newInstance(contextProvider.get(), monitoringManagerProvider.get(), healthManagerWrapperProvider.get(), stepsPersistentServiceProvider.get(), activityMinutesPersistentServiceProvider.get(), platformLoggerProvider.get(), analyticsLoggerProvider.get(), connectionAwareStateProducerFactoryProvider.get(), pairingManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same nine providers in the same order.
   */
  public static UsageViewModel_Factory create(Provider<Context> contextProvider,
      Provider<MonitoringManager> monitoringManagerProvider,
      Provider<HealthManagerWrapper> healthManagerWrapperProvider,
      Provider<StepsPersistentService> stepsPersistentServiceProvider,
      Provider<ActivityMinutesPersistentService> activityMinutesPersistentServiceProvider,
      Provider<PlatformLogger> platformLoggerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<ConnectionAwareStateProducer.Factory> connectionAwareStateProducerFactoryProvider,
      Provider<PairingManager> pairingManagerProvider) {
    return new UsageViewModel_Factory(contextProvider, monitoringManagerProvider, healthManagerWrapperProvider, stepsPersistentServiceProvider, activityMinutesPersistentServiceProvider, platformLoggerProvider, analyticsLoggerProvider, connectionAwareStateProducerFactoryProvider, pairingManagerProvider);
  }

  /**
   * Each call makes a new UsageViewModel from the given objects. If that constructor's parameters
   * change, this method, get, create and this factory's constructor and fields must all change
   * with it.
   */
  public static UsageViewModel newInstance(Context context, MonitoringManager monitoringManager,
      HealthManagerWrapper healthManagerWrapper, StepsPersistentService stepsPersistentService,
      ActivityMinutesPersistentService activityMinutesPersistentService,
      PlatformLogger platformLogger, AnalyticsLogger analyticsLogger,
      ConnectionAwareStateProducer.Factory connectionAwareStateProducerFactory,
      PairingManager pairingManager) {
    return new UsageViewModel(context, monitoringManager, healthManagerWrapper, stepsPersistentService, activityMinutesPersistentService, platformLogger, analyticsLogger, connectionAwareStateProducerFactory, pairingManager);
  }
}
