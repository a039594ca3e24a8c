/*
 * Produces the KeyValueSource by passing a Context, the List of Migration, a KeyValueSourceLogger
 * and a CoroutineScope, each taken from its provider, to
 * KeyValueDataSourceModule.provideKeyValueDataSource. A null result is rejected. The migrations
 * list is typically the one built by the migrations factory above, which ties the two bindings
 * together.
 */
package com.galvemex.mobilecore.di;

import android.content.Context;

import com.galvemex.encrypted.KeyValueSource;
import com.galvemex.encrypted.Migration;
import com.galvemex.mobilecore.loggers.KeyValueSourceLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class KeyValueDataSourceModule_ProvideKeyValueDataSourceFactory implements Factory<KeyValueSource> {
  private final KeyValueDataSourceModule module;

  private final Provider<Context> contextProvider;

  /**
   * Resolved on each get, so the list arrives fresh unless its own binding is scoped.
   */
  private final Provider<List<Migration>> migrationsProvider;

  private final Provider<KeyValueSourceLogger> loggerProvider;

  /**
   * Supplies the scope the module receives as defaultScope; which dispatcher backs it is decided
   * by that binding.
   */
  private final Provider<CoroutineScope> defaultScopeProvider;

  private KeyValueDataSourceModule_ProvideKeyValueDataSourceFactory(
      KeyValueDataSourceModule module, Provider<Context> contextProvider,
      Provider<List<Migration>> migrationsProvider,
      Provider<KeyValueSourceLogger> loggerProvider,
      Provider<CoroutineScope> defaultScopeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.migrationsProvider = migrationsProvider;
    this.loggerProvider = loggerProvider;
    this.defaultScopeProvider = defaultScopeProvider;
  }

  @Override
  public KeyValueSource get() {
    // All four providers are asked in turn, and any failure while resolving the migrations or the
    // scope surfaces from this call before the module runs.
    return provideKeyValueDataSource(module, contextProvider.get(), migrationsProvider.get(), loggerProvider.get(), defaultScopeProvider.get());
  }

  public static KeyValueDataSourceModule_ProvideKeyValueDataSourceFactory create(
      KeyValueDataSourceModule module, Provider<Context> contextProvider,
      Provider<List<Migration>> migrationsProvider,
      Provider<KeyValueSourceLogger> loggerProvider,
      Provider<CoroutineScope> defaultScopeProvider) {
    return new KeyValueDataSourceModule_ProvideKeyValueDataSourceFactory(module, contextProvider, migrationsProvider, loggerProvider, defaultScopeProvider);
  }

  public static KeyValueSource provideKeyValueDataSource(KeyValueDataSourceModule instance,
      Context context, List<Migration> migrations, KeyValueSourceLogger logger,
      CoroutineScope defaultScope) {
    // A null data source from the module makes this throw NullPointerException during injection.
    return Preconditions.checkNotNullFromProvides(instance.provideKeyValueDataSource(context, migrations, logger, defaultScope));
  }
}
