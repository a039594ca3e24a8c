/*
 * Supplies the pairing, discovery and Bluetooth-adapter workflow services to Hilt by resolving
 * each type by its class through BridgeModuleMediator.resolveWithLog. No provider is scoped, so
 * every injection asks the resolver again.
 */
package com.galvemex.mobileapps.userinterface.di.bridge

import com.galvemex.mobileapps.ditutility.BridgeModuleMediator
import com.galvemex.mobileapps.requiredinterface.BluetoothAdapterWorkflowServiceAsync
import com.galvemex.mobileapps.requiredinterface.DiscoveryWorkflowServiceAsync
import com.galvemex.mobileapps.requiredinterface.PairingWorkflowServiceAsync
import dagger.Module
import dagger.Provides

/**
 * Hilt module for the bridge to get to the required interface component
 */
@Module
object RequiredInterfaceBridgeModule {

    @Provides
    fun providePairingWorkflowServiceAsync(): PairingWorkflowServiceAsync =
        BridgeModuleMediator.resolveWithLog(PairingWorkflowServiceAsync::class.java)

    /**
     * Provides DiscoveryWorkflowServiceAsync even though the method name leaves out Workflow and
     * Async. Hilt matches providers by return type, not by name.
     */
    @Provides
    fun provideDiscoveryService(): DiscoveryWorkflowServiceAsync =
        BridgeModuleMediator.resolveWithLog(DiscoveryWorkflowServiceAsync::class.java)

    @Provides
    fun provideBluetoothAdapterWorkflowServiceAsync(): BluetoothAdapterWorkflowServiceAsync =
        BridgeModuleMediator.resolveWithLog(BluetoothAdapterWorkflowServiceAsync::class.java)
}
