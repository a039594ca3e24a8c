/*
 * Builds the WorkManager Configuration from a DelegatedBackgroundWorkerFactory. The module method
 * is called statically through WorkerModule.Companion, so no module instance is kept, only the
 * worker factory provider.
 */
package com.galvemex.mobileapps.userinterface.di;

import androidx.work.Configuration;

import com.galvemex.mobileapps.userinterface.background.workers.factory.DelegatedBackgroundWorkerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class WorkerModule_Companion_ProvideWorkManagerConfigurationFactory implements Factory<Configuration> {
  /**
   * This is the only dependency. It is resolved on each get(), which then rebuilds the
   * Configuration through the companion.
   */
  private final Provider<DelegatedBackgroundWorkerFactory> delegatedBackgroundWorkerFactoryProvider;

  public WorkerModule_Companion_ProvideWorkManagerConfigurationFactory(
      Provider<DelegatedBackgroundWorkerFactory> delegatedBackgroundWorkerFactoryProvider) {
    this.delegatedBackgroundWorkerFactoryProvider = delegatedBackgroundWorkerFactoryProvider;
  }

  @Override
  public Configuration get() {
    return provideWorkManagerConfiguration(delegatedBackgroundWorkerFactoryProvider.get());
  }

  public static WorkerModule_Companion_ProvideWorkManagerConfigurationFactory create(
      Provider<DelegatedBackgroundWorkerFactory> delegatedBackgroundWorkerFactoryProvider) {
    return new WorkerModule_Companion_ProvideWorkManagerConfigurationFactory(delegatedBackgroundWorkerFactoryProvider);
  }

  public static Configuration provideWorkManagerConfiguration(
      DelegatedBackgroundWorkerFactory delegatedBackgroundWorkerFactory) {
    // The companion object is reached directly rather than injected, and a null Configuration from
    // it raises NullPointerException here instead of reaching WorkManager setup.
    return Preconditions.checkNotNullFromProvides(WorkerModule.Companion.provideWorkManagerConfiguration(delegatedBackgroundWorkerFactory));
  }
}
