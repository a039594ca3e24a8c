/*
 * Dagger factory that assembles a FittingProviderImpl from six collaborators: the remote fitting
 * API, an asynchronous remote support manager, use cases that read the hearing system id and the
 * session group id, an IdStore.Factory, and Insights. get resolves each provider in turn and hands
 * the values to newInstance, which calls the constructor with them in the same order. The
 * IdStore.Factory dependency is the interface that IdStore_Factory_Impl serves, so the built
 * object can create IdStore instances for ids it picks at run time.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose;

import com.galvemex.mobileapps.application.AsynchronousRemoteSupport.AsynchronousRemoteSupportManager;
import com.galvemex.mobileapps.application.configuration.patient.hearingsystemid.ReadHearingSystemIdUseCase;
import com.galvemex.mobileapps.application.remotecontrol.patient.GetSessionGroupIdUseCase;
import com.galvemex.mobileapps.patientinsights.facade.Insights;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FittingProviderImpl_Factory implements Factory<FittingProviderImpl> {
  private final Provider<RemoteFittingApi> remoteFittingApiProvider;

  private final Provider<AsynchronousRemoteSupportManager> realAsynchronousRemoteSupportManagerProvider;

  private final Provider<ReadHearingSystemIdUseCase> readHearingSystemIdUseCaseProvider;

  private final Provider<GetSessionGroupIdUseCase> getSessionGroupIdUseCaseProvider;

  /**
   * Supplies a factory rather than an IdStore, since each IdStore needs a persistentStoreId
   * argument that no provider supplies.
   */
  private final Provider<IdStore.Factory> idStoreFactoryProvider;

  private final Provider<Insights> insightsProvider;

  public FittingProviderImpl_Factory(Provider<RemoteFittingApi> remoteFittingApiProvider,
      Provider<AsynchronousRemoteSupportManager> realAsynchronousRemoteSupportManagerProvider,
      Provider<ReadHearingSystemIdUseCase> readHearingSystemIdUseCaseProvider,
      Provider<GetSessionGroupIdUseCase> getSessionGroupIdUseCaseProvider,
      Provider<IdStore.Factory> idStoreFactoryProvider, Provider<Insights> insightsProvider) {
    this.remoteFittingApiProvider = remoteFittingApiProvider;
    this.realAsynchronousRemoteSupportManagerProvider = realAsynchronousRemoteSupportManagerProvider;
    this.readHearingSystemIdUseCaseProvider = readHearingSystemIdUseCaseProvider;
    this.getSessionGroupIdUseCaseProvider = getSessionGroupIdUseCaseProvider;
    this.idStoreFactoryProvider = idStoreFactoryProvider;
    this.insightsProvider = insightsProvider;
  }

  @Override
  public FittingProviderImpl get() {
    // Providers are queried in declaration order. If any one throws, the later ones are not called
    // and no FittingProviderImpl is built.
    return newInstance(remoteFittingApiProvider.get(), realAsynchronousRemoteSupportManagerProvider.get(), readHearingSystemIdUseCaseProvider.get(), getSessionGroupIdUseCaseProvider.get(), idStoreFactoryProvider.get(), insightsProvider.get());
  }

  public static FittingProviderImpl_Factory create(
      Provider<RemoteFittingApi> remoteFittingApiProvider,
      Provider<AsynchronousRemoteSupportManager> realAsynchronousRemoteSupportManagerProvider,
      Provider<ReadHearingSystemIdUseCase> readHearingSystemIdUseCaseProvider,
      Provider<GetSessionGroupIdUseCase> getSessionGroupIdUseCaseProvider,
      Provider<IdStore.Factory> idStoreFactoryProvider, Provider<Insights> insightsProvider) {
    return new FittingProviderImpl_Factory(remoteFittingApiProvider, realAsynchronousRemoteSupportManagerProvider, readHearingSystemIdUseCaseProvider, getSessionGroupIdUseCaseProvider, idStoreFactoryProvider, insightsProvider);
  }

  /**
   * Static, so code can build a FittingProviderImpl from ready-made values without any providers.
   * The parameter order must match the constructor's.
   */
  public static FittingProviderImpl newInstance(RemoteFittingApi remoteFittingApi,
      AsynchronousRemoteSupportManager realAsynchronousRemoteSupportManager,
      ReadHearingSystemIdUseCase readHearingSystemIdUseCase,
      GetSessionGroupIdUseCase getSessionGroupIdUseCase, IdStore.Factory idStoreFactory,
      Insights insights) {
    return new FittingProviderImpl(remoteFittingApi, realAsynchronousRemoteSupportManager, readHearingSystemIdUseCase, getSessionGroupIdUseCase, idStoreFactory, insights);
  }
}
