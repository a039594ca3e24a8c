/*
 * Builds OnboardingWorkflowManager objects for Dagger from seventeen dependencies: a screen
 * controller, a workflow service, twelve other workflow managers, a demo service, an analytics
 * logger and an activity manager. The factory holds one Provider per dependency and resolves none
 * of them until get is called. get then asks each provider for a value in declaration order and
 * hands all seventeen to newInstance, the only place here that calls the OnboardingWorkflowManager
 * constructor. create is a static alternative to the constructor, and code that already holds the
 * dependencies can call newInstance directly.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.onboardingmanagers;

import com.galvemex.mobileapps.analytics.AnalyticsLogger;
import com.galvemex.mobileapps.application.DemoService;
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager;
import com.galvemex.mobileapps.userinterface.workflowengine.screencontrol.WorkflowScreenControllable;
import com.galvemex.mobileapps.userinterface.workflowengine.services.WorkflowService;
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.appmode.AppModeWorkflowManager;
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.backgroundlocationworkflow.LocationWorkflowManager;
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.bluetoothStreaming.BluetoothStreamingWorkflowManager;
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.bluetoothadapterworkflow.BluetoothAdapterWorkflowManager;
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.connection.ConnectionManagementWorkflowManager;
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.globallocation.GlobalLocationManagementWorkflowManager;
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.insightsactivationworkflow.InsightsActivationWorkflowManager;
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.locationworkflow.PairingLocationWorkflowManager;
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.notificationsworkflow.NotificationPermissionWorkflowManager;
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.PairingWorkflowManager;
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.privacyworkflow.IntroductionWorkflowManager;
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.welcome.WelcomeWorkflowManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnboardingWorkflowManager_Factory implements Factory<OnboardingWorkflowManager> {
  /**
   * Provides the screen controller. It is the first constructor argument, so get asks this
   * provider first.
   */
  private final Provider<WorkflowScreenControllable> screenControllableProvider;

  private final Provider<WorkflowService> workflowServiceProvider;

  /**
   * This and the following eleven fields each hold a provider for one workflow manager. Their
   * declaration order is the order used by the constructor, create, get and newInstance, and all
   * four lists must stay aligned with the OnboardingWorkflowManager constructor.
   */
  private final Provider<IntroductionWorkflowManager> introductionWorkflowManagerProvider;

  private final Provider<BluetoothAdapterWorkflowManager> bluetoothAdapterWorkflowManagerProvider;

  private final Provider<ConnectionManagementWorkflowManager> connectionManagementWorkflowManagerProvider;

  /**
   * The global location, pairing location and plain location managers are three separate types in
   * separate fields, at positions six, seven and eleven. get fetches each one on its own.
   */
  private final Provider<GlobalLocationManagementWorkflowManager> globalLocationManagementWorkflowManagerProvider;

  private final Provider<PairingLocationWorkflowManager> pairingLocationWorkflowManagerProvider;

  private final Provider<PairingWorkflowManager> pairingWorkflowManagerProvider;

  /**
   * The Bluetooth streaming manager is the ninth argument and the Bluetooth adapter manager the
   * fourth. They are separate types, so each keeps its own provider and position.
   */
  private final Provider<BluetoothStreamingWorkflowManager> bluetoothStreamingWorkflowManagerProvider;

  private final Provider<WelcomeWorkflowManager> welcomeWorkflowManagerProvider;

  private final Provider<LocationWorkflowManager> locationWorkflowManagerProvider;

  private final Provider<InsightsActivationWorkflowManager> insightsActivationWorkflowManagerProvider;

  private final Provider<NotificationPermissionWorkflowManager> notificationPermissionWorkflowManagerProvider;

  private final Provider<AppModeWorkflowManager> appModeWorkflowManagerProvider;

  /**
   * The demo service, analytics logger and activity manager come after the workflow managers, as
   * arguments fifteen to seventeen.
   */
  private final Provider<DemoService> demoServiceProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  /**
   * This ActivityManager is the type imported from the app's own common.utility package, not
   * android.app.ActivityManager. A change to the import would change which type get requests.
   */
  private final Provider<ActivityManager> activityManagerProvider;

  /**
   * Stores all seventeen providers as given, without calling them or checking them for null, so
   * building the factory never causes any dependency to be built.
   */
  public OnboardingWorkflowManager_Factory(
      Provider<WorkflowScreenControllable> screenControllableProvider,
      Provider<WorkflowService> workflowServiceProvider,
      Provider<IntroductionWorkflowManager> introductionWorkflowManagerProvider,
      Provider<BluetoothAdapterWorkflowManager> bluetoothAdapterWorkflowManagerProvider,
      Provider<ConnectionManagementWorkflowManager> connectionManagementWorkflowManagerProvider,
      Provider<GlobalLocationManagementWorkflowManager> globalLocationManagementWorkflowManagerProvider,
      Provider<PairingLocationWorkflowManager> pairingLocationWorkflowManagerProvider,
      Provider<PairingWorkflowManager> pairingWorkflowManagerProvider,
      Provider<BluetoothStreamingWorkflowManager> bluetoothStreamingWorkflowManagerProvider,
      Provider<WelcomeWorkflowManager> welcomeWorkflowManagerProvider,
      Provider<LocationWorkflowManager> locationWorkflowManagerProvider,
      Provider<InsightsActivationWorkflowManager> insightsActivationWorkflowManagerProvider,
      Provider<NotificationPermissionWorkflowManager> notificationPermissionWorkflowManagerProvider,
      Provider<AppModeWorkflowManager> appModeWorkflowManagerProvider,
      Provider<DemoService> demoServiceProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<ActivityManager> activityManagerProvider) {
    // Plain assignments in parameter order. Because the fields are final, the providers stay fixed
    // for the factory's lifetime.
    this.screenControllableProvider = screenControllableProvider;
    this.workflowServiceProvider = workflowServiceProvider;
    this.introductionWorkflowManagerProvider = introductionWorkflowManagerProvider;
    this.bluetoothAdapterWorkflowManagerProvider = bluetoothAdapterWorkflowManagerProvider;
    this.connectionManagementWorkflowManagerProvider = connectionManagementWorkflowManagerProvider;
    this.globalLocationManagementWorkflowManagerProvider = globalLocationManagementWorkflowManagerProvider;
    this.pairingLocationWorkflowManagerProvider = pairingLocationWorkflowManagerProvider;
    this.pairingWorkflowManagerProvider = pairingWorkflowManagerProvider;
    this.bluetoothStreamingWorkflowManagerProvider = bluetoothStreamingWorkflowManagerProvider;
    this.welcomeWorkflowManagerProvider = welcomeWorkflowManagerProvider;
    this.locationWorkflowManagerProvider = locationWorkflowManagerProvider;
    this.insightsActivationWorkflowManagerProvider = insightsActivationWorkflowManagerProvider;
    this.notificationPermissionWorkflowManagerProvider = notificationPermissionWorkflowManagerProvider;
    this.appModeWorkflowManagerProvider = appModeWorkflowManagerProvider;
    this.demoServiceProvider = demoServiceProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.activityManagerProvider = activityManagerProvider;
  }

  @Override
  public OnboardingWorkflowManager get() {
    // Each provider's get runs in turn, left to right as Java evaluates arguments, screen
    // controller first and activity manager last. If one throws, later providers are not asked and
    // no OnboardingWorkflowManager is built. Every call to get repeats all seventeen lookups, so
    // whether dependency objects are shared between managers depends on what each provider
    // returns.
    return newInstance(screenControllableProvider.get(), workflowServiceProvider.get(), introductionWorkflowManagerProvider.get(), bluetoothAdapterWorkflowManagerProvider.get(), connectionManagementWorkflowManagerProvider.get(), globalLocationManagementWorkflowManagerProvider.get(), pairingLocationWorkflowManagerProvider.get(), pairingWorkflowManagerProvider.get(), bluetoothStreamingWorkflowManagerProvider.get(), welcomeWorkflowManagerProvider.get(), locationWorkflowManagerProvider.get(), insightsActivationWorkflowManagerProvider.get(), notificationPermissionWorkflowManagerProvider.get(), appModeWorkflowManagerProvider.get(), demoServiceProvider.get(), analyticsLoggerProvider.get(), activityManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same seventeen parameters in the same order.
   */
  public static OnboardingWorkflowManager_Factory create(
      Provider<WorkflowScreenControllable> screenControllableProvider,
      Provider<WorkflowService> workflowServiceProvider,
      Provider<IntroductionWorkflowManager> introductionWorkflowManagerProvider,
      Provider<BluetoothAdapterWorkflowManager> bluetoothAdapterWorkflowManagerProvider,
      Provider<ConnectionManagementWorkflowManager> connectionManagementWorkflowManagerProvider,
      Provider<GlobalLocationManagementWorkflowManager> globalLocationManagementWorkflowManagerProvider,
      Provider<PairingLocationWorkflowManager> pairingLocationWorkflowManagerProvider,
      Provider<PairingWorkflowManager> pairingWorkflowManagerProvider,
      Provider<BluetoothStreamingWorkflowManager> bluetoothStreamingWorkflowManagerProvider,
      Provider<WelcomeWorkflowManager> welcomeWorkflowManagerProvider,
      Provider<LocationWorkflowManager> locationWorkflowManagerProvider,
      Provider<InsightsActivationWorkflowManager> insightsActivationWorkflowManagerProvider,
      Provider<NotificationPermissionWorkflowManager> notificationPermissionWorkflowManagerProvider,
      Provider<AppModeWorkflowManager> appModeWorkflowManagerProvider,
      Provider<DemoService> demoServiceProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<ActivityManager> activityManagerProvider) {
    return new OnboardingWorkflowManager_Factory(screenControllableProvider, workflowServiceProvider, introductionWorkflowManagerProvider, bluetoothAdapterWorkflowManagerProvider, connectionManagementWorkflowManagerProvider, globalLocationManagementWorkflowManagerProvider, pairingLocationWorkflowManagerProvider, pairingWorkflowManagerProvider, bluetoothStreamingWorkflowManagerProvider, welcomeWorkflowManagerProvider, locationWorkflowManagerProvider, insightsActivationWorkflowManagerProvider, notificationPermissionWorkflowManagerProvider, appModeWorkflowManagerProvider, demoServiceProvider, analyticsLoggerProvider, activityManagerProvider);
  }

  /**
   * Takes resolved dependencies rather than providers, so callers that hold ready objects can
   * build the manager without this factory. Each call creates a new OnboardingWorkflowManager.
   */
  public static OnboardingWorkflowManager newInstance(WorkflowScreenControllable screenControllable,
      WorkflowService workflowService, IntroductionWorkflowManager introductionWorkflowManager,
      BluetoothAdapterWorkflowManager bluetoothAdapterWorkflowManager,
      ConnectionManagementWorkflowManager connectionManagementWorkflowManager,
      GlobalLocationManagementWorkflowManager globalLocationManagementWorkflowManager,
      PairingLocationWorkflowManager pairingLocationWorkflowManager,
      PairingWorkflowManager pairingWorkflowManager,
      BluetoothStreamingWorkflowManager bluetoothStreamingWorkflowManager,
      WelcomeWorkflowManager welcomeWorkflowManager, LocationWorkflowManager locationWorkflowManager,
      InsightsActivationWorkflowManager insightsActivationWorkflowManager,
      NotificationPermissionWorkflowManager notificationPermissionWorkflowManager,
      AppModeWorkflowManager appModeWorkflowManager, DemoService demoService,
      AnalyticsLogger analyticsLogger, ActivityManager activityManager) {
    // Arguments are forwarded unchanged, in parameter order. Adding, removing or reordering a
    // dependency of OnboardingWorkflowManager means editing this call, this parameter list, get,
    // create, the constructor and the matching field.
    return new OnboardingWorkflowManager(screenControllable, workflowService, introductionWorkflowManager, bluetoothAdapterWorkflowManager, connectionManagementWorkflowManager, globalLocationManagementWorkflowManager, pairingLocationWorkflowManager, pairingWorkflowManager, bluetoothStreamingWorkflowManager, welcomeWorkflowManager, locationWorkflowManager, insightsActivationWorkflowManager, notificationPermissionWorkflowManager, appModeWorkflowManager, demoService, analyticsLogger, activityManager);
  }
}
