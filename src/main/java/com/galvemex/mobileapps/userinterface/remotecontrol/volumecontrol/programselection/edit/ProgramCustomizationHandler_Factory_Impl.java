/*
 * Adapts ProgramCustomizationHandler_Factory to the ProgramCustomizationHandler.Factory interface.
 * create(scope) passes the scope straight to the delegate's get, which fills in the other
 * dependencies.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ProgramCustomizationHandler_Factory_Impl implements ProgramCustomizationHandler.Factory {
  private final ProgramCustomizationHandler_Factory delegateFactory;

  ProgramCustomizationHandler_Factory_Impl(ProgramCustomizationHandler_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProgramCustomizationHandler create(CoroutineScope coroutineScope) {
    return delegateFactory.get(coroutineScope);
  }

  public static Provider<ProgramCustomizationHandler.Factory> create(
      ProgramCustomizationHandler_Factory delegateFactory) {
    // Wraps a single adapter in an InstanceFactory, so every get on the returned Provider yields
    // that same adapter. createFactoryProvider does the same but returns the dagger.internal
    // Provider type.
    return InstanceFactory.create(new ProgramCustomizationHandler_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ProgramCustomizationHandler.Factory> createFactoryProvider(
      ProgramCustomizationHandler_Factory delegateFactory) {
    return InstanceFactory.create(new ProgramCustomizationHandler_Factory_Impl(delegateFactory));
  }
}
