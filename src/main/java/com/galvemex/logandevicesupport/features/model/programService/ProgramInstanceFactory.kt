package com.galvemex.logandevicesupport.features.model.programService

import com.galvemex.communicationtypes.generated.ActiveScenarioContext
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.Side
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.LoganObjectNotification
import com.galvemex.logandevicesupport.features.internal.FeatureProvider
import com.galvemex.logandevicesupport.requiredInterface.ObjectNotificationObserver
import com.galvemex.logandevicesupport.services.internal.programService.CustomProgramNameRepository
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.coroutines.CoroutineScopeProvider
import com.galvemex.logandevicesupport.utilities.provider.ProgramStateProvider
import kotlinx.coroutines.launch

/**
 * Reads the programs of the connected devices and derives what the program service publishes:
 * the supported programs (every program, with the optional ones not added), the available ones
 * (the program sequence, the added optional and the streaming programs), the active one and its
 * category. The left device leads when both sides are read. A device's programs count only once
 * they were read after the last change ("checks").
 */
internal class ProgramInstanceFactory(private val devices: Set<LDSDevice>) : ObjectNotificationObserver {
    private val programSequenceFeature = FeatureProvider.getProgramSequenceFeature(devices)
    private val optionalAppProgramFeature = FeatureProvider.getOptionalAppProgramFeature(devices)
    private val a2dpFeature = FeatureProvider.getA2DPFeature(devices)
    private val programStateManager = ProgramStateProvider.getProgramStateManager(devices)
    private val scope = CoroutineScopeProvider.provideSupervisorCoroutineScope()

    val customProgramNameRepository = CustomProgramNameRepository(devices)
    val activeProgramInstanceObservable = Observable<ProgramInstance?>(null)

    var activeInstance: ProgramInstance? = null
        private set
    var supportedInstances_: List<ProgramInstance> = emptyList()
        private set
    var availableInstances_: List<ProgramInstance> = emptyList()
        private set
    var optionalInstances_: MutableList<OptionalAppProgramInstance> = mutableListOf()
        private set
    var programCategory_: ProgramCategory? = null
        private set

    private val connected = mutableSetOf<LDSDevice>()
    private val programSets = mutableMapOf<LDSDevice, ProgramInstanceSet>()
    private val checks = mutableMapOf<LDSDevice, Boolean>()

    fun onConnected(device: LDSDevice) {
        synchronized(this) { connected.add(device) }
        deviceIoInstance.registerObjectNotifications(device, setOf(DeviceObjectId.ACTIVE_SCENARIO_CONTEXT), this)
    }

    fun onDisconnected(device: LDSDevice) {
        synchronized(this) {
            connected.remove(device)
            checks[device] = false
        }
        deviceIoInstance.unregisterObjectNotifications(device, this)
    }

    /** Reads the programs and optional programs of the connected ones of the devices, then completes. */
    fun createReadRequestsAndReadFromAllFeatures(devices: Set<LDSDevice>, completion: () -> Unit) {
        scope.launch {
            devices.filter { synchronized(this@ProgramInstanceFactory) { it in connected } }.forEach { device ->
                val result = programSequenceFeature.parseObjectResponse(
                    deviceIoInstance.read(device, programSequenceFeature.createReadObjectRequest(device)),
                )
                if (result is LDSResult.Success) {
                    synchronized(this@ProgramInstanceFactory) {
                        programSets[device] = result.result
                        checks[device] = true
                    }
                }
            }
            getOptionalInstances()
            completion()
        }
    }

    /** Reads the optional programs from the leading connected device. */
    suspend fun getOptionalInstances() {
        val device = synchronized(this) { leadingDevice(connected) } ?: return
        val result = optionalAppProgramFeature.read(device)
        if (result is LDSResult.Success) optionalInstances_ = result.result.toMutableList()
    }

    /** Marks every device's programs as outdated until they are read again. */
    fun setAllChecksToFalse() = synchronized(this) { checks.replaceAll { _, _ -> false } }

