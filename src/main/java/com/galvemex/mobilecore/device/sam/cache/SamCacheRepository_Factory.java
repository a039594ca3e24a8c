/*
 * Builds a SamCacheRepository from a coroutine scope, a repository logger and a key-value source.
 * On each get, the scope and logger are fetched from their providers straight away. The key-value
 * source is passed as a Lazy, so the repository decides when it is first obtained.
 */
package com.galvemex.mobilecore.device.sam.cache;

import com.galvemex.encrypted.KeyValueSource;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class SamCacheRepository_Factory implements Factory<SamCacheRepository> {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<SamCacheRepositoryLogger> loggerProvider;

  private final Provider<KeyValueSource> keyValueSourceLazyProvider;

  private SamCacheRepository_Factory(Provider<CoroutineScope> scopeProvider,
      Provider<SamCacheRepositoryLogger> loggerProvider,
      Provider<KeyValueSource> keyValueSourceLazyProvider) {
    this.scopeProvider = scopeProvider;
    this.loggerProvider = loggerProvider;
    this.keyValueSourceLazyProvider = keyValueSourceLazyProvider;
  }

  @Override
  public SamCacheRepository get() {
    // DoubleCheck.lazy requests the key-value source at most once, on the first Lazy.get, and
    // returns that same value afterwards. A new Lazy is made per get, so two repositories built
    // here do not share a memoised source.
    return newInstance(scopeProvider.get(), loggerProvider.get(), DoubleCheck.lazy(keyValueSourceLazyProvider));
  }

  public static SamCacheRepository_Factory create(Provider<CoroutineScope> scopeProvider,
      Provider<SamCacheRepositoryLogger> loggerProvider,
      Provider<KeyValueSource> keyValueSourceLazyProvider) {
    return new SamCacheRepository_Factory(scopeProvider, loggerProvider, keyValueSourceLazyProvider);
  }

  public static SamCacheRepository newInstance(CoroutineScope scope,
      SamCacheRepositoryLogger logger, Lazy<KeyValueSource> keyValueSourceLazy) {
    return new SamCacheRepository(scope, logger, keyValueSourceLazy);
  }
}
