/*
 * Supplies GetAdvancedHiStateUseCase instances from four providers: the device-states use case,
 * the paired-group use case, a CoroutineScope and a CoroutineDispatcher. create wraps the
 * providers once. Each get draws one value from every provider, in constructor order, and passes
 * them to newInstance, the only place the use case constructor is called.
 */
package com.galvemex.hdfinder.usecase.common;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class GetAdvancedHiStateUseCase_Factory implements Factory<GetAdvancedHiStateUseCase> {
  private final Provider<GetRemoteControlDeviceStatesUseCase> getDeviceStatesUseCaseProvider;

  private final Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider;

  /**
   * The scope and dispatcher are requested by type alone here. Which scope and dispatcher arrive
   * depends on how the bound providers are set up.
   */
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetAdvancedHiStateUseCase_Factory(
      Provider<GetRemoteControlDeviceStatesUseCase> getDeviceStatesUseCaseProvider,
      Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider,
      Provider<CoroutineScope> scopeProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.getDeviceStatesUseCaseProvider = getDeviceStatesUseCaseProvider;
    this.getPairedHiGroupUseCaseProvider = getPairedHiGroupUseCaseProvider;
    this.scopeProvider = scopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetAdvancedHiStateUseCase get() {
    // If the two use case providers are unscoped, every call here also builds new instances of
    // them, so the result shares neither with other objects.
    return newInstance(getDeviceStatesUseCaseProvider.get(), getPairedHiGroupUseCaseProvider.get(), scopeProvider.get(), ioDispatcherProvider.get());
  }

  public static GetAdvancedHiStateUseCase_Factory create(
      Provider<GetRemoteControlDeviceStatesUseCase> getDeviceStatesUseCaseProvider,
      Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider,
      Provider<CoroutineScope> scopeProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetAdvancedHiStateUseCase_Factory(getDeviceStatesUseCaseProvider, getPairedHiGroupUseCaseProvider, scopeProvider, ioDispatcherProvider);
  }

  public static GetAdvancedHiStateUseCase newInstance(
      GetRemoteControlDeviceStatesUseCase getDeviceStatesUseCase,
      GetPairedHiGroupUseCase getPairedHiGroupUseCase, CoroutineScope scope,
      CoroutineDispatcher ioDispatcher) {
    return new GetAdvancedHiStateUseCase(getDeviceStatesUseCase, getPairedHiGroupUseCase, scope, ioDispatcher);
  }
}
