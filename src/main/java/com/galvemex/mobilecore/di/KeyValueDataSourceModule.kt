/*
 * Wires key-value storage: a raw private SharedPreferences handle and a singleton KeyValueSource
 * running on the default scope. Both use the same file name as the encrypted preferences. The
 * migration reads from the encrypted preferences, and its cleanup clears the file through the raw
 * handle.
 */
package com.galvemex.mobilecore.di

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences

import androidx.core.content.edit

import com.galvemex.encrypted.KeyValueSource
import com.galvemex.encrypted.Migration
import com.galvemex.mobilecore.loggers.KeyValueSourceLogger

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope

/** Provides encrypted data source and shared preferences dependencies. */
@Module
class KeyValueDataSourceModule {
    @Provides
    @Named("AndroidSharedPreferences")
    fun provideSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(SECRET_SHARED_PREFS, MODE_PRIVATE)
    }

    @Provides
    @Singleton
    fun provideKeyValueDataSource(
        context: Context,
        migrations: List<Migration>,
        logger: KeyValueSourceLogger,
        @Named(DEFAULT_SCOPE_NAME) defaultScope: CoroutineScope
    ): KeyValueSource = KeyValueSource.getInstance(
        context = context,
        preferencesName = SECRET_SHARED_PREFS,
        coroutineScope = defaultScope,
        logger = logger,
        migrations = migrations
    )

    @Provides
    fun provideKeyStoreValueMigrations(
        @Named("AndroidSharedPreferences") sharedPreferences: SharedPreferences,
        @Named("EncryptedSharedPreferences") encryptedSharedPreferences: SharedPreferences,
        logger: KeyValueSourceLogger
    ): List<Migration> {
        // The raw handle sees the stored entries of the shared file. For example, a fresh install
        // that never wrote the file gives an empty map, so the value is false and nothing is
        // logged.
        val isMigrationNeeded = sharedPreferences.all.isNotEmpty()

        // check if migration is needed to prevent reaching default behaviour
        // to avoid setting isMigrationNeeded to true in all new installs
        if (isMigrationNeeded) {
            logger.logMigrationNeeded()
        }
        return listOf(
            Migration.FromSharedPreferences(
                sharedPreferences = encryptedSharedPreferences
            ).setCleanUpAfterMigration {
                // commit = true writes synchronously, so the file is already empty when the
                // cleanup returns rather than after a later asynchronous apply.
                sharedPreferences.edit(commit = true) {
                    clear()
                }
            }.setIsMigrationNeeded(isMigrationNeeded).build()
        )
    }
}
