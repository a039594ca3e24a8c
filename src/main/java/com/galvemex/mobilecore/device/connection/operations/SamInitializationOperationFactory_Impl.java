/*
 * Implements the SamInitializationOperationFactory interface by forwarding to
 * SamInitializationOperation_Factory, which supplies the response composer and the request creator
 * factories itself. The static methods wrap a single adapter in an InstanceFactory, typed either
 * as the javax.inject Provider or as Dagger's own Provider, so both kinds of consumer get the same
 * fixed instance.
 */
package com.galvemex.mobilecore.device.connection.operations;

import com.galvemex.mobilecore.device.connection.ConnectionLogger;
import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus;
import com.galvemex.mobilecore.device.sam.cache.SamCacheStateHandler;
import com.galvemex.mobilecore.device.sam.notifications.SamSubscriptionsManager;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SamInitializationOperationFactory_Impl implements SamInitializationOperationFactory {
  private final SamInitializationOperation_Factory delegateFactory;

  SamInitializationOperationFactory_Impl(
      SamInitializationOperation_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Only the five values known when a connection is set up pass through this interface. The three
   * SAM helpers are added later by the delegate's get.
   */
  @Override
  public SamInitializationOperation create(HpMaxPdus hpMaxPdus,
      ConnectionRequirements requirements, SamSubscriptionsManager samSubscriptionsManager,
      SamCacheStateHandler samCacheStateHandler, ConnectionLogger connectionLogger) {
    // Arguments pass straight through in the same order.
    return delegateFactory.get(hpMaxPdus, requirements, samSubscriptionsManager, samCacheStateHandler, connectionLogger);
  }

  public static Provider<SamInitializationOperationFactory> create(
      SamInitializationOperation_Factory delegateFactory) {
    return InstanceFactory.create(new SamInitializationOperationFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SamInitializationOperationFactory> createFactoryProvider(
      SamInitializationOperation_Factory delegateFactory) {
    return InstanceFactory.create(new SamInitializationOperationFactory_Impl(delegateFactory));
  }
}
