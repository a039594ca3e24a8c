package com.galvemex.mobileapps.userinterface.di

import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.userinterface.common.utility.ActivityManager
import dagger.Module
import dagger.Provides

/**
 * Module for user interface classes only available or specifically implemented in the application.
 */
@Module
object LoganUserInterfaceBridgeModule {
    @Provides
    fun providesActivityManager(): ActivityManager {
        // Resolved through the mediator on every injection; the cast fails with an exception
        // unless an ActivityManager instance comes back.
        @Suppress("UNCHECKED_CAST")
        return BridgeModuleMediator.resolveWithLog(ActivityManager::class.java) as ActivityManager
    }
}
