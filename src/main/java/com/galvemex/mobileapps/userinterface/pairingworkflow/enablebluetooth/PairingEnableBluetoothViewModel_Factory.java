/*
 * Dagger factory that builds a PairingEnableBluetoothViewModel from four providers: a Bluetooth
 * adapter workflow manager, a DemoService, an Android Context and an onboarding workflow manager.
 * The constructor and create only store the providers, and nothing is resolved until get, which
 * pulls one value from each provider and hands them to newInstance. newInstance is the one place
 * that calls the view model constructor, so a change to that constructor's parameters must be
 * mirrored there, in get and in the provider fields.
 */
package com.galvemex.mobileapps.userinterface.pairingworkflow.enablebluetooth;

import android.content.Context;

import com.galvemex.mobileapps.application.DemoService;
import com.galvemex.mobileapps.userinterface.workflowengine.onboardingmanagers.OnboardingWorkflowManagerBase;
import com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.bluetoothadapterworkflow.BluetoothAdapterWorkflowManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PairingEnableBluetoothViewModel_Factory implements Factory<PairingEnableBluetoothViewModel> {
  private final Provider<BluetoothAdapterWorkflowManager> bluetoothAdapterWorkflowManagerProvider;

  private final Provider<DemoService> demoServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<OnboardingWorkflowManagerBase> onboardingWorkflowManagerBaseProvider;

  public PairingEnableBluetoothViewModel_Factory(
      Provider<BluetoothAdapterWorkflowManager> bluetoothAdapterWorkflowManagerProvider,
      Provider<DemoService> demoServiceProvider, Provider<Context> contextProvider,
      Provider<OnboardingWorkflowManagerBase> onboardingWorkflowManagerBaseProvider) {
    this.bluetoothAdapterWorkflowManagerProvider = bluetoothAdapterWorkflowManagerProvider;
    this.demoServiceProvider = demoServiceProvider;
    this.contextProvider = contextProvider;
    this.onboardingWorkflowManagerBaseProvider = onboardingWorkflowManagerBaseProvider;
  }

  @Override
  public PairingEnableBluetoothViewModel get() {
    // Builds a new view model on every call, with the providers read in constructor parameter
    // order. Whether the dependencies themselves are new or shared depends on each provider's
    // binding.
    return newInstance(bluetoothAdapterWorkflowManagerProvider.get(), demoServiceProvider.get(), contextProvider.get(), onboardingWorkflowManagerBaseProvider.get());
  }

  public static PairingEnableBluetoothViewModel_Factory create(
      Provider<BluetoothAdapterWorkflowManager> bluetoothAdapterWorkflowManagerProvider,
      Provider<DemoService> demoServiceProvider, Provider<Context> contextProvider,
      Provider<OnboardingWorkflowManagerBase> onboardingWorkflowManagerBaseProvider) {
    return new PairingEnableBluetoothViewModel_Factory(bluetoothAdapterWorkflowManagerProvider, demoServiceProvider, contextProvider, onboardingWorkflowManagerBaseProvider);
  }

  // Static, so a caller that already holds the four dependencies can build the view model without
  // a factory instance.
  public static PairingEnableBluetoothViewModel newInstance(
      BluetoothAdapterWorkflowManager bluetoothAdapterWorkflowManager, DemoService demoService,
      Context context, OnboardingWorkflowManagerBase onboardingWorkflowManagerBase) {
    return new PairingEnableBluetoothViewModel(bluetoothAdapterWorkflowManager, demoService, context, onboardingWorkflowManagerBase);
  }
}
