/*
 * Builds a device's program list by joining table-shaped device objects through foreign keys. A
 * toggle sequence lists scenario contexts, each context points to a scenario, clusters point to
 * scenarios, and situations point to clusters. The program instance key table is indexed in
 * parallel with the situations. joinTables unwraps the nullable device objects to empty defaults,
 * runs toggleSequenceToPrograms once per key list and merges the results into a
 * ProgramInstanceSet. toggleSequenceToPrograms asks isAutomaticProgram whether a scenario is
 * automatic; automatic programs get one child environment per situation, and other programs may
 * get a DM device and Roger type from the DM tables, which are matched to their service state
 * table by index. Foreign key values are used directly as array indices, so the tables must agree
 * with each other.
 */
package com.galvemex.logandevicesupport.features.model.programService

import com.galvemex.communicationtypes.generated.A2dpServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.ActiveScenarioContext
import com.galvemex.communicationtypes.generated.ActiveScenarioContextDeviceObject
import com.galvemex.communicationtypes.generated.ActiveSituation
import com.galvemex.communicationtypes.generated.ActiveSituationDeviceObject
import com.galvemex.communicationtypes.generated.Automat
import com.galvemex.communicationtypes.generated.AutomatType
import com.galvemex.communicationtypes.generated.AutomatesDeviceObject
import com.galvemex.communicationtypes.generated.AvailableOptionalScenarioContextsDeviceObject
import com.galvemex.communicationtypes.generated.Dm30ServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.DmDeviceDescriptor
import com.galvemex.communicationtypes.generated.DmDeviceTableDeviceObject
import com.galvemex.communicationtypes.generated.DmDeviceType
import com.galvemex.communicationtypes.generated.DmServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.DynamicServiceStateDescriptor
import com.galvemex.communicationtypes.generated.DynamicToggleSequenceDeviceObject
import com.galvemex.communicationtypes.generated.HdScenarioContext
import com.galvemex.communicationtypes.generated.HdScenarioContextTableDeviceObject
import com.galvemex.communicationtypes.generated.HdSituation
import com.galvemex.communicationtypes.generated.HdSituationCluster
import com.galvemex.communicationtypes.generated.HdSituationClusterTableDeviceObject
import com.galvemex.communicationtypes.generated.HdSituationTableDeviceObject
import com.galvemex.communicationtypes.generated.HfpServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.OptionalScenarioContexts
import com.galvemex.communicationtypes.generated.ProgramInstanceKey
import com.galvemex.communicationtypes.generated.ProgramInstanceKeyTableDeviceObject
import com.galvemex.communicationtypes.generated.StaticToggleSequenceDeviceObject
import com.galvemex.communicationtypes.generated.StaticToggleSequenceV2DeviceObject
import com.galvemex.communicationtypes.generated.StreamingTypeTableDeviceObject
import com.galvemex.communicationtypes.generated.ToggleSequence
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.logandevicesupport.getDeviceIoInstance
import com.galvemex.logandevicesupport.utilities.Quadruple
import com.galvemex.logandevicesupport.utilities.toPublic

/**
 * Keeps no state of its own; every function lives in the companion object and works only on its
 * arguments, so callers use ProgramFactory.joinTables(...) without an instance.
 */
