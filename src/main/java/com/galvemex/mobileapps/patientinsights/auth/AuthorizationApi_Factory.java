/*
 * Builds AuthorizationApi instances for the dependency graph from seven providers. create wraps
 * the providers in a factory. get asks each provider for its value at call time and hands all
 * seven to newInstance, which passes them straight to the AuthorizationApi constructor in a fixed
 * order. No instance is kept, so each get call constructs a new AuthorizationApi; whether its
 * dependencies are shared depends on how each provider is scoped.
 */
package com.galvemex.mobileapps.patientinsights.auth;

import com.galvemex.mobileapps.application.WebSecretConfigurator;
import com.galvemex.mobileapps.application.api.APICallManager;
import com.galvemex.mobileapps.application.pairing.PairingManager;
import com.galvemex.mobileapps.patientinsights.RatingsStore;
import com.galvemex.mobileapps.patientinsights.WebConfigurator;
import com.galvemex.mobileapps.patientinsights.impl.GetRendezvousIdUseCase;
import com.galvemex.platformabstraction.storage.EncryptedKeyValueStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Implementing dagger's Factory lets the component use this class wherever a provider of
 * AuthorizationApi is expected.
 */
public final class AuthorizationApi_Factory implements Factory<AuthorizationApi> {
  private final Provider<APICallManager> apiCallManagerProvider;
  private final Provider<WebSecretConfigurator> webSecretConfiguratorProvider;
  private final Provider<EncryptedKeyValueStore> encryptedKeyValueStoreProvider;
  private final Provider<RatingsStore> ratingsDatabaseStoreProvider;
  private final Provider<GetRendezvousIdUseCase> getRendezvousIdUseCaseProvider;
  private final Provider<PairingManager> realPairingManagerProvider;
  private final Provider<WebConfigurator> webConfiguratorProvider;

  /**
   * Only stores the providers; none is called until get, so building the factory creates no
   * dependencies.
   */
  public AuthorizationApi_Factory(
      Provider<APICallManager> apiCallManagerProvider,
      Provider<WebSecretConfigurator> webSecretConfiguratorProvider,
      Provider<EncryptedKeyValueStore> encryptedKeyValueStoreProvider,
      Provider<RatingsStore> ratingsDatabaseStoreProvider,
      Provider<GetRendezvousIdUseCase> getRendezvousIdUseCaseProvider,
      Provider<PairingManager> realPairingManagerProvider,
      Provider<WebConfigurator> webConfiguratorProvider) {
    this.apiCallManagerProvider = apiCallManagerProvider;
    this.webSecretConfiguratorProvider = webSecretConfiguratorProvider;
    this.encryptedKeyValueStoreProvider = encryptedKeyValueStoreProvider;
    this.ratingsDatabaseStoreProvider = ratingsDatabaseStoreProvider;
    this.getRendezvousIdUseCaseProvider = getRendezvousIdUseCaseProvider;
    this.realPairingManagerProvider = realPairingManagerProvider;
    this.webConfiguratorProvider = webConfiguratorProvider;
  }

  @Override
  public AuthorizationApi get() {
    // Providers are read in the same order as the constructor parameters. If any provider throws,
    // no AuthorizationApi is built, and the providers before it have already run.
    return newInstance(
        apiCallManagerProvider.get(),
        webSecretConfiguratorProvider.get(),
        encryptedKeyValueStoreProvider.get(),
        ratingsDatabaseStoreProvider.get(),
        getRendezvousIdUseCaseProvider.get(),
        realPairingManagerProvider.get(),
        webConfiguratorProvider.get());
  }

  /**
   * Returns a new factory around the given providers; it is equivalent to the public constructor
   * and adds no caching.
   */
  public static AuthorizationApi_Factory create(
      Provider<APICallManager> apiCallManagerProvider,
      Provider<WebSecretConfigurator> webSecretConfiguratorProvider,
      Provider<EncryptedKeyValueStore> encryptedKeyValueStoreProvider,
      Provider<RatingsStore> ratingsDatabaseStoreProvider,
      Provider<GetRendezvousIdUseCase> getRendezvousIdUseCaseProvider,
      Provider<PairingManager> realPairingManagerProvider,
      Provider<WebConfigurator> webConfiguratorProvider) {
    return new AuthorizationApi_Factory(
        apiCallManagerProvider,
        webSecretConfiguratorProvider,
        encryptedKeyValueStoreProvider,
        ratingsDatabaseStoreProvider,
        getRendezvousIdUseCaseProvider,
        realPairingManagerProvider,
        webConfiguratorProvider);
  }

  /**
   * Lets callers that already hold all seven dependencies build an AuthorizationApi directly,
   * without providers. Arguments are passed by position, so a swapped pair compiles only if the
   * two types are assignable to each other.
   */
  public static AuthorizationApi newInstance(
      APICallManager apiCallManager,
      WebSecretConfigurator webSecretConfigurator,
      EncryptedKeyValueStore encryptedKeyValueStore,
      RatingsStore ratingsStore,
      GetRendezvousIdUseCase getRendezvousIdUseCase,
      PairingManager pairingManager,
      WebConfigurator webConfigurator) {
    return new AuthorizationApi(
        apiCallManager,
        webSecretConfigurator,
        encryptedKeyValueStore,
        ratingsStore,
        getRendezvousIdUseCase,
        pairingManager,
        webConfigurator);
  }
}
