/*
 * Assembles SamWriter objects from seven per-device values given at call time, including a
 * coroutine scope and an active-subscriptions flow, and three collaborators resolved from
 * providers. create captures the providers once. get resolves all three on every call and passes
 * everything to newInstance, the only place here where the SamWriter constructor is called.
 * SamWriterFactory_Impl forwards its create calls to get.
 */
package com.galvemex.mobilecore.device.sam.writer;

import com.galvemex.communicationtypes.generated.DeviceObjectId;
import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.device.sam.ObjectInformation;
import com.galvemex.mobilecore.device.sam.cache.SamCache;
import com.galvemex.mobilecore.device.sam.notifications.SamSubscription;
import com.galvemex.mobilecore.device.sam.payload.SamRequestValidatorFactory;
import com.galvemex.mobilecore.protocols.ProtocolRouter;

import dagger.internal.Provider;

import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

public final class SamWriter_Factory {
  /**
   * The request-creator dependency is a factory whose create takes HpMaxPdus, so no PDU limit is
   * fixed when the writer is built.
   */
  private final Provider<SamWriteHpRequestCreatorFactory> samWriteHpRequestCreatorFactoryProvider;

  /**
   * All three fields hold providers, which are resolved only inside get.
   */
  private final Provider<SamRequestValidatorFactory> samRequestValidatorFactoryProvider;

  private final Provider<SamWriterLoggerFactory> samWriterLoggerFactoryProvider;

  private SamWriter_Factory(
      Provider<SamWriteHpRequestCreatorFactory> samWriteHpRequestCreatorFactoryProvider,
      Provider<SamRequestValidatorFactory> samRequestValidatorFactoryProvider,
      Provider<SamWriterLoggerFactory> samWriterLoggerFactoryProvider) {
    this.samWriteHpRequestCreatorFactoryProvider = samWriteHpRequestCreatorFactoryProvider;
    this.samRequestValidatorFactoryProvider = samRequestValidatorFactoryProvider;
    this.samWriterLoggerFactoryProvider = samWriterLoggerFactoryProvider;
  }

  public SamWriter get(SerialNumber serialNumber, CoroutineScope scope,
      StateFlow<? extends Connection.ConnectionState> connectionState, ProtocolRouter protocolRouter,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>>  supportedObjects,
      StateFlow<? extends List<? extends SamSubscription>> activeSubscriptions, SamCache samCache) {
    // Arguments evaluate left to right, so the providers resolve in this order: request-creator
    // factory, validator factory, logger factory. One get call makes three provider calls and
    // yields one new SamWriter.
    return newInstance(serialNumber, scope, connectionState, protocolRouter, supportedObjects, activeSubscriptions, samCache, samWriteHpRequestCreatorFactoryProvider.get(), samRequestValidatorFactoryProvider.get(), samWriterLoggerFactoryProvider.get());
  }

  /**
   * Each call makes a new factory. The providers are held in the same order the constructor takes
   * them.
   */
  public static SamWriter_Factory create(
      Provider<SamWriteHpRequestCreatorFactory> samWriteHpRequestCreatorFactoryProvider,
      Provider<SamRequestValidatorFactory> samRequestValidatorFactoryProvider,
      Provider<SamWriterLoggerFactory> samWriterLoggerFactoryProvider) {
    return new SamWriter_Factory(samWriteHpRequestCreatorFactoryProvider, samRequestValidatorFactoryProvider, samWriterLoggerFactoryProvider);
  }

  /**
   * newInstance takes every dependency as a plain value, so a SamWriter can be built without
   * providers. Its argument order matches the SamWriter constructor: the seven per-device values
   * first, then the three collaborators.
   */
  public static SamWriter newInstance(SerialNumber serialNumber, CoroutineScope scope,
      StateFlow<? extends Connection.ConnectionState> connectionState, ProtocolRouter protocolRouter,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> supportedObjects,
      StateFlow<? extends List<? extends SamSubscription>> activeSubscriptions, SamCache samCache,
      SamWriteHpRequestCreatorFactory samWriteHpRequestCreatorFactory,
      SamRequestValidatorFactory samRequestValidatorFactory,
      SamWriterLoggerFactory samWriterLoggerFactory) {
    return new SamWriter(serialNumber, scope, connectionState, protocolRouter, supportedObjects, activeSubscriptions, samCache, samWriteHpRequestCreatorFactory, samRequestValidatorFactory, samWriterLoggerFactory);
  }
}
