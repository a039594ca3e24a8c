/*
 * Builds SamAccessImpl objects from four values supplied on each call plus a
 * SamAccessLoggerFactory taken from an injected provider. get looks up the logger factory and
 * passes everything to newInstance, which calls the constructor directly; because the constructor
 * is private, create is the only way to get this factory.
 */
package com.galvemex.mobilecore.device.sam;

import com.galvemex.communicationtypes.generated.DeviceObjectId;
import com.galvemex.mobilecore.device.ApiAccessManager;
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;

import dagger.internal.Provider;

import java.util.Map;

import kotlinx.coroutines.flow.StateFlow;

public final class SamAccessImpl_Factory {
  private final Provider<SamAccessLoggerFactory> samAccessLoggerFactoryProvider;

  private SamAccessImpl_Factory(
      Provider<SamAccessLoggerFactory> samAccessLoggerFactoryProvider) {
    this.samAccessLoggerFactoryProvider = samAccessLoggerFactoryProvider;
  }

  public SamAccessImpl get(SerialNumber serialNumber,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> supportedObjects,
      ApiAccessManager apiAccessManager, SamDependencies samDependencies) {
    // The provider is asked anew on each call, so whether accesses share one logger factory
    // depends on how that provider is bound.
    return newInstance(serialNumber, supportedObjects, apiAccessManager, samDependencies, samAccessLoggerFactoryProvider.get());
  }

  public static SamAccessImpl_Factory create(
      Provider<SamAccessLoggerFactory> samAccessLoggerFactoryProvider) {
    return new SamAccessImpl_Factory(samAccessLoggerFactoryProvider);
  }

  public static SamAccessImpl newInstance(SerialNumber serialNumber,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> supportedObjects,
      ApiAccessManager apiAccessManager, SamDependencies samDependencies,
      SamAccessLoggerFactory samAccessLoggerFactory) {
    // Argument order must match the SamAccessImpl constructor: the four caller values first, the
    // logger factory last.
    return new SamAccessImpl(serialNumber, supportedObjects, apiAccessManager, samDependencies, samAccessLoggerFactory);
  }
}
