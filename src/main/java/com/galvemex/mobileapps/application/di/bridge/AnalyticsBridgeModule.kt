/*
 * Dagger module that obtains AnalyticsLogger and AnalyticsDispatcher by class from
 * BridgeModuleMediator rather than constructing them.
 */
package com.galvemex.mobileapps.application.di.bridge

import com.galvemex.mobileapps.analytics.AnalyticsDispatcher
import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import dagger.Module
import dagger.Provides

@Module
object AnalyticsBridgeModule
{
    @Provides
    fun providesAnalyticsLogger(): AnalyticsLogger
    {
        // Unscoped, so it runs on each injection, and the cast fails if the mediator returns null
        // or another type.
        return BridgeModuleMediator.resolveWithLog(AnalyticsLogger::class.java) as AnalyticsLogger
    }

    @Provides
    fun provideAnalyticsDispatcher(): AnalyticsDispatcher
    {
        return BridgeModuleMediator.resolveWithLog(AnalyticsDispatcher::class.java) as AnalyticsDispatcher
    }


}
