/*
 * Produces DemoCoachMessagesServiceImpl objects that need only a Context. get() reads the stored
 * Context provider and passes the result to newInstance, which constructs the service. create is
 * the static way to build this factory from a provider.
 */
package com.galvemex.mobileapps.userinterface.common.coach;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DemoCoachMessagesServiceImpl_Factory implements Factory<DemoCoachMessagesServiceImpl> {
  private final Provider<Context> contextProvider;

  public DemoCoachMessagesServiceImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DemoCoachMessagesServiceImpl get() {
    return newInstance(contextProvider.get());
  }

  public static DemoCoachMessagesServiceImpl_Factory create(Provider<Context> contextProvider) {
    return new DemoCoachMessagesServiceImpl_Factory(contextProvider);
  }

  public static DemoCoachMessagesServiceImpl newInstance(Context context) {
    return new DemoCoachMessagesServiceImpl(context);
  }
}
