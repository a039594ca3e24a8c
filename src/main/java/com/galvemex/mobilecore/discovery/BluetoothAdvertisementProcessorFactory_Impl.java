/*
 * Implements BluetoothAdvertisementProcessorFactory by forwarding the scope, the advertisement
 * flow and the allowed-name list, in that order, to
 * GalvemexBluetoothAdvertisementProcessor_Factory. Each static method wraps one new instance in a
 * provider that returns that same instance each time; the two differ only in declared provider
 * type.
 */
package com.galvemex.mobilecore.discovery;

import com.galvemex.mobilecore.bluetooth.scan.GalvemexBluetoothAdvertisement;

import dagger.internal.InstanceFactory;

import java.util.List;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

public final class BluetoothAdvertisementProcessorFactory_Impl implements BluetoothAdvertisementProcessorFactory {
  private final GalvemexBluetoothAdvertisementProcessor_Factory delegateFactory;

  /**
   * Package-private; callers obtain instances through create or createFactoryProvider.
   */
  BluetoothAdvertisementProcessorFactory_Impl(GalvemexBluetoothAdvertisementProcessor_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GalvemexBluetoothAdvertisementProcessor create(CoroutineScope scope, Flow<GalvemexBluetoothAdvertisement> advertisementFlow, List<String> allowNamesList) {
    // Arguments pass through unchanged, so an empty allow list reaches the processor as empty.
    return delegateFactory.get(scope, advertisementFlow, allowNamesList);
  }

  public static Provider<BluetoothAdvertisementProcessorFactory> create(GalvemexBluetoothAdvertisementProcessor_Factory delegateFactory) {
    return InstanceFactory.create(new BluetoothAdvertisementProcessorFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<BluetoothAdvertisementProcessorFactory> createFactoryProvider(
      GalvemexBluetoothAdvertisementProcessor_Factory delegateFactory) {
    return InstanceFactory.create(new BluetoothAdvertisementProcessorFactory_Impl(delegateFactory));
  }
}
