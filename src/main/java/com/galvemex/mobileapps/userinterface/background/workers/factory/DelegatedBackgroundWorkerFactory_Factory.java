/*
 * Supplies DelegatedBackgroundWorkerFactory instances by resolving a Set of WorkManager
 * WorkerFactory objects on each get. The set is passed to newInstance, which calls the
 * constructor.
 */
package com.galvemex.mobileapps.userinterface.background.workers.factory;

import androidx.work.WorkerFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Set;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DelegatedBackgroundWorkerFactory_Factory implements Factory<DelegatedBackgroundWorkerFactory> {
  // Because the provider yields a Set, each contributed WorkerFactory appears at most once. An
  // empty set is passed through as is.
  private final Provider<Set<WorkerFactory>> workerFactoriesProvider;

  public DelegatedBackgroundWorkerFactory_Factory(
      Provider<Set<WorkerFactory>> workerFactoriesProvider) {
    this.workerFactoriesProvider = workerFactoriesProvider;
  }

  @Override
  public DelegatedBackgroundWorkerFactory get() {
    return newInstance(workerFactoriesProvider.get());
  }

  public static DelegatedBackgroundWorkerFactory_Factory create(
      Provider<Set<WorkerFactory>> workerFactoriesProvider) {
    return new DelegatedBackgroundWorkerFactory_Factory(workerFactoriesProvider);
  }

  // Accepts the set directly, for callers that already hold one.
  public static DelegatedBackgroundWorkerFactory newInstance(Set<WorkerFactory> workerFactories) {
    return new DelegatedBackgroundWorkerFactory(workerFactories);
  }
}
