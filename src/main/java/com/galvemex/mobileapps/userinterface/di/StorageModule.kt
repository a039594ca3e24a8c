/*
 * Wraps the injected EncryptedSharedPreferences in an EncryptedKeyValueStore, exposes that same
 * preferences object as plain SharedPreferences, and provides volume-control storage.
 */
package com.galvemex.mobileapps.userinterface.di

import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences

import com.galvemex.mobileapps.application.storage.VolumeControlStorage
import com.galvemex.mobileapps.application.storage.VolumeControlStorageImpl
import com.galvemex.platformabstraction.storage.EncryptedKeyValueStore

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
internal class StorageModule {

    @Provides
    @Singleton
    fun provideEncryptedKeyValueStore(
        encryptedSharedPreferences: EncryptedSharedPreferences,
    ): EncryptedKeyValueStore = EncryptedKeyValueStore(encryptedSharedPreferences)

    /**
     * Unscoped and unqualified, so every SharedPreferences injection in this component receives
     * the encrypted preferences object.
     */
    @Provides
    fun provideHDFinderEncryptedSharedPreferences(
        encryptedSharedPreferences: EncryptedSharedPreferences
    ): SharedPreferences {
        return encryptedSharedPreferences
    }

    @Provides
    @Singleton
    fun bindDefaultVolumeControlStorage(
        volumeControlStorageImpl: VolumeControlStorageImpl,
    ): VolumeControlStorage = volumeControlStorageImpl
}