    /** Derives the published lists from the programs read, then runs block. */
    fun computeState(block: () -> Unit) {
        synchronized(this) {
            val sets = programSets.filterKeys { checks[it] == true }
            val lead = leadingDevice(sets.keys)?.let { sets.getValue(it) }
            val programs = lead?.programs.orEmpty()
            val dynamic = sets.values.flatMap { it.dynamicPrograms }.distinctBy { it.identifier }
            val optional = optionalInstances_.map { it.programInstance }
            supportedInstances_ = (programs + optional).distinctBy { it.identifier }
            availableInstances_ = (programs + optional.filter { it.isAdded } + dynamic).distinctBy { it.identifier }
            activeInstance = lead?.activeProgram ?: activeInstance
            programCategory_ = activeInstance?.let { active ->
                when {
                    dynamic.any { it.identifier == active.identifier } -> ProgramCategory.Streaming
                    !active.isManualProgram -> ProgramCategory.Automatic
                    else -> ProgramCategory.Manual
                }
            }
        }
        block()
    }

    fun flattenToAvailableProgramInstancesOrderedList() = availableInstances_.flatMap { listOf(it) + it.environments.orEmpty() }

    fun flattenToSupportedProgramInstancesOrderedList() = supportedInstances_.flatMap { listOf(it) + it.environments.orEmpty() }

    fun toAddedScenarioContexts(instances: List<OptionalAppProgramInstance>): List<ForeignKey> =
        instances.filter { it.isAdded }.map { it.programInstance.identifier }

    /** The program as users see it, with its custom name; streaming programs keep their source. */
    fun toProgram(instance: ProgramInstance, activeProgram: ProgramInstance?): Program {
        val customName = customProgramNameRepository.getCustomName(instance.keyName)
        val isActive = instance == activeProgram
        val isDynamic = synchronized(this) { programSets.values.any { set -> set.dynamicPrograms.any { it.identifier == instance.identifier } } }
        return if (isDynamic) {
            DynamicProgram.createFrom(instance, isActive, customName, isAvailable = true)
        } else {
            ManualProgram(
                isActive, instance.programType, instance.instance, customName, instance.identifier, instance.scenarioKey,
                instance.isOptionalAppProgramInstance, instance.isAdded,
            )
        }
    }

    /** Activates the active program on every connected device, so both sides run the same one. */
    fun syncActiveProgram(completion: (LDSResult<Unit>) -> Unit) {
        val active = activeInstance ?: return completion(LDSResult.Failure(LDSError.GeneralError("No active program to sync")))
        programSequenceFeature.write(active, completion)
    }

    fun setMediaSenseAutomatWorkingPointToSpeechOnly(completion: (LDSResult<Unit>) -> Unit) =
        a2dpFeature.setMediaSenseAutomatWorkingPointToSpeechOnly(completion)

    /**
     * A device switched program: publish the instance of its new scenario context, also recorded as that device's active
     * program in its read, which each later computeState takes the active instance from.
     */
    override fun notify(device: LDSDevice, notifications: List<LoganObjectNotification>) {
        val payload = notifications.lastOrNull { it.id == DeviceObjectId.ACTIVE_SCENARIO_CONTEXT.value }?.content ?: return
        val context = ActiveScenarioContext.deserializeFrom(payload.toTypedArray())
        programStateManager.updateActiveScenarioContext(device, context)
        val instance = flattenToAvailableProgramInstancesOrderedList().firstOrNull { it.identifier == context.scenarioContextForeignKey } ?: return
        synchronized(this) {
            activeInstance = instance
            programSets[device]?.let { programSets[device] = it.copy(activeProgram = instance) }
        }
        activeProgramInstanceObservable.value = instance
    }

    override fun hash(): Int = hashCode()

    private fun leadingDevice(candidates: Collection<LDSDevice>) =
        candidates.firstOrNull { it.side == Side.LEFT } ?: candidates.firstOrNull()
}
