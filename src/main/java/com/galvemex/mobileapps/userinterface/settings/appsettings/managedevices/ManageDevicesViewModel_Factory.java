/*
 * Creates ManageDevicesViewModel instances from eight Dagger providers covering activity handling,
 * onboarding workflow, background service, key-value storage, notification cancelling,
 * stay-connected state, volume control storage and pairing. The constructor or create stores the
 * providers, and get asks each one for a value and passes all of them to newInstance, which calls
 * the view-model constructor. Holding providers instead of values means nothing is resolved until
 * get runs, and each get yields a new view model. newInstance is public and static, so a caller
 * that already has all eight objects can build the view model without any providers.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.managedevices;

import com.galvemex.mobileapps.application.pairing.PairingManager;
import com.galvemex.mobileapps.application.storage.VolumeControlStorage;
import com.galvemex.mobileapps.platformabstraction.KeyValueStore;
import com.galvemex.mobileapps.userinterface.background.BackgroundServiceManager;
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager;
import com.galvemex.mobileapps.userinterface.common.utility.NotificationCanceller;
import com.galvemex.mobileapps.userinterface.settings.connection.StayConnectedState;
import com.galvemex.mobileapps.userinterface.workflowengine.onboardingmanagers.OnboardingWorkflowManagerBase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ManageDevicesViewModel_Factory implements Factory<ManageDevicesViewModel> {
  private final Provider<ActivityManager> activityManagerProvider;

  /**
   * Declared with the base type OnboardingWorkflowManagerBase, so whatever subclass the binding
   * supplies is what the view model receives.
   */
  private final Provider<OnboardingWorkflowManagerBase> onboardingWorkflowManagerProvider;

  private final Provider<BackgroundServiceManager> backgroundServiceManagerProvider;

  private final Provider<KeyValueStore> keyValueStoreProvider;

  private final Provider<NotificationCanceller> notificationCancellerProvider;

  /**
   * StayConnectedState is bound elsewhere in this document to StayConnectedStateImpl, so this
   * provider may in turn build real and demo state objects.
   */
  private final Provider<StayConnectedState> stayConnectedStateProvider;

  private final Provider<VolumeControlStorage> volumeControlStorageProvider;

  private final Provider<PairingManager> pairingManagerProvider;

  /**
   * Parameter order here, in create, in newInstance and in the view-model constructor is the same;
   * since all eight types differ, a mismatched order would not compile.
   */
  public ManageDevicesViewModel_Factory(Provider<ActivityManager> activityManagerProvider,
      Provider<OnboardingWorkflowManagerBase> onboardingWorkflowManagerProvider,
      Provider<BackgroundServiceManager> backgroundServiceManagerProvider,
      Provider<KeyValueStore> keyValueStoreProvider,
      Provider<NotificationCanceller> notificationCancellerProvider,
      Provider<StayConnectedState> stayConnectedStateProvider,
      Provider<VolumeControlStorage> volumeControlStorageProvider,
      Provider<PairingManager> pairingManagerProvider) {
    this.activityManagerProvider = activityManagerProvider;
    this.onboardingWorkflowManagerProvider = onboardingWorkflowManagerProvider;
    this.backgroundServiceManagerProvider = backgroundServiceManagerProvider;
    this.keyValueStoreProvider = keyValueStoreProvider;
    this.notificationCancellerProvider = notificationCancellerProvider;
    this.stayConnectedStateProvider = stayConnectedStateProvider;
    this.volumeControlStorageProvider = volumeControlStorageProvider;
    this.pairingManagerProvider = pairingManagerProvider;
  }

  @Override
  public ManageDevicesViewModel get() {
    // Java evaluates these arguments left to right, so the providers are asked in field order;
    // that only matters if a provider has side effects, such as building a scoped object the first
    // time.
    return newInstance(activityManagerProvider.get(), onboardingWorkflowManagerProvider.get(), backgroundServiceManagerProvider.get(), keyValueStoreProvider.get(), notificationCancellerProvider.get(), stayConnectedStateProvider.get(), volumeControlStorageProvider.get(), pairingManagerProvider.get());
  }

  /**
   * Returns a new factory on each call and does not check the providers; a null provider fails
   * only when get is later called.
   */
  public static ManageDevicesViewModel_Factory create(
      Provider<ActivityManager> activityManagerProvider,
      Provider<OnboardingWorkflowManagerBase> onboardingWorkflowManagerProvider,
      Provider<BackgroundServiceManager> backgroundServiceManagerProvider,
      Provider<KeyValueStore> keyValueStoreProvider,
      Provider<NotificationCanceller> notificationCancellerProvider,
      Provider<StayConnectedState> stayConnectedStateProvider,
      Provider<VolumeControlStorage> volumeControlStorageProvider,
      Provider<PairingManager> pairingManagerProvider) {
    return new ManageDevicesViewModel_Factory(activityManagerProvider, onboardingWorkflowManagerProvider, backgroundServiceManagerProvider, keyValueStoreProvider, notificationCancellerProvider, stayConnectedStateProvider, volumeControlStorageProvider, pairingManagerProvider);
  }

  public static ManageDevicesViewModel newInstance(ActivityManager activityManager,
      OnboardingWorkflowManagerBase onboardingWorkflowManager,
      BackgroundServiceManager backgroundServiceManager, KeyValueStore keyValueStore,
      NotificationCanceller notificationCanceller, StayConnectedState stayConnectedState,
      VolumeControlStorage volumeControlStorage, PairingManager pairingManager) {
    // Passes the arguments straight through in the same order, with no checks for null.
    return new ManageDevicesViewModel(activityManager, onboardingWorkflowManager, backgroundServiceManager, keyValueStore, notificationCanceller, stayConnectedState, volumeControlStorage, pairingManager);
  }
}
