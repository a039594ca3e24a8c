/*
 * Adapts VolumeControlSliderManager_Factory to the VolumeControlSliderManager.Factory interface,
 * so a caller holding only a CoroutineScope can get a manager. create(scope) forwards straight to
 * the delegate's get.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.manager;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class VolumeControlSliderManager_Factory_Impl implements VolumeControlSliderManager.Factory {
  private final VolumeControlSliderManager_Factory delegateFactory;

  VolumeControlSliderManager_Factory_Impl(VolumeControlSliderManager_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public VolumeControlSliderManager create(CoroutineScope coroutineScope) {
    return delegateFactory.get(coroutineScope);
  }

  public static Provider<VolumeControlSliderManager.Factory> create(
      VolumeControlSliderManager_Factory delegateFactory) {
    // Both static methods wrap one new adapter in an InstanceFactory, so the returned Provider
    // hands back that same adapter on every get. One returns the javax.inject Provider type, the
    // other the dagger.internal one.
    return InstanceFactory.create(new VolumeControlSliderManager_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<VolumeControlSliderManager.Factory> createFactoryProvider(
      VolumeControlSliderManager_Factory delegateFactory) {
    return InstanceFactory.create(new VolumeControlSliderManager_Factory_Impl(delegateFactory));
  }
}
