/*
 * Wires PostEMonitoringDataUseCase for Dagger from three collaborators: the fetch use case, the
 * network API and the local storage. The factory stores one provider per collaborator, set once in
 * the constructor, and get() resolves them all before calling newInstance. The fetch use case and
 * the API are themselves built by factories, so requesting one post use case can trigger
 * construction of those dependency chains as well.
 */
package com.galvemex.mobileapps.userinterface.emonitoring.domain;

import com.galvemex.mobileapps.userinterface.emonitoring.data.local.EMonitoringStorage;
import com.galvemex.mobileapps.userinterface.emonitoring.data.network.EMonitoringApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PostEMonitoringDataUseCase_Factory implements Factory<PostEMonitoringDataUseCase> {
  private final Provider<FetchEMonitoringDataUseCase> fetchEMonitoringDataUseCaseProvider;

  private final Provider<EMonitoringApi> eMonitoringApiProvider;

  private final Provider<EMonitoringStorage> eMonitoringStorageProvider;

  public PostEMonitoringDataUseCase_Factory(
      Provider<FetchEMonitoringDataUseCase> fetchEMonitoringDataUseCaseProvider,
      Provider<EMonitoringApi> eMonitoringApiProvider,
      Provider<EMonitoringStorage> eMonitoringStorageProvider) {
    this.fetchEMonitoringDataUseCaseProvider = fetchEMonitoringDataUseCaseProvider;
    this.eMonitoringApiProvider = eMonitoringApiProvider;
    this.eMonitoringStorageProvider = eMonitoringStorageProvider;
  }

  @Override
  public PostEMonitoringDataUseCase get() {
    // All three providers are resolved on every call, so each post use case gets whatever
    // instances those providers return at that moment, shared or new.
    return newInstance(fetchEMonitoringDataUseCaseProvider.get(), eMonitoringApiProvider.get(), eMonitoringStorageProvider.get());
  }

  public static PostEMonitoringDataUseCase_Factory create(
      Provider<FetchEMonitoringDataUseCase> fetchEMonitoringDataUseCaseProvider,
      Provider<EMonitoringApi> eMonitoringApiProvider,
      Provider<EMonitoringStorage> eMonitoringStorageProvider) {
    return new PostEMonitoringDataUseCase_Factory(fetchEMonitoringDataUseCaseProvider, eMonitoringApiProvider, eMonitoringStorageProvider);
  }

  public static PostEMonitoringDataUseCase newInstance(
      FetchEMonitoringDataUseCase fetchEMonitoringDataUseCase, EMonitoringApi eMonitoringApi,
      EMonitoringStorage eMonitoringStorage) {
    return new PostEMonitoringDataUseCase(fetchEMonitoringDataUseCase, eMonitoringApi, eMonitoringStorage);
  }
}
