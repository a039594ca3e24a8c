/*
 * Republishes the configuration manager's device states as a StateFlow of HiState values keyed by
 * HiSide, converting both the keys and the values of each emitted map.
 */
package com.galvemex.mobileapps.userinterface.hdfinder.repository

import com.galvemex.hdfinder.data.HiSide
import com.galvemex.hdfinder.models.HiState
import com.galvemex.hdfinder.repository.RemoteControlDeviceStatesRepository
import com.galvemex.mobileapps.application.configuration.ConfigurationManager
import com.galvemex.mobileapps.application.util.stateInWhileSubscribed
import com.galvemex.mobileapps.userinterface.common.ext.toHiSide
import com.galvemex.mobileapps.userinterface.hdfinder.utils.toHiState
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

@Singleton
class RemoteControlDeviceStatesRepositoryImpl @Inject constructor(
    private val configurationManager: ConfigurationManager,
    private val coroutineScope: CoroutineScope
) : RemoteControlDeviceStatesRepository {

    /**
     * mapKeys keeps only the last entry when two device keys share a side, so the result holds at
     * most one state per HiSide. Each call builds a new StateFlow in the injected scope, and its
     * value is an empty map until deviceStates first emits.
     */
    override fun getDeviceStates(): StateFlow<Map<HiSide, HiState>> =
        configurationManager.deviceStates
            .map { value ->
                value
                    .mapKeys { it.key.side.toHiSide() }
                    .mapValues { it.value.toHiState() }
            }
            .stateInWhileSubscribed(coroutineScope, emptyMap())
}
