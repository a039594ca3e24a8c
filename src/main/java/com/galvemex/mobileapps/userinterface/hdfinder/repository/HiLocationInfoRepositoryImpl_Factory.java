/*
 * Supplies HiLocationInfoRepositoryImpl objects, each built around the HD finder secure storage
 * obtained from a single provider. get() resolves the storage and newInstance calls the
 * constructor, so every call returns a new repository.
 */
package com.galvemex.mobileapps.userinterface.hdfinder.repository;

import com.galvemex.mobileapps.userinterface.hdfinder.storage.HDFinderSecureStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HiLocationInfoRepositoryImpl_Factory implements Factory<HiLocationInfoRepositoryImpl> {
  private final Provider<HDFinderSecureStorage> secureStorageProvider;

  public HiLocationInfoRepositoryImpl_Factory(
      Provider<HDFinderSecureStorage> secureStorageProvider) {
    this.secureStorageProvider = secureStorageProvider;
  }

  @Override
  public HiLocationInfoRepositoryImpl get() {
    // Repositories built by separate get() calls share storage only if the provider returns the
    // same object.
    return newInstance(secureStorageProvider.get());
  }

  public static HiLocationInfoRepositoryImpl_Factory create(
      Provider<HDFinderSecureStorage> secureStorageProvider) {
    return new HiLocationInfoRepositoryImpl_Factory(secureStorageProvider);
  }

  public static HiLocationInfoRepositoryImpl newInstance(HDFinderSecureStorage secureStorage) {
    return new HiLocationInfoRepositoryImpl(secureStorage);
  }
}
