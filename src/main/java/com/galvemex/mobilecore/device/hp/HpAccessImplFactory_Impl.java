/*
 * Implements HpAccessImplFactory by handing the InternalHpAccess and the ApiAccessManager
 * to a held HpAccessImpl_Factory, which builds the HpAccessImpl. The static methods wrap one new
 * instance in a Dagger InstanceFactory, so the provider always returns that same factory object.
 */
package com.galvemex.mobilecore.device.hp;

import com.galvemex.mobilecore.device.ApiAccessManager;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class HpAccessImplFactory_Impl implements HpAccessImplFactory {
  private final HpAccessImpl_Factory delegateFactory;

  HpAccessImplFactory_Impl(HpAccessImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public HpAccessImpl create(InternalHpAccess internalHpAccess,
      ApiAccessManager apiAccessManager) {
    return delegateFactory.get(internalHpAccess, apiAccessManager);
  }

  public static Provider<HpAccessImplFactory> create(HpAccessImpl_Factory delegateFactory) {
    return InstanceFactory.create(new HpAccessImplFactory_Impl(delegateFactory));
  }

  /**
   * Identical wrapper to create, typed as Dagger's own Provider interface.
   */
  public static dagger.internal.Provider<HpAccessImplFactory> createFactoryProvider(
      HpAccessImpl_Factory delegateFactory) {
    return InstanceFactory.create(new HpAccessImplFactory_Impl(delegateFactory));
  }
}
