/*
 * Provides storage for secrets: a master key using AES256-GCM and a singleton
 * EncryptedSharedPreferences over SECRET_SHARED_PREFS. That store encrypts keys with AES256-SIV
 * and values with AES256-GCM.
 */
package com.galvemex.mobilecore.di

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import com.galvemex.mobilecore.utils.SafeSharedPreferences

import dagger.Lazy
import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

/** Provides encrypted [SharedPreferences] and [MasterKey] for storing secrets. */
@Module
class SharedPreferencesModule {
    @Provides
    @Named("SafeSharedPreferences")
    @Singleton
    fun provideCoroutineSafeSharedPreferences(
        sharedPreferences: Lazy<SharedPreferences>
    ): SharedPreferences = SafeSharedPreferences(sharedPreferences)

    @Provides
    @Named("EncryptedSharedPreferences")
    @Singleton
    fun provideEncryptedSharedPreferences(
        context: Context,
        masterKey: MasterKey
    ): SharedPreferences =
        EncryptedSharedPreferences.create(
            context,
            SECRET_SHARED_PREFS,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

    /**
     * Not scoped, so each request builds a new MasterKey object with the AES256_GCM key scheme.
     */
    @Provides
    fun provideEncryptedMasterKey(context: Context) = MasterKey
        .Builder(context)
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        .build()
}
