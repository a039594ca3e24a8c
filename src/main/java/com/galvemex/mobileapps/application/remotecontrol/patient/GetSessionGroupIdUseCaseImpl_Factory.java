/*
 * Builds GetSessionGroupIdUseCaseImpl objects for the dependency graph: each get call pulls a
 * RemoteControlManager from the held provider and passes it to the constructor through
 * newInstance.
 */
package com.galvemex.mobileapps.application.remotecontrol.patient;

import com.galvemex.mobileapps.application.remotecontrol.RemoteControlManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetSessionGroupIdUseCaseImpl_Factory implements Factory<GetSessionGroupIdUseCaseImpl> {
  private final Provider<RemoteControlManager> remoteControlManagerProvider;

  public GetSessionGroupIdUseCaseImpl_Factory(
      Provider<RemoteControlManager> remoteControlManagerProvider) {
    this.remoteControlManagerProvider = remoteControlManagerProvider;
  }

  @Override
  public GetSessionGroupIdUseCaseImpl get() {
    // The provider is asked for a manager on every call, so each call returns a new use case.
    // Whether those use cases share one manager depends on how the provider itself is scoped.
    return newInstance(remoteControlManagerProvider.get());
  }

  public static GetSessionGroupIdUseCaseImpl_Factory create(
      Provider<RemoteControlManager> remoteControlManagerProvider) {
    return new GetSessionGroupIdUseCaseImpl_Factory(remoteControlManagerProvider);
  }

  public static GetSessionGroupIdUseCaseImpl newInstance(
      RemoteControlManager remoteControlManager) {
    return new GetSessionGroupIdUseCaseImpl(remoteControlManager);
  }
}
