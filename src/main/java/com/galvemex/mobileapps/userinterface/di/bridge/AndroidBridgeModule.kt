/*
 * Obtains Context and AssetManager from BridgeModuleMediator by class and casts them. The
 * providers are unscoped, so the mediator is asked on every injection, and a missing or mistyped
 * result makes the cast throw.
 */
package com.galvemex.mobileapps.userinterface.di.bridge

import android.content.Context
import android.content.res.AssetManager

import com.galvemex.mobileapps.ditutility.BridgeModuleMediator

import dagger.Module
import dagger.Provides

@Module
object AndroidBridgeModule {

    @Provides
    fun providesContext(): Context =
        BridgeModuleMediator.resolveWithLog(Context::class.java) as Context

    @Provides
    fun provideAssetManager(): AssetManager =
        BridgeModuleMediator.resolveWithLog(AssetManager::class.java) as AssetManager
}
