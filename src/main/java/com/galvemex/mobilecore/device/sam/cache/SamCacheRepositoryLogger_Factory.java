/*
 * Supplies SamCacheRepositoryLogger objects, each wrapping a Logger obtained from the injected
 * provider at the moment get runs. create returns a new factory on each call rather than a shared
 * instance, and nothing here caches the loggers it builds.
 */
package com.galvemex.mobilecore.device.sam.cache;

import com.galvemex.mobilecore.loggers.Logger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SamCacheRepositoryLogger_Factory implements Factory<SamCacheRepositoryLogger> {
  private final Provider<Logger> loggerProvider;

  private SamCacheRepositoryLogger_Factory(Provider<Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SamCacheRepositoryLogger get() {
    return newInstance(loggerProvider.get());
  }

  public static SamCacheRepositoryLogger_Factory create(Provider<Logger> loggerProvider) {
    return new SamCacheRepositoryLogger_Factory(loggerProvider);
  }

  public static SamCacheRepositoryLogger newInstance(Logger logger) {
    return new SamCacheRepositoryLogger(logger);
  }
}
