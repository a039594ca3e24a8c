/*
 * Sets three fields of an Application to lazy handles instead of ready objects. injectMembers
 * wraps each provider with DoubleCheck.lazy and passes it to a static setter that writes the field
 * directly. Nothing is built during injection. Each object is created on the first get() of its
 * handle, and later calls return that same object.
 */
package com.galvemex.mobileapps.userinterface;

import androidx.work.Configuration;

import com.galvemex.mobileapps.patientinsights.impl.InsightsStatusChecker;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Fills the eagerSingletons, lazyWorkerConfiguration and insightsStatusChecker fields of Application.
 */
public final class Application_MembersInjector implements MembersInjector<Application> {
  private final Provider<Application.EagerSingletons> eagerSingletonsProvider;

  private final Provider<Configuration> workerConfigurationProvider;

  private final Provider<InsightsStatusChecker> insightsStatusCheckerProvider;

  public Application_MembersInjector(Provider<Application.EagerSingletons> eagerSingletonsProvider,
      Provider<Configuration> workerConfigurationProvider,
      Provider<InsightsStatusChecker> insightsStatusCheckerProvider) {
    this.eagerSingletonsProvider = eagerSingletonsProvider;
    this.workerConfigurationProvider = workerConfigurationProvider;
    this.insightsStatusCheckerProvider = insightsStatusCheckerProvider;
  }

  public static MembersInjector<Application> create(
      Provider<Application.EagerSingletons> eagerSingletonsProvider,
      Provider<Configuration> workerConfigurationProvider,
      Provider<InsightsStatusChecker> insightsStatusCheckerProvider) {
    // Returns the interface type, so callers depend only on MembersInjector<Application>.
    return new Application_MembersInjector(eagerSingletonsProvider, workerConfigurationProvider, insightsStatusCheckerProvider);}

  @Override
  public void injectMembers(Application instance) {
    // A new Lazy is made on each injectMembers call, so two injected Application instances each
    // get their own cache; whether the cached objects differ depends on the provider.
    injectEagerSingletons(instance, DoubleCheck.lazy(eagerSingletonsProvider));
    injectLazyWorkerConfiguration(instance, DoubleCheck.lazy(workerConfigurationProvider));
    injectInsightsStatusChecker(instance, DoubleCheck.lazy(insightsStatusCheckerProvider));
  }

  /**
   * These setters assign the fields from outside Application, so the three fields must stay
   * visible to this package rather than being private.
   */
  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.Application.eagerSingletons")
  public static void injectEagerSingletons(Application instance,
      Lazy<Application.EagerSingletons> eagerSingletons) {
    instance.eagerSingletons = eagerSingletons;
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.Application.lazyWorkerConfiguration")
  public static void injectLazyWorkerConfiguration(Application instance,
      Lazy<Configuration> lazyWorkerConfiguration) {
    instance.lazyWorkerConfiguration = lazyWorkerConfiguration;
  }

  @dagger.internal.InjectedFieldSignature("com.galvemex.mobileapps.userinterface.Application.insightsStatusChecker")
  public static void injectInsightsStatusChecker(Application instance,
      Lazy<InsightsStatusChecker> insightsStatusChecker) {
    instance.insightsStatusChecker = insightsStatusChecker;
  }
}
