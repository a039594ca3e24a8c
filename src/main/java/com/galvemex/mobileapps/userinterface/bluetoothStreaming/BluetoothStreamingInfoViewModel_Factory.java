/*
 * Builds BluetoothStreamingInfoViewModel objects from a workflow manager and a configuration
 * manager. The constructor and create only keep the providers. get() asks each provider for one
 * value and hands both to newInstance, which calls the view model constructor directly.
 */
package com.galvemex.mobileapps.userinterface.bluetoothStreaming;

import com.galvemex.mobileapps.application.configuration.ConfigurationManager;
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.bluetoothStreaming.BluetoothStreamingWorkflowManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BluetoothStreamingInfoViewModel_Factory implements Factory<BluetoothStreamingInfoViewModel> {
  private final Provider<BluetoothStreamingWorkflowManager> workflowManagerProvider;

  private final Provider<ConfigurationManager> configurationManagerProvider;

  public BluetoothStreamingInfoViewModel_Factory(
      Provider<BluetoothStreamingWorkflowManager> workflowManagerProvider,
      Provider<ConfigurationManager> configurationManagerProvider) {
    this.workflowManagerProvider = workflowManagerProvider;
    this.configurationManagerProvider = configurationManagerProvider;
  }

  @Override
  public BluetoothStreamingInfoViewModel get() {
    // Every call builds a new view model and asks both providers again. The workflow manager is
    // fetched and passed first, matching the constructor's parameter order.
    return newInstance(workflowManagerProvider.get(), configurationManagerProvider.get());
  }

  public static BluetoothStreamingInfoViewModel_Factory create(
      Provider<BluetoothStreamingWorkflowManager> workflowManagerProvider,
      Provider<ConfigurationManager> configurationManagerProvider) {
    return new BluetoothStreamingInfoViewModel_Factory(workflowManagerProvider, configurationManagerProvider);
  }

  /**
   * Callers holding ready objects can use this to skip the providers. Arguments go to the
   * constructor unchanged and in this order: workflow manager, then configuration manager.
   */
  public static BluetoothStreamingInfoViewModel newInstance(
      BluetoothStreamingWorkflowManager workflowManager, ConfigurationManager configurationManager) {
    return new BluetoothStreamingInfoViewModel(workflowManager, configurationManager);
  }
}
