/*
 * Builds PermissionCheckHelperImpl objects for Dagger: the factory holds a Context provider, and
 * each get call asks that provider for a Context and passes it to newInstance, which calls the
 * constructor directly.
 */
package com.galvemex.mobileapps.userinterface.common.framework.permission;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PermissionCheckHelperImpl_Factory implements Factory<PermissionCheckHelperImpl> {
  private final Provider<Context> contextProvider;

  public PermissionCheckHelperImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PermissionCheckHelperImpl get() {
    // Nothing is cached here, so every call returns a newly constructed helper.
    return newInstance(contextProvider.get());
  }

  public static PermissionCheckHelperImpl_Factory create(Provider<Context> contextProvider) {
    return new PermissionCheckHelperImpl_Factory(contextProvider);
  }

  public static PermissionCheckHelperImpl newInstance(Context context) {
    return new PermissionCheckHelperImpl(context);
  }
}
