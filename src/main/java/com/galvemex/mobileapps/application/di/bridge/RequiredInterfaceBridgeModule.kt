/*
 * Dagger module exposing the pairing and discovery workflow service interfaces by resolving each
 * by class through BridgeModuleMediator and casting it.
 */
package com.galvemex.mobileapps.application.di.bridge

import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.requiredinterface.DiscoveryWorkflowServiceAsync
import com.galvemex.mobileapps.requiredinterface.PairingWorkflowServiceAsync
import dagger.Module
import dagger.Provides

@Module
object RequiredInterfaceBridgeModule
{
    @Provides
    fun providePairingWorkflowServiceAsync(): PairingWorkflowServiceAsync
    {
        return BridgeModuleMediator.resolveWithLog(PairingWorkflowServiceAsync::class.java) as PairingWorkflowServiceAsync
    }

    // Dagger binds DiscoveryWorkflowServiceAsync through the return type, whatever the method is
    // called, and an unexpected mediator result fails the cast.
    @Provides
    fun provideDiscoveryService(): DiscoveryWorkflowServiceAsync
    {
        return BridgeModuleMediator.resolveWithLog(DiscoveryWorkflowServiceAsync::class.java) as DiscoveryWorkflowServiceAsync
    }

}
