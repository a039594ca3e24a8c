/*
 * Constructs InsightsActivationWorkflowManager objects from a screen controller, a PlatformLogger,
 * a PairingWorkflowManager, an Insights facade and an AnalyticsLogger. Each provider is stored at
 * construction, and get later reads all five in that order. It passes the values through
 * newInstance, which calls the manager's constructor. Every get call returns a new manager, and
 * the dependencies it receives are whatever the providers return at that moment.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.insightsactivationworkflow;

import com.galvemex.mobileapps.analytics.AnalyticsLogger;
import com.galvemex.mobileapps.patientinsights.facade.Insights;
import com.galvemex.mobileapps.platformabstraction.PlatformLogger;
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreenControllable;
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.PairingWorkflowManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InsightsActivationWorkflowManager_Factory
    implements Factory<InsightsActivationWorkflowManager> {
  private final Provider<WorkflowScreenControllable> screenControllerProvider;

  /**
   * PlatformLogger and AnalyticsLogger arrive through separate providers, so each logger can be
   * bound independently.
   */
  private final Provider<PlatformLogger> platformLoggerProvider;

  /**
   * The same PairingWorkflowManager type is also a dependency of
   * BluetoothStreamingWorkflowManager_Factory.
   */
  private final Provider<PairingWorkflowManager> pairingWorkflowManagerProvider;

  private final Provider<Insights> insightsProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public InsightsActivationWorkflowManager_Factory(
      Provider<WorkflowScreenControllable> screenControllerProvider,
      Provider<PlatformLogger> platformLoggerProvider,
      Provider<PairingWorkflowManager> pairingWorkflowManagerProvider,
      Provider<Insights> insightsProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.screenControllerProvider = screenControllerProvider;
    this.platformLoggerProvider = platformLoggerProvider;
    this.pairingWorkflowManagerProvider = pairingWorkflowManagerProvider;
    this.insightsProvider = insightsProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public InsightsActivationWorkflowManager get() {
    // If any provider throws, later providers are not queried and no manager is created.
    return newInstance(
        screenControllerProvider.get(),
        platformLoggerProvider.get(),
        pairingWorkflowManagerProvider.get(),
        insightsProvider.get(),
        analyticsLoggerProvider.get());
  }

  /**
   * Static alternative to the public constructor; the resulting factory behaves the same.
   */
  public static InsightsActivationWorkflowManager_Factory create(
      Provider<WorkflowScreenControllable> screenControllerProvider,
      Provider<PlatformLogger> platformLoggerProvider,
      Provider<PairingWorkflowManager> pairingWorkflowManagerProvider,
      Provider<Insights> insightsProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new InsightsActivationWorkflowManager_Factory(
        screenControllerProvider,
        platformLoggerProvider,
        pairingWorkflowManagerProvider,
        insightsProvider,
        analyticsLoggerProvider);
  }

  /**
   * The AnalyticsLogger is a separate last argument after the PlatformLogger, and both are passed
   * to the constructor unchanged.
   */
  public static InsightsActivationWorkflowManager newInstance(
      WorkflowScreenControllable screenController,
      PlatformLogger platformLogger,
      PairingWorkflowManager pairingWorkflowManager,
      Insights insights,
      AnalyticsLogger analyticsLogger) {
    // Callers whose dependencies are already built can use this method directly and skip the
    // providers altogether.
    return new InsightsActivationWorkflowManager(
        screenController, platformLogger, pairingWorkflowManager, insights, analyticsLogger);
  }
}
