/*
 * Dagger factory that creates MessageCenterComposeViewModel instances from four provided
 * dependencies: an Android Context, a FittingProvider, a ConnectionManager and a
 * ConnectionAwareStateProducer.Factory. It implements Factory and takes no call-time arguments,
 * unlike the details view model factory, which needs a fittingId and a displayNumber.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose;

import android.content.Context;

import com.galvemex.mobileapps.application.util.ConnectionManager;
import com.galvemex.mobileapps.userinterface.common.connection.ConnectionAwareStateProducer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MessageCenterComposeViewModel_Factory implements Factory<MessageCenterComposeViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<FittingProvider> fittingProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  /**
   * Provides a factory, so the view model receives a means of creating state producers rather than
   * one fixed producer.
   */
  private final Provider<ConnectionAwareStateProducer.Factory> connectionAwareStateProducerFactoryProvider;

  public MessageCenterComposeViewModel_Factory(Provider<Context> contextProvider,
      Provider<FittingProvider> fittingProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<ConnectionAwareStateProducer.Factory> connectionAwareStateProducerFactoryProvider) {
    this.contextProvider = contextProvider;
    this.fittingProvider = fittingProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.connectionAwareStateProducerFactoryProvider = connectionAwareStateProducerFactoryProvider;
  }

  @Override
  public MessageCenterComposeViewModel get() {
    // Each get resolves all four providers again and builds a new view model through the new
    // expression in newInstance, so two get calls return two distinct objects.
    return newInstance(contextProvider.get(), fittingProvider.get(), connectionManagerProvider.get(), connectionAwareStateProducerFactoryProvider.get());
  }

  public static MessageCenterComposeViewModel_Factory create(Provider<Context> contextProvider,
      Provider<FittingProvider> fittingProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<ConnectionAwareStateProducer.Factory> connectionAwareStateProducerFactoryProvider) {
    return new MessageCenterComposeViewModel_Factory(contextProvider, fittingProvider, connectionManagerProvider, connectionAwareStateProducerFactoryProvider);
  }

  public static MessageCenterComposeViewModel newInstance(Context context,
      FittingProvider fittingProvider, ConnectionManager connectionManager,
      ConnectionAwareStateProducer.Factory connectionAwareStateProducerFactory) {
    return new MessageCenterComposeViewModel(context, fittingProvider, connectionManager, connectionAwareStateProducerFactory);
  }
}
