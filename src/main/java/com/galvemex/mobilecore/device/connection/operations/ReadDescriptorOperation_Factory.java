/*
 * Creates ReadDescriptorOperation objects for a given device. get takes the device from the caller
 * and the InfoAccessRepository from its provider, then passes both to newInstance, which calls the
 * constructor.
 */
package com.galvemex.mobilecore.device.connection.operations;

import com.galvemex.mobilecore.device.DeviceImpl;
import com.galvemex.mobilecore.device.infodb.InfoAccessRepository;

import dagger.internal.Provider;

public final class ReadDescriptorOperation_Factory {
  private final Provider<InfoAccessRepository> infoAccessRepositoryProvider;

  private ReadDescriptorOperation_Factory(
      Provider<InfoAccessRepository> infoAccessRepositoryProvider) {
    this.infoAccessRepositoryProvider = infoAccessRepositoryProvider;
  }

  public ReadDescriptorOperation get(DeviceImpl device) {
    // The repository provider is queried on each call, so whether operations share a repository
    // depends on how that provider is bound.
    return newInstance(device, infoAccessRepositoryProvider.get());
  }

  public static ReadDescriptorOperation_Factory create(
      Provider<InfoAccessRepository> infoAccessRepositoryProvider) {
    return new ReadDescriptorOperation_Factory(infoAccessRepositoryProvider);
  }

  public static ReadDescriptorOperation newInstance(DeviceImpl device,
      InfoAccessRepository infoAccessRepository) {
    return new ReadDescriptorOperation(device, infoAccessRepository);
  }
}
