/*
 * Builds HealthGoalSettingsViewModel objects that combine three injected dependencies with a
 * HealthSettingsRule supplied on each call. It has no no-argument get. Instead, get(rule) reads
 * each provider and adds the caller's rule as the last constructor argument. The class implements
 * no Dagger interface itself and is wrapped by HealthGoalSettingsViewModel_Factory_Impl, which
 * exposes it as HealthGoalSettingsViewModel.Factory.
 */
package com.galvemex.mobileapps.userinterface.usage.settings.presentation;

import com.galvemex.mobileapps.application.daoservice.activityminutes.ActivityMinutesPersistentService;
import com.galvemex.mobileapps.application.daoservice.steps.StepsPersistentService;
import com.galvemex.mobileapps.userinterface.common.connection.ConnectionAwareStateProducer;
import com.galvemex.mobileapps.userinterface.usage.settings.data.HealthSettingsRule;

import dagger.internal.Provider;

public final class HealthGoalSettingsViewModel_Factory {
  private final Provider<StepsPersistentService> stepsPersistentServiceProvider;

  private final Provider<ActivityMinutesPersistentService> activityMinutesPersistentServiceProvider;

  private final Provider<ConnectionAwareStateProducer.Factory> connectionAwareStateProducerFactoryProvider;

  public HealthGoalSettingsViewModel_Factory(
      Provider<StepsPersistentService> stepsPersistentServiceProvider,
      Provider<ActivityMinutesPersistentService> activityMinutesPersistentServiceProvider,
      Provider<ConnectionAwareStateProducer.Factory> connectionAwareStateProducerFactoryProvider) {
    this.stepsPersistentServiceProvider = stepsPersistentServiceProvider;
    this.activityMinutesPersistentServiceProvider = activityMinutesPersistentServiceProvider;
    this.connectionAwareStateProducerFactoryProvider = connectionAwareStateProducerFactoryProvider;
  }

  /**
   * The rule is passed on as given, with no null check. The three providers are read again on
   * every call, in field order, before the view model is made.
   */
  public HealthGoalSettingsViewModel get(HealthSettingsRule rule) {
    return newInstance(stepsPersistentServiceProvider.get(), activityMinutesPersistentServiceProvider.get(), connectionAwareStateProducerFactoryProvider.get(), rule);
  }

  /**
   * Static counterpart of the constructor.
   */
  public static HealthGoalSettingsViewModel_Factory create(
      Provider<StepsPersistentService> stepsPersistentServiceProvider,
      Provider<ActivityMinutesPersistentService> activityMinutesPersistentServiceProvider,
      Provider<ConnectionAwareStateProducer.Factory> connectionAwareStateProducerFactoryProvider) {
    return new HealthGoalSettingsViewModel_Factory(stepsPersistentServiceProvider, activityMinutesPersistentServiceProvider, connectionAwareStateProducerFactoryProvider);
  }

  /**
   * The rule comes last, after the injected services, matching the view model constructor's order.
   * Callers that already hold all four values can use this without providers.
   */
  public static HealthGoalSettingsViewModel newInstance(
      StepsPersistentService stepsPersistentService,
      ActivityMinutesPersistentService activityMinutesPersistentService,
      ConnectionAwareStateProducer.Factory connectionAwareStateProducerFactory,
      HealthSettingsRule rule) {
    return new HealthGoalSettingsViewModel(stepsPersistentService, activityMinutesPersistentService, connectionAwareStateProducerFactory, rule);
  }
}
