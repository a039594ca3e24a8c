/*
 * Supplies TaskRunner instances to Dagger, each built around the Job that the master-job provider
 * returns.
 */
package com.galvemex.mobilecore.common;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.Job;

public final class TaskRunner_Factory implements Factory<TaskRunner> {
  private final Provider<Job> masterJobProvider;

  private TaskRunner_Factory(Provider<Job> masterJobProvider) {
    this.masterJobProvider = masterJobProvider;
  }

  @Override
  public TaskRunner get() {
    // The Job is fetched each time get() is called. Whether every TaskRunner gets the same Job
    // depends on how that provider is bound.
    return newInstance(masterJobProvider.get());
  }

  public static TaskRunner_Factory create(Provider<Job> masterJobProvider) {
    return new TaskRunner_Factory(masterJobProvider);
  }

  public static TaskRunner newInstance(Job masterJob) {
    return new TaskRunner(masterJob);
  }
}
