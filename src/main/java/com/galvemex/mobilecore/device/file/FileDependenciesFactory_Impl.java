/*
 * Adapts the FileDependenciesFactory interface onto a FileDependencies_Factory delegate. create
 * takes the seven values known only at runtime, which are the serial number, three state flows,
 * memory access, API access manager and telemetry. It hands them to the delegate, and the delegate
 * adds the injected factories.
 */
package com.galvemex.mobilecore.device.file;

import com.galvemex.mobilecore.device.ApiAccessManager;
import com.galvemex.mobilecore.device.connection.Connection;
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber;
import com.galvemex.mobilecore.device.memory.InternalMemoryAccess;
import com.galvemex.mobilecore.utils.Telemetry;

import dagger.internal.InstanceFactory;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class FileDependenciesFactory_Impl implements FileDependenciesFactory {
  private final FileDependencies_Factory delegateFactory;

  FileDependenciesFactory_Impl(FileDependencies_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FileDependencies create(SerialNumber serialNumber,
      StateFlow<? extends Map<String, PartitionInformation>> partitionInformation,
      StateFlow<? extends Map<String, FileInformation>> fileSystemFileInformation, InternalMemoryAccess internalMemoryAccess,
      StateFlow<? extends Connection.ConnectionState> connectionState, ApiAccessManager apiAccessManager,
      Telemetry telemetry) {
    // The seven values go to get in the order get declares them. get then adds the four factory
    // instances it takes from its own providers, so callers never supply those.
    return delegateFactory.get(serialNumber, partitionInformation, fileSystemFileInformation, internalMemoryAccess, connectionState, apiAccessManager, telemetry);
  }

  public static Provider<FileDependenciesFactory> create(FileDependencies_Factory delegateFactory) {
    // Wraps a single adapter. Every get on the returned provider yields that same object.
    return InstanceFactory.create(new FileDependenciesFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<FileDependenciesFactory> createFactoryProvider(
      FileDependencies_Factory delegateFactory) {
    // Does the same as create, but with Dagger's internal Provider as the return type.
    return InstanceFactory.create(new FileDependenciesFactory_Impl(delegateFactory));
  }
}
