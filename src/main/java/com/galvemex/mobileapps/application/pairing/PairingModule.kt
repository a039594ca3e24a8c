/*
 * Wires PairingManager into Dagger. The unqualified binding resolves to the forwarding
 * PairingManagerImpl, while the Demo and Real qualified bindings expose the concrete managers.
 */
package com.galvemex.mobileapps.application.pairing

import com.galvemex.mobileapps.application.demo.pairing.DemoPairingManager
import com.galvemex.mobileapps.application.services.ServiceType
import com.galvemex.mobileapps.application.services.ServiceTypeValue
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class PairingModule {

    /**
     * This binding is unqualified, so plain PairingManager injections get the
     * SwitchingService-backed wrapper.
     */
    @Binds
    @Singleton
    abstract fun bindDefaultPairingManager(pairingManagerImpl: PairingManagerImpl): PairingManager

    @Binds
    @Singleton
    @ServiceType(ServiceTypeValue.Demo)
    abstract fun bindDemoPairingManager(demoPairingManager: DemoPairingManager): PairingManager

    /**
     * The Real qualifier resolves to the SDK-backed manager.
     */
    @Binds
    @Singleton
    @ServiceType(ServiceTypeValue.Real)
    abstract fun bindRealPairingManager(mobileSdkPairingManager: MobileSdkPairingManager): PairingManager
}
