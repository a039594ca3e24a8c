/*
 * Creates TouchSoundsDialogManager objects for Dagger from four providers: a translation manager,
 * an activity manager, a key-value store and an Android Context. create stores the providers. Each
 * get resolves all four and forwards them to newInstance, which calls the constructor, so every
 * get yields a new dialog manager. The factory holds no state apart from the providers.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol;

import android.content.Context;

import com.galvemex.mobileapps.coreutilities.localization.TranslationManager;
import com.galvemex.mobileapps.platformabstraction.KeyValueStore;
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TouchSoundsDialogManager_Factory implements Factory<TouchSoundsDialogManager> {
  private final Provider<TranslationManager> translationManagerProvider;

  private final Provider<ActivityManager> activityManagerProvider;

  private final Provider<KeyValueStore> keyValueStoreProvider;

  private final Provider<Context> contextProvider;

  public TouchSoundsDialogManager_Factory(Provider<TranslationManager> translationManagerProvider,
      Provider<ActivityManager> activityManagerProvider,
      Provider<KeyValueStore> keyValueStoreProvider, Provider<Context> contextProvider) {
    this.translationManagerProvider = translationManagerProvider;
    this.activityManagerProvider = activityManagerProvider;
    this.keyValueStoreProvider = keyValueStoreProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TouchSoundsDialogManager get() {
    // All four providers are queried on each call, in constructor order. If one throws, no dialog
    // manager is created.
    return newInstance(translationManagerProvider.get(), activityManagerProvider.get(), keyValueStoreProvider.get(), contextProvider.get());
  }

  public static TouchSoundsDialogManager_Factory create(
      Provider<TranslationManager> translationManagerProvider,
      Provider<ActivityManager> activityManagerProvider,
      Provider<KeyValueStore> keyValueStoreProvider, Provider<Context> contextProvider) {
    return new TouchSoundsDialogManager_Factory(translationManagerProvider, activityManagerProvider, keyValueStoreProvider, contextProvider);
  }

  /**
   * Builds the manager from instances the caller already holds. The order is translation manager,
   * activity manager, key-value store, context, matching the constructor positionally.
   */
  public static TouchSoundsDialogManager newInstance(TranslationManager translationManager,
      ActivityManager activityManager, KeyValueStore keyValueStore, Context context) {
    return new TouchSoundsDialogManager(translationManager, activityManager, keyValueStore, context);
  }
}
