/*
 * Creates RemainingUsageTimeMonitorImpl objects for Dagger from six providers: an Android Context,
 * a permission check helper, the remaining-usage-time preferences, an analytics logger, the remote
 * control manager and the remaining usage time manager. create only stores the providers. Each get
 * resolves all six and hands them to newInstance, which invokes the constructor, so every get
 * yields a new monitor. The preferences and the manager are requested by their declared types, so
 * the factory does not choose their implementations; the monitor receives whatever the surrounding
 * binding supplies.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.remainingusagetime;

import android.content.Context;

import com.galvemex.mobileapps.analytics.AnalyticsLogger;
import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager;
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionCheckHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RemainingUsageTimeMonitorImpl_Factory implements Factory<RemainingUsageTimeMonitorImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<PermissionCheckHelper> permissionCheckHelperProvider;

  /**
   * Typed as RemainingUsageTimePreferences rather than a concrete class, so the binding decides
   * which implementation the monitor sees.
   */
  private final Provider<RemainingUsageTimePreferences> remainingUsageTimePreferencesProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<RemoteControlManager> remoteControlManagerProvider;

  /**
   * Because the manager comes through a provider, it is not fetched when this factory is built; it
   * is fetched only when get runs.
   */
  private final Provider<RemainingUsageTimeManager> remainingUsageTimeManagerProvider;

  public RemainingUsageTimeMonitorImpl_Factory(Provider<Context> contextProvider,
      Provider<PermissionCheckHelper> permissionCheckHelperProvider,
      Provider<RemainingUsageTimePreferences> remainingUsageTimePreferencesProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<RemoteControlManager> remoteControlManagerProvider,
      Provider<RemainingUsageTimeManager> remainingUsageTimeManagerProvider) {
    this.contextProvider = contextProvider;
    this.permissionCheckHelperProvider = permissionCheckHelperProvider;
    this.remainingUsageTimePreferencesProvider = remainingUsageTimePreferencesProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.remoteControlManagerProvider = remoteControlManagerProvider;
    this.remainingUsageTimeManagerProvider = remainingUsageTimeManagerProvider;
  }

  @Override
  public RemainingUsageTimeMonitorImpl get() {
    // Each call asks every provider anew and passes the values in constructor order: context,
    // permission helper, preferences, logger, remote control manager, usage time manager. A
    // failure in any provider stops the call before the constructor runs.
    return newInstance(contextProvider.get(), permissionCheckHelperProvider.get(), remainingUsageTimePreferencesProvider.get(), analyticsLoggerProvider.get(), remoteControlManagerProvider.get(), remainingUsageTimeManagerProvider.get());
  }

  public static RemainingUsageTimeMonitorImpl_Factory create(Provider<Context> contextProvider,
      Provider<PermissionCheckHelper> permissionCheckHelperProvider,
      Provider<RemainingUsageTimePreferences> remainingUsageTimePreferencesProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<RemoteControlManager> remoteControlManagerProvider,
      Provider<RemainingUsageTimeManager> remainingUsageTimeManagerProvider) {
    return new RemainingUsageTimeMonitorImpl_Factory(contextProvider, permissionCheckHelperProvider, remainingUsageTimePreferencesProvider, analyticsLoggerProvider, remoteControlManagerProvider, remainingUsageTimeManagerProvider);
  }

  /**
   * Gives direct construction from resolved instances. The parameter order must match the
   * monitor's constructor, because the arguments are forwarded positionally.
   */
  public static RemainingUsageTimeMonitorImpl newInstance(Context context,
      PermissionCheckHelper permissionCheckHelper,
      RemainingUsageTimePreferences remainingUsageTimePreferences,
      AnalyticsLogger analyticsLogger, RemoteControlManager remoteControlManager,
      RemainingUsageTimeManager remainingUsageTimeManager) {
    return new RemainingUsageTimeMonitorImpl(context, permissionCheckHelper, remainingUsageTimePreferences, analyticsLogger, remoteControlManager, remainingUsageTimeManager);
  }
}
