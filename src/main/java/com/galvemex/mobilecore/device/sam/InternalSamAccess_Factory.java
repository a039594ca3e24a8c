/*
 * Assembles InternalSamAccess objects from two sets of inputs. The caller passes six per-device
 * values: worker scope, serial number, connection state flow, protocol router, supported-object
 * map flow and cache snapshot. Six collaborator factories are drawn from providers. newInstance
 * then hands all twelve values to the InternalSamAccess constructor, caller values first.
 */
package com.galvemex.mobilecore.device.sam;

import com.galvemex.communicationtypes.generated.DeviceObjectId;
import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.device.sam.cache.SamCacheFactory;
import com.galvemex.mobilecore.device.sam.cache.SamCacheSnapshot;
import com.galvemex.mobilecore.device.sam.cache.SamCacheStateHandlerFactory;
import com.galvemex.mobilecore.protocols.ProtocolRouter;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

public final class InternalSamAccess_Factory {
  /**
   * Together with the five fields below, holds the providers for the reader, writer, notifier,
   * cache, cache-state handler and logger factories. Each is resolved on every get() call, so the
   * component's scoping decides whether two InternalSamAccess instances share a factory object.
   */
  private final Provider<SamReaderFactory> samReaderFactoryProvider;

  private final Provider<SamWriterFactory> samWriterFactoryProvider;

  private final Provider<SamNotifierFactory> samNotifierFactoryProvider;

  private final Provider<SamCacheFactory> samCacheFactoryProvider;

  private final Provider<SamCacheStateHandlerFactory> samCacheStateHandlerFactoryProvider;

  private final Provider<SamLoggerFactory> samLoggerFactoryProvider;

  public InternalSamAccess_Factory(Provider<SamReaderFactory> samReaderFactoryProvider,
      Provider<SamWriterFactory> samWriterFactoryProvider,
      Provider<SamNotifierFactory> samNotifierFactoryProvider,
      Provider<SamCacheFactory> samCacheFactoryProvider,
      Provider<SamCacheStateHandlerFactory> samCacheStateHandlerFactoryProvider,
      Provider<SamLoggerFactory> samLoggerFactoryProvider) {
    this.samReaderFactoryProvider = samReaderFactoryProvider;
    this.samWriterFactoryProvider = samWriterFactoryProvider;
    this.samNotifierFactoryProvider = samNotifierFactoryProvider;
    this.samCacheFactoryProvider = samCacheFactoryProvider;
    this.samCacheStateHandlerFactoryProvider = samCacheStateHandlerFactoryProvider;
    this.samLoggerFactoryProvider = samLoggerFactoryProvider;
  }

  public InternalSamAccess get(CoroutineScope workerCoroutineScope,
      SerialNumber serialNumber, StateFlow<? extends Connection.ConnectionState> connectionStateFlow,
      ProtocolRouter protocolRouter,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> supportedObjectInformationFlow,
      SamCacheSnapshot cacheSnapshot) {
    // The six providers are read in declaration order, reader through logger, after the caller's
    // arguments are taken. Each call yields a separate InternalSamAccess for the given serial
    // number and connection.
    return newInstance(workerCoroutineScope, serialNumber, connectionStateFlow, protocolRouter, supportedObjectInformationFlow, cacheSnapshot, samReaderFactoryProvider.get(), samWriterFactoryProvider.get(), samNotifierFactoryProvider.get(), samCacheFactoryProvider.get(), samCacheStateHandlerFactoryProvider.get(), samLoggerFactoryProvider.get());
  }

  /**
   * This class has only one create method, and it stores the javax.inject providers directly
   * without converting them.
   */
  public static InternalSamAccess_Factory create(
      Provider<SamReaderFactory> samReaderFactoryProvider,
      Provider<SamWriterFactory> samWriterFactoryProvider,
      Provider<SamNotifierFactory> samNotifierFactoryProvider,
      Provider<SamCacheFactory> samCacheFactoryProvider,
      Provider<SamCacheStateHandlerFactory> samCacheStateHandlerFactoryProvider,
      Provider<SamLoggerFactory> samLoggerFactoryProvider) {
    return new InternalSamAccess_Factory(samReaderFactoryProvider, samWriterFactoryProvider, samNotifierFactoryProvider, samCacheFactoryProvider, samCacheStateHandlerFactoryProvider, samLoggerFactoryProvider);
  }

  /**
   * Parameter order matches the InternalSamAccess constructor exactly: the six caller values, then
   * the six factories. Adding a dependency therefore means updating get(), this method and the
   * constructor call together.
   */
  public static InternalSamAccess newInstance(CoroutineScope workerCoroutineScope,
      SerialNumber serialNumber, StateFlow<? extends Connection.ConnectionState> connectionStateFlow,
      ProtocolRouter protocolRouter,
      StateFlow<? extends Map<DeviceObjectId, ObjectInformation>> supportedObjectInformationFlow,
      SamCacheSnapshot cacheSnapshot, SamReaderFactory samReaderFactory,
      SamWriterFactory samWriterFactory, SamNotifierFactory samNotifierFactory,
      SamCacheFactory samCacheFactory, SamCacheStateHandlerFactory samCacheStateHandlerFactory,
      SamLoggerFactory samLoggerFactory) {
    return new InternalSamAccess(workerCoroutineScope, serialNumber, connectionStateFlow, protocolRouter, supportedObjectInformationFlow, cacheSnapshot, samReaderFactory, samWriterFactory, samNotifierFactory, samCacheFactory, samCacheStateHandlerFactory, samLoggerFactory);
  }
}
