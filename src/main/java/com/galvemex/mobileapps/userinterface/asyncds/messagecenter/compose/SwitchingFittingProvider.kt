/*
 * Forwards each FittingProvider stream and command to a real or a demo provider, chosen by the
 * demo-mode flag. The choice is held in a StateFlow that starts on the real provider, and the
 * fittings, isSyncing and syncErrors streams follow whichever provider is current.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

import com.galvemex.mobileapps.application.DemoService
import com.galvemex.mobileapps.application.demo.isDemoModeEnabledStateFlow
import com.galvemex.mobileapps.application.services.ServiceType
import com.galvemex.mobileapps.application.services.ServiceTypeValue
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

@Singleton
internal class SwitchingFittingProvider @Inject constructor(
    demoService: DemoService,
    @ServiceType(ServiceTypeValue.Real)
    private val realFittingProvider: FittingProvider,
    @ServiceType(ServiceTypeValue.Demo)
    private val demoFittingProvider: FittingProvider
) : FittingProvider {

    // Picks the provider for the current demo mode and starts a sync on each switch
    private val currentProvider = demoService.isDemoModeEnabledStateFlow(GlobalScope).map {
        val provider = when (it) {
            true -> demoFittingProvider
            false -> realFittingProvider
        }
        // This runs inside map, so every emission of the demo-mode flag triggers a sync, the first
        // one included.
        provider.requestSync()
        provider
    }.stateIn(GlobalScope, SharingStarted.Eagerly, realFittingProvider)

    /**
     * transformLatest cancels collection of the old provider's flow on each switch.
     */
    override val fittings = currentProvider.transformLatest {
        emitAll(it.fittings)
    }.stateIn(GlobalScope, SharingStarted.Eagerly, emptyList())

    override val isSyncing = currentProvider.transformLatest {
        emitAll(it.isSyncing)
    }.stateIn(GlobalScope, SharingStarted.Eagerly, false)

    /**
     * This one is not turned into a StateFlow, so each collector subscribes on its own and gets no
     * replayed value.
     */
    override val syncErrors = currentProvider.transformLatest {
        emitAll(it.syncErrors)
    }

    /**
     * Commands use the provider current when called.
     */
    override fun requestSync() {
        currentProvider.value.requestSync()
    }

    override suspend fun applyFitting(fittingId: String) {
        currentProvider.value.applyFitting(fittingId)
    }

    override fun requestMarkFittingAsRead(fittingId: String) {
        currentProvider.value.requestMarkFittingAsRead(fittingId)
    }
}
