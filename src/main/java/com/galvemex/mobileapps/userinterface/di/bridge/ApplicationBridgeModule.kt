package com.galvemex.mobileapps.userinterface.di.bridge

import com.galvemex.mobileapps.application.DemoService
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator

import dagger.Module
import dagger.Provides

@Module
object ApplicationBridgeModule {

    /**
     * Resolved through BridgeModuleMediator on every injection. A result that is not a DemoService
     * throws at the cast.
     */
    @Provides
    fun providesDemoService(): DemoService =
        BridgeModuleMediator.resolveWithLog(DemoService::class.java) as DemoService
}
