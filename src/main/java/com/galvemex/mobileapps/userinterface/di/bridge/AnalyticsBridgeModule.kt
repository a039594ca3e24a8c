/*
 * Supplies the analytics logger and dispatcher to Hilt by resolving each type by its class through
 * BridgeModuleMediator.resolveWithLog. Neither provider is scoped, so the resolver is asked again
 * on every injection.
 */
package com.galvemex.mobileapps.userinterface.di.bridge

import com.galvemex.mobileapps.analytics.AnalyticsDispatcher
import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import dagger.Module
import dagger.Provides

/**
 * Hilt module for the bridge to get to the analytics component
 */
@Module
object AnalyticsBridgeModule {

    @Provides
    fun providesAnalyticsLogger(): AnalyticsLogger = BridgeModuleMediator.resolveWithLog(AnalyticsLogger::class.java)

    @Provides
    fun provideAnalyticsDispatcher(): AnalyticsDispatcher =
        BridgeModuleMediator.resolveWithLog(AnalyticsDispatcher::class.java)
}
