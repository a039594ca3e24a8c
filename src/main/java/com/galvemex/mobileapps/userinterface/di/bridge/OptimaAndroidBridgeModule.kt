/*
 * Fetches EncryptedSharedPreferences from BridgeModuleMediator, which StorageModule's providers
 * take as input. As a class with a no-argument constructor, Dagger can create this module itself.
 */
package com.galvemex.mobileapps.userinterface.di.bridge

import androidx.security.crypto.EncryptedSharedPreferences

import com.galvemex.mobileapps.ditutility.BridgeModuleMediator

import dagger.Module
import dagger.Provides

@Module
class OptimaAndroidBridgeModule {

    @Provides
    fun provideEncryptedSharedPreferences(): EncryptedSharedPreferences =
        BridgeModuleMediator.resolveWithLog(EncryptedSharedPreferences::class.java) as EncryptedSharedPreferences
}
