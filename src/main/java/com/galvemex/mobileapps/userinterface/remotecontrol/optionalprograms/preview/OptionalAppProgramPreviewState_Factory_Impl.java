/*
 * Adapts OptionalAppProgramPreviewState_Factory to the OptionalAppProgramPreviewState.Factory
 * interface, so callers can hold a factory and create preview states bound to their own
 * CoroutineScope.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.preview;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class OptionalAppProgramPreviewState_Factory_Impl implements OptionalAppProgramPreviewState.Factory {
  private final OptionalAppProgramPreviewState_Factory delegateFactory;

  OptionalAppProgramPreviewState_Factory_Impl(
      OptionalAppProgramPreviewState_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public OptionalAppProgramPreviewState create(CoroutineScope coroutineScope) {
    return delegateFactory.get(coroutineScope);
  }

  // Both static methods wrap a new adapter around the delegate in an InstanceFactory. They differ
  // only in whether they return the javax.inject Provider type or Dagger's internal Provider type.
  public static Provider<OptionalAppProgramPreviewState.Factory> create(
      OptionalAppProgramPreviewState_Factory delegateFactory) {
    return InstanceFactory.create(new OptionalAppProgramPreviewState_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<OptionalAppProgramPreviewState.Factory> createFactoryProvider(
      OptionalAppProgramPreviewState_Factory delegateFactory) {
    return InstanceFactory.create(new OptionalAppProgramPreviewState_Factory_Impl(delegateFactory));
  }
}
