/*
 * Builds StayConnectedStateImpl from three parts: a RealStayConnectedState, a
 * DemoStayConnectedState and a DemoService. get requests all three from the stored providers and
 * calls newInstance, which calls the constructor. Both the real and the demo state are therefore
 * obtained every time an implementation is built. In this document, RealStayConnectedState_Factory
 * and DemoStayConnectedState_Factory can act as the first two providers.
 */
package com.galvemex.mobileapps.userinterface.settings.connection;

import com.galvemex.mobileapps.application.DemoService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StayConnectedStateImpl_Factory implements Factory<StayConnectedStateImpl> {
  private final Provider<RealStayConnectedState> realStayConnectedStateProvider;

  private final Provider<DemoStayConnectedState> demoStayConnectedStateProvider;

  private final Provider<DemoService> demoServiceProvider;

  public StayConnectedStateImpl_Factory(
      Provider<RealStayConnectedState> realStayConnectedStateProvider,
      Provider<DemoStayConnectedState> demoStayConnectedStateProvider,
      Provider<DemoService> demoServiceProvider) {
    this.realStayConnectedStateProvider = realStayConnectedStateProvider;
    this.demoStayConnectedStateProvider = demoStayConnectedStateProvider;
    this.demoServiceProvider = demoServiceProvider;
  }

  @Override
  public StayConnectedStateImpl get() {
    // The real state, the demo state and DemoService are each obtained in that order before the
    // implementation exists; if the demo provider is DemoStayConnectedState_Factory and is not
    // scoped, every call creates a new demo state.
    return newInstance(realStayConnectedStateProvider.get(), demoStayConnectedStateProvider.get(), demoServiceProvider.get());
  }

  public static StayConnectedStateImpl_Factory create(
      Provider<RealStayConnectedState> realStayConnectedStateProvider,
      Provider<DemoStayConnectedState> demoStayConnectedStateProvider,
      Provider<DemoService> demoServiceProvider) {
    return new StayConnectedStateImpl_Factory(realStayConnectedStateProvider, demoStayConnectedStateProvider, demoServiceProvider);
  }

  public static StayConnectedStateImpl newInstance(RealStayConnectedState realStayConnectedState,
      DemoStayConnectedState demoStayConnectedState, DemoService demoService) {
    // Arguments go to the constructor unchanged and unchecked, in the same real, demo, service
    // order as the fields.
    return new StayConnectedStateImpl(realStayConnectedState, demoStayConnectedState, demoService);
  }
}
