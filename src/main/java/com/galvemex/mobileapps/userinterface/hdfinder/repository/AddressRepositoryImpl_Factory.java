/*
 * Assembles AddressRepositoryImpl instances from five collaborators: an API call manager, a web
 * configurator, a HiLocationInfoRepository, the HD finder secure storage and a Moshi instance. The
 * factory keeps one provider per collaborator. get() resolves them in constructor order and
 * delegates to newInstance, the only place the repository's constructor is called. Each get()
 * yields a new repository; the providers handed to create decide whether its collaborators are
 * shared.
 */
package com.galvemex.mobileapps.userinterface.hdfinder.repository;

import com.galvemex.hdfinder.repository.HiLocationInfoRepository;
import com.galvemex.mobileapps.application.api.APICallManager;
import com.galvemex.mobileapps.patientinsights.WebConfigurator;
import com.galvemex.mobileapps.userinterface.hdfinder.storage.HDFinderSecureStorage;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AddressRepositoryImpl_Factory implements Factory<AddressRepositoryImpl> {
  private final Provider<APICallManager> apiCallManagerProvider;

  private final Provider<WebConfigurator> webConfiguratorProvider;

  private final Provider<HiLocationInfoRepository> hiLocationInfoRepositoryProvider;

  private final Provider<HDFinderSecureStorage> secureStorageProvider;

  /**
   * Moshi comes from its own provider rather than being built here, so the repository uses
   * whatever adapters the supplied Moshi instance was configured with.
   */
  private final Provider<Moshi> moshiProvider;

  public AddressRepositoryImpl_Factory(Provider<APICallManager> apiCallManagerProvider,
      Provider<WebConfigurator> webConfiguratorProvider,
      Provider<HiLocationInfoRepository> hiLocationInfoRepositoryProvider,
      Provider<HDFinderSecureStorage> secureStorageProvider, Provider<Moshi> moshiProvider) {
    this.apiCallManagerProvider = apiCallManagerProvider;
    this.webConfiguratorProvider = webConfiguratorProvider;
    this.hiLocationInfoRepositoryProvider = hiLocationInfoRepositoryProvider;
    this.secureStorageProvider = secureStorageProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public AddressRepositoryImpl get() {
    // All five providers are called on each get(). If one throws, construction stops before the
    // repository exists.
    return newInstance(apiCallManagerProvider.get(), webConfiguratorProvider.get(), hiLocationInfoRepositoryProvider.get(), secureStorageProvider.get(), moshiProvider.get());
  }

  public static AddressRepositoryImpl_Factory create(
      Provider<APICallManager> apiCallManagerProvider,
      Provider<WebConfigurator> webConfiguratorProvider,
      Provider<HiLocationInfoRepository> hiLocationInfoRepositoryProvider,
      Provider<HDFinderSecureStorage> secureStorageProvider, Provider<Moshi> moshiProvider) {
    return new AddressRepositoryImpl_Factory(apiCallManagerProvider, webConfiguratorProvider, hiLocationInfoRepositoryProvider, secureStorageProvider, moshiProvider);
  }

  public static AddressRepositoryImpl newInstance(APICallManager apiCallManager,
      WebConfigurator webConfigurator, HiLocationInfoRepository hiLocationInfoRepository,
      HDFinderSecureStorage secureStorage, Moshi moshi) {
    return new AddressRepositoryImpl(apiCallManager, webConfigurator, hiLocationInfoRepository, secureStorage, moshi);
  }
}
