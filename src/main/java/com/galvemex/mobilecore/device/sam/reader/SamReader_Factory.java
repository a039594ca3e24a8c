/*
 * Assembles SamReader objects from six per-device values given at call time and four collaborators
 * resolved from providers. create captures the providers once. get resolves all four on every call
 * and passes everything to newInstance, the only place here where the SamReader constructor is
 * called. SamReaderFactory_Impl forwards its create calls to get.
 */
package com.galvemex.mobilecore.device.sam.reader;

import com.galvemex.communicationtypes.generated.DeviceObjectId;
import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.device.sam.ObjectInformation;
import com.galvemex.mobilecore.device.sam.SamHpReadRequestCreatorFactory;
import com.galvemex.mobilecore.device.sam.cache.SamCache;
import com.galvemex.mobilecore.device.sam.payload.SamReadRequestValidatorFactory;
import com.galvemex.mobilecore.protocols.ProtocolRouter;

import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.flow.StateFlow;

public final class SamReader_Factory {
  /**
   * Providers are stored rather than instances, so nothing is resolved until get runs. Each of the
   * four providers is read once per get.
   */
  private final Provider<SamHpResponseComposer> samHpResponseComposerProvider;

  /**
   * The validator and request-creator dependencies are factories, not finished objects, so
   * SamReader receives builders rather than ready-made instances.
   */
  private final Provider<SamReadRequestValidatorFactory> samReadRequestValidatorFactoryProvider;

  private final Provider<SamHpReadRequestCreatorFactory> samHpReadRequestCreatorFactoryProvider;

  private final Provider<SamReaderLoggerFactory> samReaderLoggerFactoryProvider;

  private SamReader_Factory(Provider<SamHpResponseComposer> samHpResponseComposerProvider,
      Provider<SamReadRequestValidatorFactory> samReadRequestValidatorFactoryProvider,
      Provider<SamHpReadRequestCreatorFactory> samHpReadRequestCreatorFactoryProvider,
      Provider<SamReaderLoggerFactory> samReaderLoggerFactoryProvider) {
    this.samHpResponseComposerProvider = samHpResponseComposerProvider;
    this.samReadRequestValidatorFactoryProvider = samReadRequestValidatorFactoryProvider;
    this.samHpReadRequestCreatorFactoryProvider = samHpReadRequestCreatorFactoryProvider;
    this.samReaderLoggerFactoryProvider = samReaderLoggerFactoryProvider;
  }

  /**
   * Per-device inputs are the serial number, the protocol router, the connection-state,
   * object-information and activeNotifiableObjects flows, and the cache.
   */
  public SamReader get(SerialNumber serialNumber, ProtocolRouter protocolRouter,
      StateFlow<? extends Connection.ConnectionState> connectionState,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> supportedObjects,
      StateFlow<? extends Set<? extends DeviceObjectId>> activeNotifiableObjects, SamCache samCache) {
    // Java evaluates arguments left to right, so the providers resolve in this order: composer,
    // validator factory, request-creator factory, logger factory. One get call therefore makes
    // four provider calls and yields one new SamReader.
    return newInstance(serialNumber, protocolRouter, connectionState, supportedObjects, activeNotifiableObjects, samCache, samHpResponseComposerProvider.get(), samReadRequestValidatorFactoryProvider.get(), samHpReadRequestCreatorFactoryProvider.get(), samReaderLoggerFactoryProvider.get());
  }

  /**
   * Each call makes a new factory. The providers are held in the same order the constructor takes
   * them.
   */
  public static SamReader_Factory create(
      Provider<SamHpResponseComposer> samHpResponseComposerProvider,
      Provider<SamReadRequestValidatorFactory> samReadRequestValidatorFactoryProvider,
      Provider<SamHpReadRequestCreatorFactory> samHpReadRequestCreatorFactoryProvider,
      Provider<SamReaderLoggerFactory> samReaderLoggerFactoryProvider) {
    return new SamReader_Factory(samHpResponseComposerProvider, samReadRequestValidatorFactoryProvider, samHpReadRequestCreatorFactoryProvider, samReaderLoggerFactoryProvider);
  }

  /**
   * newInstance takes every dependency as a plain value, so a SamReader can be built without
   * providers, for example with collaborators already in hand.
   */
  public static SamReader newInstance(SerialNumber serialNumber, ProtocolRouter protocolRouter,
      StateFlow<? extends Connection.ConnectionState> connectionState,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> supportedObjects,
      StateFlow<? extends Set<? extends DeviceObjectId>> activeNotifiableObjects, SamCache samCache,
      SamHpResponseComposer samHpResponseComposer,
      SamReadRequestValidatorFactory samReadRequestValidatorFactory,
      SamHpReadRequestCreatorFactory samHpReadRequestCreatorFactory,
      SamReaderLoggerFactory samReaderLoggerFactory) {
    // The arguments follow the SamReader constructor's order: first the six per-device values,
    // then the four injected collaborators.
    return new SamReader(serialNumber, protocolRouter, connectionState, supportedObjects, activeNotifiableObjects, samCache, samHpResponseComposer, samReadRequestValidatorFactory, samHpReadRequestCreatorFactory, samReaderLoggerFactory);
  }
}
