/*
 * Builds SafetyPopUpDialogManager objects from four providers: a key-value store, a translation
 * manager, an app mode manager and an activity manager. The providers are stored when the factory
 * is built and are read only inside get. Each call to get asks every provider for one value and
 * passes the four results, in that order, to the constructor through newInstance.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.common.dialogmanager;

import com.galvemex.mobileapps.coreutilities.localization.TranslationManager;
import com.galvemex.mobileapps.platformabstraction.KeyValueStore;
import com.galvemex.mobileapps.userinterface.appmode.AppModeManager;
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SafetyPopUpDialogManager_Factory implements Factory<SafetyPopUpDialogManager> {
  private final Provider<KeyValueStore> keyValueStoreProvider;

  private final Provider<TranslationManager> translationManagerProvider;

  private final Provider<AppModeManager> appModeManagerProvider;

  private final Provider<ActivityManager> activityManagerProvider;

  public SafetyPopUpDialogManager_Factory(Provider<KeyValueStore> keyValueStoreProvider,
      Provider<TranslationManager> translationManagerProvider,
      Provider<AppModeManager> appModeManagerProvider,
      Provider<ActivityManager> activityManagerProvider) {
    this.keyValueStoreProvider = keyValueStoreProvider;
    this.translationManagerProvider = translationManagerProvider;
    this.appModeManagerProvider = appModeManagerProvider;
    this.activityManagerProvider = activityManagerProvider;
  }

  @Override
  public SafetyPopUpDialogManager get() {
    // Java evaluates the arguments left to right, so the providers are asked in constructor order.
    // If one throws, no manager is built and the values already fetched are dropped. Each call
    // yields a new manager, and its dependencies are whatever the providers return.
    return newInstance(keyValueStoreProvider.get(), translationManagerProvider.get(), appModeManagerProvider.get(), activityManagerProvider.get());
  }

  public static SafetyPopUpDialogManager_Factory create(
      Provider<KeyValueStore> keyValueStoreProvider,
      Provider<TranslationManager> translationManagerProvider,
      Provider<AppModeManager> appModeManagerProvider,
      Provider<ActivityManager> activityManagerProvider) {
    return new SafetyPopUpDialogManager_Factory(keyValueStoreProvider, translationManagerProvider, appModeManagerProvider, activityManagerProvider);
  }

  /**
   * Lets callers that already hold the four dependencies build a manager without providers. get
   * also goes through this method, so there is one constructor call for both paths.
   */
  public static SafetyPopUpDialogManager newInstance(KeyValueStore keyValueStore,
      TranslationManager translationManager, AppModeManager appModeManager,
      ActivityManager activityManager) {
    return new SafetyPopUpDialogManager(keyValueStore, translationManager, appModeManager, activityManager);
  }
}
