/*
 * Keeps a device pair's program and scenario state in observables that callers change only through
 * the update functions. Most setters write only when the value differs, and several skip null or
 * empty input. Observers therefore mostly see real changes rather than repeats. A scenario context
 * goes into updateActiveScenarioContext, which records it per device and forwards it to the left
 * or right channel. Once every recorded device holds the same context, it goes on to the both
 * channel through updateActiveScenarioContextBoth, which drops repeats using currentBothContext.
 */
package com.galvemex.logandevicesupport.utilities.provider

import com.galvemex.communicationtypes.generated.ActiveScenarioContext
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.Side
import com.galvemex.logandevicesupport.features.model.programService.Program
import com.galvemex.logandevicesupport.features.model.programService.ProgramCategory
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.utilities.DevicePairObservable
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.toPublic
import kotlinx.coroutines.CoroutineScope

/**
 * Manages the state of active and available programs, program categories, and scenario contexts for devices.
 *
 * This class holds observable state for active, supported, and available program instances and programs,
 * as well as the active scenario context for left, right, and both devices. It provides methods to update
 * and propagate changes in program state and scenario context, and ensures that the latest values are
 * available for observation.
 *
 * @property scope The coroutine scope used by the scenario context observable.
 */

class ProgramStateManager(private val scope: CoroutineScope) {
    val activeScenarioContext = DevicePairObservable<ActiveScenarioContext>(scope)

    // region mutable state variables
    val activeProgram = Observable<Program?>(null)

    val activeProgramInstance = Observable<ProgramInstance?>(null)

    val programCategory = Observable<ProgramCategory?>(null)

    val supportedPrograms = Observable<List<Program>>(emptyList())

    val availablePrograms = Observable<List<Program>>(emptyList())

    val supportedProgramInstances = Observable<List<ProgramInstance>>(emptyList())

    val availableProgramInstances = Observable<List<ProgramInstance>>(emptyList())

    /**
     * Last context reported by each device, keyed by LDSDevice equality; a device appears only
     * after its first report.
     */
    internal val currentContexts = mutableMapOf<LDSDevice, ActiveScenarioContext>()

    /**
     * Last context pushed to the both channel; null until the first push, so the first context
     * always goes through.
     */
    internal var currentBothContext: ActiveScenarioContext? = null
    // endregion

    // region update functions

    fun updateActiveProgram(
        program: Program?,
        programInstance: ProgramInstance?
    ) {
        // A null program never clears activeProgram, so passing null keeps the previous value.
        if (activeProgram.value != program && program != null) {
            deviceIoInstance.privacyLogger.debug(
                "ProgramStateManager:",
                "Update Program to $programInstance".toPublic()
            )
            activeProgram.value = program
        }
        // Checked separately from the program, so either one can change without the other.
        if (activeProgramInstance.value != programInstance && programInstance != null) {
            deviceIoInstance.privacyLogger.debug(
                "ProgramStateManager:",
                "Update ActiveInstance to $programInstance".toPublic()
            )
            activeProgramInstance.value = programInstance
        }
    }

    fun updateSupportedPrograms(
        programs: List<Program>,
        programInstances: List<ProgramInstance>
    ) {
        deviceIoInstance.privacyLogger.debug(
            "ProgramStateManager:",
            "Update SupportedPrograms to $programInstances".toPublic()
        )
        // Written without a change check, unlike the other setters here.
        supportedPrograms.value = programs
        supportedProgramInstances.value = programInstances
    }

    fun updateAvailablePrograms(
        programs: List<Program>,
        programInstances: List<ProgramInstance>
    ) {
        // An empty list is ignored, so this method cannot clear the available lists; lists are
        // compared by element equality.
        if (programInstances.isNotEmpty() && (availableProgramInstances.value != programInstances)) {
            availableProgramInstances.value = programInstances
        }

        if (programs.isNotEmpty() && availablePrograms.value != programs) {
            availablePrograms.value = programs
        }
    }

    fun updateProgramCategory(
        category: ProgramCategory?
    ) {
        // Null is accepted here, so the category can be cleared, unlike the active program.
        if (programCategory.value != category) {
            deviceIoInstance.privacyLogger.debug(
                "ProgramStateManager:",
                "Update ProgramCategory to $category".toPublic()
            )
            programCategory.value = category
        }
    }

    fun updateActiveScenarioContext(device: LDSDevice, context: ActiveScenarioContext) {
        // For a device not seen yet, the lookup gives null, so its first report always proceeds.
        if(currentContexts[device] == context){
            deviceIoInstance.privacyLogger.debug("ProgramStateManager:", "Context identical. Ignoring broadcast.".toPublic())
            return
        }
        currentContexts[device] = context

        deviceIoInstance.privacyLogger.debug("ProgramStateManager:", "Update ActiveScenarioContext for ${device.side} to ${context}".toPublic())
        when(device.side){
            Side.LEFT -> this.activeScenarioContext.updateLeft(context)
            Side.RIGHT -> this.activeScenarioContext.updateRight(context)
        }

        // Both update needed once every known device reports the same context
        val allDevicesProcessed = currentContexts.values.all { it == context }
        // Example: left reports A while right is unseen, so the map holds only A and both becomes
        // A. Right then reports B, the map holds A and B, and both stays A. Left then reports B,
        // and both becomes B.
        if(allDevicesProcessed){
            updateActiveScenarioContextBoth(context)
        }
    }

    fun updateActiveScenarioContextBoth(context: ActiveScenarioContext) {
        // Skips repeats, which also covers direct calls that bypass the per-device path.
        if(currentBothContext == context) return
        currentBothContext = context
        deviceIoInstance.privacyLogger.debug("ProgramStateManager:", "Update ActiveScenarioContext for both devices to $context".toPublic())
        this.activeScenarioContext.updateBoth(context)
    }
    // endregion
}
