/*
 * Turns a serial number, supported-object flow, API access manager and SAM dependencies into a new
 * SamAccessImpl by handing them to SamAccessImpl_Factory, which adds its injected logger factory.
 * Both static methods wrap one adapter in an InstanceFactory, whose provider returns that same
 * adapter on each get, while each create call builds a new object.
 */
package com.galvemex.mobilecore.device.sam;

import com.galvemex.communicationtypes.generated.DeviceObjectId;
import com.galvemex.mobilecore.device.ApiAccessManager;
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;

import dagger.internal.InstanceFactory;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class SamAccessImplFactory_Impl implements SamAccessImplFactory {
  private final SamAccessImpl_Factory delegateFactory;

  SamAccessImplFactory_Impl(SamAccessImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SamAccessImpl create(SerialNumber serialNumber,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> supportedObjects,
      ApiAccessManager apiAccessManager, SamDependencies samDependencies) {
    return delegateFactory.get(serialNumber, supportedObjects, apiAccessManager, samDependencies);
  }

  public static Provider<SamAccessImplFactory> create(SamAccessImpl_Factory delegateFactory) {
    return InstanceFactory.create(new SamAccessImplFactory_Impl(delegateFactory));
  }

  /**
   * Same as create but typed as dagger.internal.Provider; calling both gives two separate adapters
   * over one delegate.
   */
  public static dagger.internal.Provider<SamAccessImplFactory> createFactoryProvider(
      SamAccessImpl_Factory delegateFactory) {
    return InstanceFactory.create(new SamAccessImplFactory_Impl(delegateFactory));
  }
}
