/*
 * Caches one ProgramStateManager per device pair, keyed by left and right serial numbers, and all
 * managers share a single supervisor scope. clearAll drops the cache, so the next lookup creates a
 * fresh manager.
 */
package com.galvemex.logandevicesupport.utilities.provider

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.Side
import com.galvemex.logandevicesupport.utilities.coroutines.CoroutineScopeProvider

object ProgramStateProvider {

    // Map device serial numbers to their ProgramStateManager
    private val programStateManagers = mutableMapOf<String, ProgramStateManager>()

    private var scope = CoroutineScopeProvider.provideSupervisorCoroutineScope()

    private fun generateDeviceKey(devices: Set<LDSDevice>): String {
        val leftSerial = devices.firstOrNull { it.side == Side.LEFT }?.serialNumber ?: ""
        val rightSerial = devices.firstOrNull { it.side == Side.RIGHT }?.serialNumber ?: ""
        // Example: only a left device with serial L1 gives "L1_", and an empty set gives "_".
        return "${leftSerial}_${rightSerial}"
    }


    fun getProgramStateManager(devices: Set<LDSDevice>): ProgramStateManager {
        val deviceKey = generateDeviceKey(devices)

        // Get-or-create: a manager is built and stored only on the first lookup for a key.
        return programStateManagers[deviceKey] ?: ProgramStateManager(scope).also {
            programStateManagers[deviceKey] = it
        }
    }

    fun clearAll() {
        programStateManagers.clear()
    }
}
