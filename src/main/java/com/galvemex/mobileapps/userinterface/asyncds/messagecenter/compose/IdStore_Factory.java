/*
 * Builds IdStore objects from a caller-supplied persistentStoreId and a KeyValueStore taken from
 * its provider. IdStore_Factory_Impl exposes it as IdStore.Factory.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose;

import com.galvemex.mobileapps.platformabstraction.KeyValueStore;

import dagger.internal.Provider;

public final class IdStore_Factory {
  private final Provider<KeyValueStore> keyValueStoreProvider;

  public IdStore_Factory(Provider<KeyValueStore> keyValueStoreProvider) {
    this.keyValueStoreProvider = keyValueStoreProvider;
  }

  /**
   * The id is not checked here, so a null id reaches the IdStore constructor as it is.
   */
  public IdStore get(String persistentStoreId) {
    return newInstance(persistentStoreId, keyValueStoreProvider.get());
  }

  public static IdStore_Factory create(Provider<KeyValueStore> keyValueStoreProvider) {
    return new IdStore_Factory(keyValueStoreProvider);
  }

  public static IdStore newInstance(String persistentStoreId, KeyValueStore keyValueStore) {
    return new IdStore(persistentStoreId, keyValueStore);
  }
}
