/*
 * Dagger module exposing DispatcherProviderFactory, StepsPersistentService and
 * ActivityMinutesPersistentService to this graph by looking each up by class in
 * BridgeModuleMediator instead of building them here.
 */
package com.galvemex.mobileapps.application.di.bridge

import com.galvemex.mobileapps.application.daoservice.activityminutes.ActivityMinutesPersistentService
import com.galvemex.mobileapps.application.daoservice.steps.StepsPersistentService
import com.galvemex.mobileapps.application.dispatcher.DispatcherProviderFactory
import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import dagger.Module
import dagger.Provides

@Module
object ApplicationBridgeModule
{
    @Provides
    fun provideDispatcherProviderFactory(): DispatcherProviderFactory = BridgeModuleMediator.resolveWithLog(DispatcherProviderFactory::class.java) as DispatcherProviderFactory

    @Provides
    fun provideStepsPersistentService(): StepsPersistentService = BridgeModuleMediator.resolveWithLog(StepsPersistentService::class.java) as StepsPersistentService

    @Provides
    fun provideActivityMinutesPersistentService(): ActivityMinutesPersistentService = BridgeModuleMediator.resolveWithLog(ActivityMinutesPersistentService::class.java) as ActivityMinutesPersistentService
}
