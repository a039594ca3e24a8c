/*
 * Supplies the HttpClient from BridgeModuleMediator; each injection repeats the lookup and casts
 * the result, throwing if it is not an HttpClient.
 */
package com.galvemex.mobileapps.userinterface.di.bridge

import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.platformabstraction.web.HttpClient

import dagger.Module
import dagger.Provides

@Module
object PlatformAbstractionBridgeModule {

    @Provides
    fun provideHttpClient(): HttpClient =
        BridgeModuleMediator.resolveWithLog(HttpClient::class.java) as HttpClient
}
