/*
 * Builds NotificationCancellerImpl instances for dependency injection, taking a Context from the
 * supplied provider each time get() runs.
 */
package com.galvemex.mobileapps.userinterface.common.utility;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationCancellerImpl_Factory implements Factory<NotificationCancellerImpl> {
  private final Provider<Context> contextProvider;

  public NotificationCancellerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationCancellerImpl get() {
    // Asks the provider for a Context on every call, and newInstance always constructs, so each
    // get() returns a new canceller.
    return newInstance(contextProvider.get());
  }

  public static NotificationCancellerImpl_Factory create(Provider<Context> contextProvider) {
    return new NotificationCancellerImpl_Factory(contextProvider);
  }

  public static NotificationCancellerImpl newInstance(Context context) {
    return new NotificationCancellerImpl(context);
  }
}
