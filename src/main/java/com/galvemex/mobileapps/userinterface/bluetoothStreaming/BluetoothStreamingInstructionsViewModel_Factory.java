/*
 * Builds BluetoothStreamingInstructionsViewModel objects from a configuration manager and a
 * workflow manager. The constructor and create store the providers without resolving them. get()
 * fetches one value from each and passes them to newInstance, which calls the constructor. Here
 * the configuration manager comes first, the reverse of the info view model factory.
 */
package com.galvemex.mobileapps.userinterface.bluetoothStreaming;

import com.galvemex.mobileapps.application.configuration.ConfigurationManager;
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.bluetoothStreaming.BluetoothStreamingWorkflowManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BluetoothStreamingInstructionsViewModel_Factory implements Factory<BluetoothStreamingInstructionsViewModel> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<BluetoothStreamingWorkflowManager> workflowManagerProvider;

  public BluetoothStreamingInstructionsViewModel_Factory(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<BluetoothStreamingWorkflowManager> workflowManagerProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
    this.workflowManagerProvider = workflowManagerProvider;
  }

  @Override
  public BluetoothStreamingInstructionsViewModel get() {
    // Every call creates a new view model. The configuration manager is fetched and passed before
    // the workflow manager, as the constructor expects.
    return newInstance(configurationManagerProvider.get(), workflowManagerProvider.get());
  }

  public static BluetoothStreamingInstructionsViewModel_Factory create(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<BluetoothStreamingWorkflowManager> workflowManagerProvider) {
    return new BluetoothStreamingInstructionsViewModel_Factory(configurationManagerProvider, workflowManagerProvider);
  }

  /**
   * Passes both objects to the constructor unchanged, configuration manager first. Swapping the
   * order would not compile, because the two parameter types differ.
   */
  public static BluetoothStreamingInstructionsViewModel newInstance(
      ConfigurationManager configurationManager, BluetoothStreamingWorkflowManager workflowManager) {
    return new BluetoothStreamingInstructionsViewModel(configurationManager, workflowManager);
  }
}