class ProgramFactory {
    companion object {
        /**
         * Builds only the list of available programs: the returned set has no dynamic programs, no
         * active program, no active situations and no active environment.
         */
        fun joinTables(
            programInstanceKeyTable: ProgramInstanceKeyTableDeviceObject?,
            hdScenarioContextTable: HdScenarioContextTableDeviceObject?,
            hdSituationTable: HdSituationTableDeviceObject?,
            hdSituationClusterTable: HdSituationClusterTableDeviceObject?,
            availablePrograms: AvailableOptionalScenarioContextsDeviceObject?,
            streamingTypeTable: StreamingTypeTableDeviceObject?
        ): ProgramInstanceSet {
            // Without a streaming type table, the automat and auto key lists are empty, so
            // isAutomaticProgram returns false for every entry. Each program then takes its type
            // from its first matching situation and is manual unless that type is Auto. The DM
            // tables are empty, so no DM device or Roger type is found.
            val result = if (streamingTypeTable == null) {
                toggleSequenceToPrograms(
                    availablePrograms?.content?.scenarioContextForeignKeys ?: arrayOf(),
                    listOf(),
                    ActiveScenarioContext(ForeignKey.undefined),
                    hdScenarioContextTable?.content ?: arrayOf(),
                    hdSituationClusterTable?.content ?: arrayOf(),
                    hdSituationTable?.content ?: arrayOf(),
                    programInstanceKeyTable?.content ?: arrayOf(),
                    arrayOf(),
                    arrayOf(),
                    arrayOf(),
                    arrayOf(),
                    arrayOf(),
                    true,
                    ActiveSituation(ForeignKey.undefined),
                    arrayOf(),
                )
            } else {
                // The streaming type table variant takes fewer arguments, and only its programs
                // are used below.
                StreamingTypeTable.toggleSequenceToPrograms(
                    availablePrograms?.content?.scenarioContextForeignKeys ?: arrayOf(),
                    listOf(),
                    ActiveScenarioContext(ForeignKey.undefined),
                    hdScenarioContextTable?.content ?: arrayOf(),
                    hdSituationClusterTable?.content ?: arrayOf(),
                    hdSituationTable?.content ?: arrayOf(),
                    programInstanceKeyTable?.content ?: arrayOf(),
                    arrayOf(),
                    true,
                    ActiveSituation(ForeignKey.undefined),
                    streamingTypeTable.content
                )
            }

            // Only the program list is kept in either branch; the other four fields are left empty
            // or null.
            return ProgramInstanceSet(
                result.programs,
                listOf(),
                null,
                mapOf(),
                null
            )
        }


        /**
         * Full join that runs the static sequence, the dynamic sequence and the available optional
         * contexts through toggleSequenceToPrograms with the same tables. The three passes differ
         * only in the key list and in the static flag, which is false only for the dynamic pass.
         */
        fun joinTables(
            programInstanceKeyTable: ProgramInstanceKeyTableDeviceObject?,
            hdScenarioContextTable: HdScenarioContextTableDeviceObject?,
            hdSituationTable: HdSituationTableDeviceObject?,
            hdSituationClusterTable: HdSituationClusterTableDeviceObject?,
            activeScenarioContext: ActiveScenarioContextDeviceObject?,
            staticToggleSequenceV2: StaticToggleSequenceV2DeviceObject?,
            dynamicToggleSequenceDo: DynamicToggleSequenceDeviceObject?,
            automatesObject: AutomatesDeviceObject?,
            a2dpServiceStateTable: A2dpServiceStateTableDeviceObject?,
            dmDeviceTable: DmDeviceTableDeviceObject?,
            dmServiceStateTable: DmServiceStateTableDeviceObject?,
            activeSituationDO: ActiveSituationDeviceObject?,
            availableOptionalScenarioContextsDo: AvailableOptionalScenarioContextsDeviceObject?,
            staticToggleSequenceDo: StaticToggleSequenceDeviceObject?,
            dm30ServiceStateTable: Dm30ServiceStateTableDeviceObject?,
            hfpServiceStateTable: HfpServiceStateTableDeviceObject?,
        ): ProgramInstanceSet {
            // Missing device objects become empty arrays or undefined keys, so every later lookup
            // runs on empty input instead of null.
            val situations: Array<HdSituation> = hdSituationTable?.content ?: arrayOf()
            val situationClusters: Array<HdSituationCluster> = hdSituationClusterTable?.content
                ?: arrayOf()
            // The V2 static sequence takes precedence. The older object is used only when V2 is
            // absent or has no content, and an empty sequence is used when both are missing.
            val staticToggleSequence: ToggleSequence = staticToggleSequenceV2?.content ?: staticToggleSequenceDo?.content ?: ToggleSequence(arrayOf())
            // An undefined context means no program is marked active and getActiveSituations
            // returns an empty map.
            val activeScenarioContextData: ActiveScenarioContext =
                activeScenarioContext?.content ?: ActiveScenarioContext(ForeignKey.undefined)
            val scenarioContexts: Array<HdScenarioContext> = hdScenarioContextTable?.content ?: arrayOf()
            val programInstanceKeys: Array<ProgramInstanceKey> = programInstanceKeyTable?.content ?: arrayOf()
            val automats: Array<Automat> = automatesObject?.content ?: arrayOf()
            val a2dpServiceState: Array<DynamicServiceStateDescriptor> = a2dpServiceStateTable?.content ?: arrayOf()
            val dm30ServiceState: Array<DynamicServiceStateDescriptor> = dm30ServiceStateTable?.content ?: arrayOf()
            val dmDeviceTableData: Array<DmDeviceDescriptor> = dmDeviceTable?.content ?: arrayOf()
            val dmServiceStateData: Array<DynamicServiceStateDescriptor> = dmServiceStateTable?.content ?: arrayOf()
            val hfpServiceStateData: Array<DynamicServiceStateDescriptor> = hfpServiceStateTable?.content ?: arrayOf()
            val activeSituation: ActiveSituation = activeSituationDO?.content ?: ActiveSituation(ForeignKey.undefined)
            val dynamicToggleSequence: ToggleSequence = dynamicToggleSequenceDo?.content ?: ToggleSequence(arrayOf())
            val availablePrograms: OptionalScenarioContexts = availableOptionalScenarioContextsDo?.content ?: OptionalScenarioContexts(arrayOf())
            // Computed once and shared by all three passes: a scenario counts here when more than
            // one situation belongs to it.
            val autoProScenarioForeignKeys = getAutoProHdScenarioForeignKeys(situations, situationClusters)
            // Static pass: isStaticSequence true turns auto-list-only scenarios into Auto and
            // marks every non-Auto program as manual.
            val staticResult: ToggleSequenceToProgramsResult =
                toggleSequenceToPrograms(
                    staticToggleSequence.scenarioContextForeignKeys,
                    autoProScenarioForeignKeys,
                    activeScenarioContextData,
                    scenarioContexts,
                    situationClusters,
                    situations,
                    programInstanceKeys,
                    automats,
                    a2dpServiceState,
                    dm30ServiceState,
                    dmDeviceTableData,
                    dmServiceStateData,
                    true,
                    activeSituation,
                    hfpServiceStateData,
                )
            // Does not depend on any toggle sequence; it maps the situations of the active
            // context's scenario to their program type.
            val activeSituations = getActiveSituations(
                activeScenarioContextData,
                scenarioContexts,
                situationClusters,
                situations,
                programInstanceKeys,
            )
            // Dynamic pass: with isStaticSequence false, a scenario found only through the auto
            // key list becomes MediaSenseOs instead of Auto, and no program is marked manual.
            val dynamicSequenceResult: ToggleSequenceToProgramsResult =
                toggleSequenceToPrograms(
                    dynamicToggleSequence.scenarioContextForeignKeys,
                    autoProScenarioForeignKeys,
                    activeScenarioContextData,
                    scenarioContexts,
                    situationClusters,
                    situations,
                    programInstanceKeys,
                    automats,
                    a2dpServiceState,
                    dm30ServiceState,
                    dmDeviceTableData,
                    dmServiceStateData,
                    false,
                    activeSituation,
                    hfpServiceStateData,
                )

            // The available optional contexts run as a static pass, so their programs can also
            // supply the active program and environment.
            val scenarioContextResult: ToggleSequenceToProgramsResult =
                toggleSequenceToPrograms(
                    availablePrograms.scenarioContextForeignKeys,
                    autoProScenarioForeignKeys,
                    activeScenarioContextData,
                    scenarioContexts,
                    situationClusters,
                    situations,
                    programInstanceKeys,
                    automats,
                    a2dpServiceState,
                    dm30ServiceState,
                    dmDeviceTableData,
                    dmServiceStateData,
                    true,
                    activeSituation,
                    hfpServiceStateData,
                )

            // When both passes found an active program or environment, the dynamic result is
            // preferred over the static one.
            val active = dynamicSequenceResult.activeProgram ?: staticResult.activeProgram ?: null
            val activeE = dynamicSequenceResult.activeEnvironment ?: staticResult.activeEnvironment ?: null
            // The optional contexts pass overrides both. For example, if the active context is in
            // both the optional list and the static sequence, the program built by the optional
            // pass is reported.
            val activeOption = scenarioContextResult.activeProgram ?: active
            val activeEnvironmentOption = scenarioContextResult.activeEnvironment ?: activeE

            // Only the static and dynamic program lists are returned; the optional contexts pass
            // contributes just the active program and environment.
            return ProgramInstanceSet(
                staticResult.programs,
                dynamicSequenceResult.programs,
                activeOption,
                activeSituations,
                activeEnvironmentOption
            )
        }

        /**
         * Maps situation index to program type value for every situation in a cluster of the
         * active context's scenario. The context key value must be a valid index into
         * scenarioContexts, and situations must be index-aligned with programInstancesKeys.
         * Example: clusters with scenarios [A, B, A] and active scenario A give cluster indices
         * [0, 2]; situations pointing at clusters [0, 1, 2] then yield entries for situations 0
         * and 2.
         */
        internal fun getActiveSituations(
            activeScenarioContext: ActiveScenarioContext,
            scenarioContexts: Array<HdScenarioContext>,
            situationClusters: Array<HdSituationCluster>,
            situations: Array<HdSituation>,
            programInstancesKeys: Array<ProgramInstanceKey>
        ): Map<UByte, UByte> {
            val output: MutableMap<UByte, UByte> = mutableMapOf()

            val scenarioContextForeignKey = activeScenarioContext.scenarioContextForeignKey

            // No active context means no active situations.
            if (scenarioContextForeignKey == ForeignKey.undefined) {
                return mapOf()
            }
            val scenarioContext = scenarioContexts[scenarioContextForeignKey.value]
            val activeScenarioForeignKey = scenarioContext.scenarioForeignKey

            // Collects plain cluster indices, which are compared below with the raw value of each
            // situation's cluster key.
            val situationClusterKeys = situationClusters.foldIndexed(mutableListOf<Int>()) { index, acc, element ->
                if (element.scenarioForeignKey == activeScenarioForeignKey) {
                    acc.add(index)
                }
                acc
            }

            // A scenario without clusters has no situations to report.
            if (situationClusterKeys.isEmpty()) {
                return mapOf()
            }

            situations.forEachIndexed { index, element ->
                if (situationClusterKeys.any { it == element.situationClusterForeignKey.value }) {
                    // toUByte keeps the low eight bits, so situation index 256 lands on the same
                    // key as index 0.
                    output[index.toUByte()] =
                        programInstancesKeys[index].programType.value.toUByte()
                }
            }

            return output
        }

        /**
         * Turns a list of scenario context keys into ProgramInstances, one per distinct key that
         * has matching situations, in sequence order. It also returns the program built for the
         * active context and the environment from the last automatic entry whose environments
         * matched the active situation.
         */
        internal fun toggleSequenceToPrograms(
            toggleSequence: Array<ForeignKey>,
            autoScenarioForeignKeys: List<ForeignKey>,
            activeScenarioContext: ActiveScenarioContext,
            scenarioContexts: Array<HdScenarioContext>,
            situationClusters: Array<HdSituationCluster>,
            situations: Array<HdSituation>,
            programInstancesKeys: Array<ProgramInstanceKey>,
            automates: Array<Automat>,
            a2dpServiceState: Array<DynamicServiceStateDescriptor>,
            dm30ServiceState: Array<DynamicServiceStateDescriptor>,
            dmDeviceTableData: Array<DmDeviceDescriptor>,
            dmServiceStateData: Array<DynamicServiceStateDescriptor>,
            isStaticSequence: Boolean,
            activeSituation: ActiveSituation,
            hfpServiceState: Array<DynamicServiceStateDescriptor>,
        ): ToggleSequenceToProgramsResult {
            val flatEnvironmentSet: MutableList<ProgramInstance> = mutableListOf()
            var activeProgram: ProgramInstance? = null
            var activeEnvironment: ProgramInstance? = null

            for (scenarioContextKey in toggleSequence) {
                // Undefined keys are skipped before any lookup, so they never index into
                // scenarioContexts.
                if (scenarioContextKey.isUndefined()) continue

                val activeContext = (activeScenarioContext.scenarioContextForeignKey == scenarioContextKey)
                // The key's value is used as an index. Every context of the same scenario, this
                // one included, is gathered into scenarioContextKeys.
                val scenarioForeignKey = scenarioContexts[scenarioContextKey.value].scenarioForeignKey
                val scenarioContextKeys = getScenarioContextKeys(scenarioContexts, scenarioForeignKey)
                val situationClusterKeys = getSituationClusterKeys(situationClusters, scenarioForeignKey)

                val situationKeys = getSituationKeys(situations, situationClusterKeys)

                // An unmatched entry is skipped, and programs collected for other entries are
                // kept.
                if (situationClusterKeys.isEmpty() || situationKeys.isEmpty()) {
                    // a toggle sequence entry without any matching hd situation yields no program
                    continue
                }

                // The first matching situation, the one with the lowest index, decides the
                // instance number and program type for the whole program.
                val programInstance = programInstancesKeys[situationKeys[0].value].instanceNr
                val programType = ProgramType.fromInt(programInstancesKeys[situationKeys[0].value].programType.value)
                // Destructured by position: the second value is the ProgramType and the third the
                // MediaSenseOsType?, so mediaSenseOsType here holds a ProgramType and
                // mediaSenseType holds the OS type. No input OS type is passed, so it stays null
                // unless the scenario has a MEDIA_SENSE_OS automat.
                var (isAutomaticEnvironment, mediaSenseOsType, mediaSenseType, dmDevice) = isAutomaticProgram(
                    scenarioContextKey,
                    scenarioForeignKey,
                    autoScenarioForeignKeys,
                    isStaticSequence,
                    automates,
                    a2dpServiceState,
                    dm30ServiceState,
                    dmDeviceTableData,
                    dmServiceStateData,
                    programType,
                    null
                )

                // A repeated key in the sequence finds the program already added and creates no
                // second one. The branch below still runs for the repeat and can still update
                // activeEnvironment.
                val existingEnvironment = flatEnvironmentSet.find {
                    it.programType == mediaSenseOsType && it.instance == programInstance && it.identifier == scenarioContextKey
                }
                var environmentsHolder: List<ProgramInstance>? = null

                var rogerType: RogerType? = null

                // Automatic programs carry one environment per situation of the scenario, and
                // their key name is computed with no Roger type.
                if (isAutomaticEnvironment) {
                    val keyName = CustomKeyNameGenerator.getKeyName(
                        mediaSenseOsType,
                        programInstance,
                        scenarioContextKey,
                        mediaSenseType,
                        null,
                        a2dpServiceState,
                        dmServiceStateData,
                        dm30ServiceState,
                        hfpServiceState,
                    )

                    // Child environments are built with isManualProgram false, whatever the static
                    // flag.
                    environmentsHolder = getEnvironments(
                        scenarioContextKey,
                        scenarioForeignKey,
                        situationKeys,
                        programInstancesKeys,
                        mediaSenseType,
                        false,
                        keyName
                    )

                    if (environmentsHolder.isNotEmpty()) {
                        // This is assigned only when an environment matches, so a later automatic
                        // entry keeps the active environment found for an earlier entry.
                        activeEnvironment = getActiveEnvironment(environmentsHolder, activeSituation) ?: activeEnvironment
                    }
                } else {
                    // Replaces the device returned by isAutomaticProgram, which is null on this
                    // branch. The device is found by the context's position in the DM service
                    // state table.
                    dmDevice = getDmDevice(scenarioContextKey, dmDeviceTableData, dmServiceStateData)
                    // Only RogerDm programs look up a Roger type; other non-automatic programs
                    // keep null.
                    if (mediaSenseOsType == ProgramType.RogerDm) {
                        getDeviceIoInstance().privacyLogger.debug("ProgramFactory", "Roger Type Found: ProgramType $mediaSenseOsType, - DEVICE TYE - $dmDevice".toPublic())
                        rogerType = toRogerType(
                            dmServiceStateData,
                            dmDeviceTableData,
                            scenarioContextKey
                        )
                    }
                }

                // In the automatic case rogerType is still null here, so this call receives the
                // same arguments as the one given to the environments.
                if (existingEnvironment == null) {
                    val keyName = CustomKeyNameGenerator.getKeyName(
                        mediaSenseOsType,
                        programInstance,
                        scenarioContextKey,
                        mediaSenseType,
                        rogerType,
                        a2dpServiceState,
                        dmServiceStateData,
                        dm30ServiceState,
                        hfpServiceState,
                    )

                    // Auto programs and every program from the dynamic pass are built with
                    // isManualProgram false. The positional mediaSenseType argument carries the
                    // looked-up OS type.
                    val environment = ProgramInstance(
                        programType = mediaSenseOsType,
                        identifier = scenarioContextKey,
                        instance = programInstance,
                        isManualProgram = isStaticSequence && mediaSenseOsType != ProgramType.Auto,
                        keyName = keyName,
                        mediaSenseType,
                        rogerType = rogerType,
                        environments = environmentsHolder,
                        situationKeys = situationKeys,
                        scenarioContextKeys = scenarioContextKeys,
                        scenarioKey = scenarioForeignKey,
                        dmDevice = dmDevice,
                        null,
                    )

                    flatEnvironmentSet.add(environment)

                    // Set only when a new program is created, so a repeated key cannot replace the
                    // active program.
                    if (activeContext) {
                        activeProgram = environment
                    }
                }
            }

            return ToggleSequenceToProgramsResult(flatEnvironmentSet, activeProgram, activeEnvironment)
        }

        /**
         * Pairs DM service states with devices by index, with zip stopping at the shorter array,
         * and maps the first state for this context to a Roger type. Example: states for [ctx1,
         * ctx2] and devices [ROGER_SCHOOL, ROGER_ADULT] give Adult for ctx2. No match, or a device
         * that is not a Roger type, gives null.
         */
        private fun toRogerType(
            dmServiceStateData: Array<DynamicServiceStateDescriptor>,
            dmDeviceTableData: Array<DmDeviceDescriptor>,
            scenarioContextKey: ForeignKey
        ): RogerType? {

            val matchingPair = dmServiceStateData
                .zip(dmDeviceTableData)
                .firstOrNull { (state, _) ->
                    state.scenarioContextForeignKey == scenarioContextKey
                }

            return matchingPair?.let { (_, device) ->
                when (device.deviceType) {
                    DmDeviceType.ROGER_ADULT -> RogerType.Adult
                    DmDeviceType.ROGER_SCHOOL -> RogerType.School
                    else -> null
                }
            }
        }


        /**
         * Matches on the first situation key only; environments from getEnvironments each hold
         * exactly one. An undefined active situation returns null without searching, and
         * toggleSequenceToPrograms then keeps its earlier active environment.
         */
        internal fun getActiveEnvironment(environments: List<ProgramInstance>, activeSituation: ActiveSituation): ProgramInstance? {
            val activeSituationForeignKey = activeSituation.situationForeignKey

            return if (!activeSituationForeignKey.isUndefined()) {
                environments.find {
                    it.situationKeys?.get(0) == activeSituationForeignKey
                }
            } else {
                null
            }
        }

        /**
         * Builds one environment per situation key, in the given order. Each takes its own type
         * and instance from its situation's row in programInstancesKeys, and all share the
         * parent's context key, scenario key, key name and OS type. Roger type and nested
         * environments are null, so environments never nest further.
         */
        internal fun getEnvironments(
            scenarioContextKey: ForeignKey,
            scenarioKey: ForeignKey,
            situationKeys: List<ForeignKey>,
            programInstancesKeys: Array<ProgramInstanceKey>,
            mediaSenseOsType: MediaSenseOsType?,
            isManualProgram: Boolean,
            keyName: String
        ): List<ProgramInstance> {
            val environments: MutableList<ProgramInstance> = mutableListOf()
            // Each environment lists only the parent context, while the parent program lists every
            // context of its scenario.
            val scenarioContexts = listOf(scenarioContextKey)
            situationKeys.forEach {
                val situationKey = listOf(it)
                val programType = ProgramType.fromInt(programInstancesKeys[it.value].programType.value)
                val programInstance = programInstancesKeys[it.value].instanceNr
                val environment =
                    ProgramInstance(
                        programType,
                        scenarioContextKey,
                        programInstance,
                        isManualProgram,
                        keyName,
                        mediaSenseOsType,
                        null,
                        null,
                        situationKey,
                        scenarioContexts,
                        scenarioKey,
                    )
                environments.add(environment)
            }
            return environments
        }


        /**
         * Decides whether a scenario is automatic and which ProgramType and OS type it gets,
         * returning (isAutomatic, ProgramType, MediaSenseOsType?, DM device). An Automat entry for
         * the scenario takes precedence over the auto key list. When neither matches, the given
         * type and OS type pass through unchanged and the result is not automatic.
         */
        private fun isAutomaticProgram(
            scenarioContextKey: ForeignKey,
            scenarioKey: ForeignKey,
            autoScenarioForeignKeys: List<ForeignKey>,
            isStaticSequence: Boolean,
            automates: Array<Automat>,
            a2dpServiceState: Array<DynamicServiceStateDescriptor>,
            dm30ServiceState: Array<DynamicServiceStateDescriptor>,
            dmDeviceTableData: Array<DmDeviceDescriptor>,
            dmServiceStateData: Array<DynamicServiceStateDescriptor>,
            programTypeIn: ProgramType,
            mediaSenseOsTypeIn: MediaSenseOsType?,
        ): Quadruple<Boolean, ProgramType, MediaSenseOsType?, DmDeviceDescriptor?> {
            val automatInternal = automates.find { it.scenarioForeignKey == scenarioKey }
            val autoPro = autoScenarioForeignKeys.find { it == scenarioKey }
            var mediaSenseOsType: MediaSenseOsType?
            var mediaSenseType: ProgramType
            var isAutomaticEnvironment = false
            var dmDevice: DmDeviceDescriptor? = null

            if (autoPro == null && automatInternal == null) {
                mediaSenseOsType = mediaSenseOsTypeIn
                mediaSenseType = programTypeIn
            } else {
                isAutomaticEnvironment = true

                if (automatInternal != null) {
                    // MAIN_AUTOMAT gives Auto with no OS type lookup. MEDIA_SENSE_OS gives
                    // MediaSenseOs, together with the OS type and DM device found for this
                    // context.
                    when (automatInternal.automatType) {
                        AutomatType.MAIN_AUTOMAT -> {
                            mediaSenseType = ProgramType.Auto
                            mediaSenseOsType = mediaSenseOsTypeIn
                        }

                        AutomatType.MEDIA_SENSE_OS -> {
                            mediaSenseOsType =
                                getMediaSenseOsType(
                                    scenarioContextKey,
                                    a2dpServiceState,
                                    dm30ServiceState,
                                    dmDeviceTableData,
                                    dmServiceStateData
                                )
                            mediaSenseType = ProgramType.MediaSenseOs
                            dmDevice = getDmDevice(
                                scenarioContextKey,
                                dmDeviceTableData,
                                dmServiceStateData
                            )
                        }
                    }
                } else {
                    // For a scenario known only from the auto key list, a static pass gives Auto
                    // and a dynamic pass gives MediaSenseOs; the OS type is not looked up.
                    if (isStaticSequence) {
                        mediaSenseType = ProgramType.Auto
                        mediaSenseOsType = mediaSenseOsTypeIn
                    } else {
                        mediaSenseType = ProgramType.MediaSenseOs
                        mediaSenseOsType = mediaSenseOsTypeIn
                    }
                }
            }

            return Quadruple(isAutomaticEnvironment, mediaSenseType, mediaSenseOsType, dmDevice)
        }


        /**
         * Checks in a fixed order: any A2DP state for the context wins, then any DM30 state, then
         * the device type of the matching DM entry. Example: a context with both an A2DP and a
         * DM30 state yields A2dp.
         */
        private fun getMediaSenseOsType(
            scenarioContextKey: ForeignKey,
            a2dpServiceState: Array<DynamicServiceStateDescriptor>,
            dm30ServiceState: Array<DynamicServiceStateDescriptor>,
            dmDeviceTableData: Array<DmDeviceDescriptor>,
            dmServiceStateData: Array<DynamicServiceStateDescriptor>
        ): MediaSenseOsType? {
            val isA2dp = isA2dpState(scenarioContextKey, a2dpServiceState)
            val isDm30 = isDm30State(scenarioContextKey, dm30ServiceState)

            return if (isA2dp) {
                MediaSenseOsType.A2dp
            } else if (isDm30) {
                MediaSenseOsType.Dm30
            } else {
                getDmMediaSenseOsType(scenarioContextKey, dmDeviceTableData, dmServiceStateData)
            }
        }

        /**
         * The DM service state table and the device table are index-aligned: the first state for
         * this context selects the device at the same index. An empty device table returns null
         * before searching. A non-empty device table must be longer than the index of the matching
         * state.
         */
        private fun getDmDevice(
            scenarioContextKey: ForeignKey,
            dmDeviceTableData: Array<DmDeviceDescriptor>,
            dmServiceStateData: Array<DynamicServiceStateDescriptor>
        ): DmDeviceDescriptor? {
            if (dmDeviceTableData.isEmpty()) {
                return null
            }

            val dmIndex = dmServiceStateData.indexOfFirst {
                it.scenarioContextForeignKey == scenarioContextKey
            }
            return if (dmIndex >= 0) {
                dmDeviceTableData[dmIndex]
            } else {
                null
            }
        }

        /**
         * Uses the same index pairing as getDmDevice, but zip stops at the shorter array, so a
         * match beyond the device table's end gives null.
         */
        private fun getDmMediaSenseOsType(
            scenarioContextKey: ForeignKey,
            dmDeviceTableData: Array<DmDeviceDescriptor>,
            dmServiceStateData: Array<DynamicServiceStateDescriptor>
        ): MediaSenseOsType? {
            val matchingPair = dmServiceStateData
                .zip(dmDeviceTableData)
                .firstOrNull { (state, _) ->
                    state.scenarioContextForeignKey == scenarioContextKey
                }

            return matchingPair?.let { (_, device) ->
                device.deviceType.toMediaSenseOsType()
            }
        }

        /**
         * Only MEDIA_STREAMER maps to an OS type; ROGER_ADULT, ROGER_SCHOOL and AIR_STREAM_MIC
         * give null, so getMediaSenseOsType can return null. The when has no else branch, so a new
         * DmDeviceType entry needs a branch here.
         */
        private fun DmDeviceType.toMediaSenseOsType(): MediaSenseOsType? {
            return when (this) {
                DmDeviceType.MEDIA_STREAMER -> MediaSenseOsType.Dm30
                DmDeviceType.ROGER_ADULT,
                DmDeviceType.ROGER_SCHOOL,
                DmDeviceType.AIR_STREAM_MIC -> null
            }
        }

        /**
         * True when any DM30 state references the context; only its presence matters, not the
         * state's content.
         */
        private fun isDm30State(
            scenarioContextKey: ForeignKey,
            dm30ServiceState: Array<DynamicServiceStateDescriptor>
        ): Boolean {
            val dm30State = dm30ServiceState.find { it.scenarioContextForeignKey == scenarioContextKey }

            if (dm30State != null) {
                return true
            }
            return false
        }

        /**
         * Same presence check, against the A2DP table.
         */
        private fun isA2dpState(
            scenarioContextKey: ForeignKey,
            a2dpServiceState: Array<DynamicServiceStateDescriptor>
        ): Boolean {
            val a2dpState = a2dpServiceState.find { it.scenarioContextForeignKey == scenarioContextKey }

            if (a2dpState != null) {
                return true
            }
            return false
        }

        /**
         * Same presence check, against the HFP table.
         */
        private fun isHfpState(
            scenarioContextKey: ForeignKey,
            hfpServiceState: Array<DynamicServiceStateDescriptor>
        ): Boolean {
            val hfpState = hfpServiceState.find { it.scenarioContextForeignKey == scenarioContextKey }

            if (hfpState != null) {
                return true
            }
            return false
        }

        /**
         * Returns the indices of situations whose cluster key is in the list, as ForeignKeys in
         * ascending order; toggleSequenceToPrograms takes the first as the program's situation.
         */
        internal fun getSituationKeys(
            situations: Array<HdSituation>,
            situationClusterKeys: List<ForeignKey>
        ): List<ForeignKey> =
            situations.foldIndexed(mutableListOf()) { index, acc, situation ->
                val situationClusterForeignKey = situation.situationClusterForeignKey
                val matchingCluster = situationClusterKeys.find { it == situationClusterForeignKey }
                if (matchingCluster != null) {
                    acc.add(ForeignKey(index))
                }
                acc
            }

        /**
         * Indices of the clusters that belong to the scenario, in ascending order; empty when none
         * match.
         */
        internal fun getSituationClusterKeys(
            situationClusters: Array<HdSituationCluster>,
            scenarioKey: ForeignKey
        ): List<ForeignKey> =
            situationClusters.foldIndexed(mutableListOf()) { index, acc, situationCluster ->
                if (situationCluster.scenarioForeignKey == scenarioKey) {
                    acc.add(ForeignKey(index))
                }
                acc
            }

        /**
         * Indices of every scenario context that shares the scenario, including the context being
         * processed.
         */
        internal fun getScenarioContextKeys(
            scenarioContexts: Array<HdScenarioContext>,
            scenarioKey: ForeignKey
        ): List<ForeignKey> =
            scenarioContexts.foldIndexed(mutableListOf()) { index, acc, scenarioContext ->
                if (scenarioContext.scenarioForeignKey == scenarioKey) {
                    acc.add(ForeignKey(index))
                }
                acc
            }

        /**
         * Returns the scenarios that own more than one situation, counted through each situation's
         * cluster. Example: situations pointing at clusters [0, 0, 1], where cluster 0 belongs to
         * S1 and cluster 1 to S2, count S1 twice and S2 once and give [S1]. Situations with an
         * undefined cluster key are not counted, and a defined key must index into
         * situationClusters.
         */
        internal fun getAutoProHdScenarioForeignKeys(
            situations: Array<HdSituation>,
            situationClusters: Array<HdSituationCluster>
        ): List<ForeignKey> {
            val output: MutableList<ForeignKey> = mutableListOf()
            val scenarioForeignKeys: MutableMap<ForeignKey, Int> = mutableMapOf()

            situations.forEach { situation ->
                val situationClusterForeignKey = situation.situationClusterForeignKey

                if (!situationClusterForeignKey.isUndefined()) {
                    val scenarioForeignKey = situationClusters[situationClusterForeignKey.value].scenarioForeignKey
                    val counter =
                        scenarioForeignKeys.getOrElse(scenarioForeignKey) {
                            0
                        } + 1
                    scenarioForeignKeys[scenarioForeignKey] = counter
                }
            }

            // mutableMapOf keeps insertion order, so scenarios are listed in the order their first
            // situation appears.
            scenarioForeignKeys.forEach { (key, value) ->
                if (value > 1) {
                    output.add(key)
                }
            }

            return output
        }
    }
}
