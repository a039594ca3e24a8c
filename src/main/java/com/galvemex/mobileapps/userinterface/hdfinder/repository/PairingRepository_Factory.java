/*
 * Creates PairingRepository objects from a pairing manager and a coroutine scope, both taken from
 * providers when get() is called. get() reuses newInstance, the only call site of the constructor.
 * Each call yields a new repository.
 */
package com.galvemex.mobileapps.userinterface.hdfinder.repository;

import com.galvemex.mobileapps.application.pairing.PairingManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class PairingRepository_Factory implements Factory<PairingRepository> {
  private final Provider<PairingManager> pairingManagerProvider;

  /**
   * The scope is injected, not created here, so whoever owns it controls the lifetime of any
   * coroutines started in it.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public PairingRepository_Factory(Provider<PairingManager> pairingManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.pairingManagerProvider = pairingManagerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public PairingRepository get() {
    return newInstance(pairingManagerProvider.get(), coroutineScopeProvider.get());
  }

  public static PairingRepository_Factory create(Provider<PairingManager> pairingManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new PairingRepository_Factory(pairingManagerProvider, coroutineScopeProvider);
  }

  public static PairingRepository newInstance(PairingManager pairingManager,
      CoroutineScope coroutineScope) {
    return new PairingRepository(pairingManager, coroutineScope);
  }
}
