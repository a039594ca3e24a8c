/*
 * Builds SamInitializationOperation objects from five caller values and three collaborators drawn
 * from providers. The caller values are the HpMaxPdus value, the requirements, the subscription
 * manager, the cache state handler and the logger. The providers supply a response composer and
 * the read and write request creator factories. get resolves the providers and forwards all eight
 * values through newInstance to the constructor, with the caller values first. The private
 * constructor only stores the providers, so create is the way to build the factory.
 */
package com.galvemex.mobilecore.device.connection.operations;

import com.galvemex.mobilecore.device.connection.ConnectionLogger;
import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus;
import com.galvemex.mobilecore.device.sam.SamHpReadRequestCreatorFactory;
import com.galvemex.mobilecore.device.sam.cache.SamCacheStateHandler;
import com.galvemex.mobilecore.device.sam.notifications.SamSubscriptionsManager;
import com.galvemex.mobilecore.device.sam.reader.SamHpResponseComposer;
import com.galvemex.mobilecore.device.sam.writer.SamWriteHpRequestCreatorFactory;

import dagger.internal.Provider;

public final class SamInitializationOperation_Factory {
  /**
   * These are held rather than resolved at construction. Each get call asks every provider again,
   * in this order: composer, read creator factory, write creator factory.
   */
  private final Provider<SamHpResponseComposer> samHpResponseComposerProvider;

  private final Provider<SamHpReadRequestCreatorFactory> samHpReadRequestCreatorFactoryProvider;

  private final Provider<SamWriteHpRequestCreatorFactory> samWriteHpRequestCreatorFactoryProvider;

  private SamInitializationOperation_Factory(
      Provider<SamHpResponseComposer> samHpResponseComposerProvider,
      Provider<SamHpReadRequestCreatorFactory> samHpReadRequestCreatorFactoryProvider,
      Provider<SamWriteHpRequestCreatorFactory> samWriteHpRequestCreatorFactoryProvider) {
    this.samHpResponseComposerProvider = samHpResponseComposerProvider;
    this.samHpReadRequestCreatorFactoryProvider = samHpReadRequestCreatorFactoryProvider;
    this.samWriteHpRequestCreatorFactoryProvider = samWriteHpRequestCreatorFactoryProvider;
  }

  public SamInitializationOperation get(HpMaxPdus hpMaxPdus,
      ConnectionRequirements requirements, SamSubscriptionsManager samSubscriptionsManager,
      SamCacheStateHandler samCacheStateHandler, ConnectionLogger connectionLogger) {
    // The caller's arguments keep their order, and the three provided objects are appended after
    // them to match newInstance's parameter list.
    return newInstance(hpMaxPdus, requirements, samSubscriptionsManager, samCacheStateHandler, connectionLogger, samHpResponseComposerProvider.get(), samHpReadRequestCreatorFactoryProvider.get(), samWriteHpRequestCreatorFactoryProvider.get());
  }

  public static SamInitializationOperation_Factory create(
      Provider<SamHpResponseComposer> samHpResponseComposerProvider,
      Provider<SamHpReadRequestCreatorFactory> samHpReadRequestCreatorFactoryProvider,
      Provider<SamWriteHpRequestCreatorFactory> samWriteHpRequestCreatorFactoryProvider) {
    return new SamInitializationOperation_Factory(samHpResponseComposerProvider, samHpReadRequestCreatorFactoryProvider, samWriteHpRequestCreatorFactoryProvider);
  }

  /**
   * Needs no factory instance, so code that holds all eight objects can build an operation
   * directly without providers.
   */
  public static SamInitializationOperation newInstance(HpMaxPdus hpMaxPdus,
      ConnectionRequirements requirements, SamSubscriptionsManager samSubscriptionsManager,
      SamCacheStateHandler samCacheStateHandler, ConnectionLogger connectionLogger,
      SamHpResponseComposer samHpResponseComposer,
      SamHpReadRequestCreatorFactory samHpReadRequestCreatorFactory,
      SamWriteHpRequestCreatorFactory samWriteHpRequestCreatorFactory) {
    return new SamInitializationOperation(hpMaxPdus, requirements, samSubscriptionsManager, samCacheStateHandler, connectionLogger, samHpResponseComposer, samHpReadRequestCreatorFactory, samWriteHpRequestCreatorFactory);
  }
}
