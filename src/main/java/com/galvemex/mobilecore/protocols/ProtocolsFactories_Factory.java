/*
 * Provides ProtocolsFactories, a bundle of the Hp, notification, Crc32, fragmentation and Frog
 * factories, as a Dagger Factory, so it can be built with no caller arguments. Each get pulls all
 * five dependencies from their providers and builds a new bundle. Whether two bundles share the
 * same parts depends on what each provider returns.
 */
package com.galvemex.mobilecore.protocols;

import com.galvemex.mobilecore.protocols.fragmentation.FragmentationFactory;
import com.galvemex.mobilecore.protocols.frog.FrogFactory;
import com.galvemex.mobilecore.protocols.hp.HpFactory;
import com.galvemex.mobilecore.protocols.notification.NotificationFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProtocolsFactories_Factory implements Factory<ProtocolsFactories> {
  private final Provider<HpFactory> hpProvider;

  private final Provider<NotificationFactory> notificationProvider;

  private final Provider<Crc32Factory> crc32Provider;

  private final Provider<FragmentationFactory> fragmentationProvider;

  private final Provider<FrogFactory> frogProvider;

  private ProtocolsFactories_Factory(Provider<HpFactory> hpProvider,
      Provider<NotificationFactory> notificationProvider, Provider<Crc32Factory> crc32Provider,
      Provider<FragmentationFactory> fragmentationProvider, Provider<FrogFactory> frogProvider) {
    this.hpProvider = hpProvider;
    this.notificationProvider = notificationProvider;
    this.crc32Provider = crc32Provider;
    this.fragmentationProvider = fragmentationProvider;
    this.frogProvider = frogProvider;
  }

  @Override
  public ProtocolsFactories get() {
    // The providers are called in constructor-argument order: hp, notification, crc32,
    // fragmentation, frog. If one throws, construction stops and the later providers are never
    // called.
    return newInstance(hpProvider.get(), notificationProvider.get(), crc32Provider.get(), fragmentationProvider.get(), frogProvider.get());
  }

  public static ProtocolsFactories_Factory create(Provider<HpFactory> hpProvider,
      Provider<NotificationFactory> notificationProvider, Provider<Crc32Factory> crc32Provider,
      Provider<FragmentationFactory> fragmentationProvider, Provider<FrogFactory> frogProvider) {
    return new ProtocolsFactories_Factory(hpProvider, notificationProvider, crc32Provider, fragmentationProvider, frogProvider);
  }

  /**
   * Static entry point for callers that already hold all five factories. It skips the providers
   * entirely.
   */
  public static ProtocolsFactories newInstance(HpFactory hp, NotificationFactory notification,
      Crc32Factory crc32, FragmentationFactory fragmentation, FrogFactory frog) {
    return new ProtocolsFactories(hp, notification, crc32, fragmentation, frog);
  }
}
