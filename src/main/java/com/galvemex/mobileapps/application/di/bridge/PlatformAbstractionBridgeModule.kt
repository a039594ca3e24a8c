/*
 * Dagger module bridging five platform services into this graph, each looked up by class in
 * BridgeModuleMediator and cast to its interface, with no scope so the lookup repeats per
 * injection.
 */
package com.galvemex.mobileapps.application.di.bridge

import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.platformabstraction.ApplicationStateProvider
import com.galvemex.mobileapps.platformabstraction.KeyValueStore
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobileapps.platformabstraction.SequentialDispatchQueueFactory
import com.galvemex.mobileapps.platformabstraction.WebConnectivity
import dagger.Module
import dagger.Provides

@Module
object PlatformAbstractionBridgeModule
{
    @Provides
    fun providesKeyValueStore(): KeyValueStore
    {
        // Every provider here follows the same pattern, and a null or mismatched object from the
        // mediator makes the cast throw at injection time.
        return BridgeModuleMediator.resolveWithLog(KeyValueStore::class.java) as KeyValueStore
    }

    @Provides
    fun providesPlatformLogger(): PlatformLogger
    {
        return BridgeModuleMediator.resolveWithLog(PlatformLogger::class.java) as PlatformLogger
    }

    @Provides
    fun providesApplicationStateProvider(): ApplicationStateProvider
    {
        return BridgeModuleMediator.resolveWithLog(ApplicationStateProvider::class.java) as ApplicationStateProvider
    }

    @Provides
    fun provideSequentialDispatchQueueFactory(): SequentialDispatchQueueFactory
    {
        // Supplies the factory, not a queue, so callers create their own sequential queues from
        // it.
        return BridgeModuleMediator.resolveWithLog(SequentialDispatchQueueFactory::class.java) as SequentialDispatchQueueFactory
    }

    @Provides
    fun provideWebConnectivity(): WebConnectivity
    {
        // Dagger matches this binding by return type, so the method name plays no part in
        // injection.
        return BridgeModuleMediator.resolveWithLog(WebConnectivity::class.java) as WebConnectivity
    }
}
