/*
 * Turns usage-logging tables read from a device into percentages of operating time per classifier
 * class, grouped into six usage categories. `read` checks the device's feature state, then posts a
 * `ReadOperation` built from `createReadObjectRequest`. `parseObjectResponse` parses the response
 * with `DeviceTableParser` and converts whichever usage table format is present into one
 * `ProgramUsage` per classifier class, each with a mapped program type and an environment-support
 * flag. Those usages are filtered into category lists. `setResult` runs before the caller's
 * completion and keeps the latest successful result per device in an observable map.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.generated.Automat
import com.galvemex.communicationtypes.generated.AutomatType
import com.galvemex.communicationtypes.generated.ClassifierClass
import com.galvemex.communicationtypes.generated.ClassifierClassToProgramTypeMapping
import com.galvemex.communicationtypes.generated.ClassifierClassToSituationMapping
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.interfaces.HiUsageFeature
import com.galvemex.logandevicesupport.features.internal.programFeatures.utilities.DeviceTableParser
import com.galvemex.logandevicesupport.features.model.hiUsage.ConversationInNoiseProgramTypes
import com.galvemex.logandevicesupport.features.model.hiUsage.ConversationInQuietProgramTypes
import com.galvemex.logandevicesupport.features.model.hiUsage.ConversationProgramTypes
import com.galvemex.logandevicesupport.features.model.hiUsage.HiUsageObject
import com.galvemex.logandevicesupport.features.model.hiUsage.MusicProgramTypes
import com.galvemex.logandevicesupport.features.model.hiUsage.NoConversationProgramTypes
import com.galvemex.logandevicesupport.features.model.hiUsage.OtherSituationsProgramTypes
import com.galvemex.logandevicesupport.features.model.programService.ProgramType
import com.galvemex.logandevicesupport.round
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.services.model.hiUsageService.CategoryUsage
import com.galvemex.logandevicesupport.services.model.hiUsageService.ProgramUsage
import com.galvemex.logandevicesupport.simplesam.SamReadable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.toPublic
import com.galvemex.logandevicesupport.utilities.threading.opeartions.ReadOperation

/**
 * Acts as both the feature and its own `SamReadable`, so the read operation calls back into
 * `parseObjectResponse` on this instance.
 */
internal class HiUsageFeatureImpl(
	devices: Set<LDSDevice>,
) : SideDependentFeatureImpl<LDSResult<HiUsageObject>>(devices), HiUsageFeature, SamReadable<LDSResult<HiUsageObject>> {
	/**
	 * Fixed class order used by the three fixed-field usage formats. Formats that lack a field for
	 * a listed class fall into the extractor's `else` branch, so they still produce a
	 * `ProgramUsage` for it with 0 percent.
	 */
	private val classifierClassList by lazy {
		arrayOf(
			ClassifierClass.CONVERSATION_ONE_ON_ONE,
			ClassifierClass.CONVERSATION_SMALL_GROUP,
			ClassifierClass.CONVERSATION_LARGE_GROUP,
			ClassifierClass.CONVERSATION_NOISE,
			ClassifierClass.NOISE_NO_SPEECH,
			ClassifierClass.MUSIC,
			ClassifierClass.QUIET,
			ClassifierClass.AUTO_STEREO_ZOOM,
			ClassifierClass.SPEECH_IN_LOUD_NOISE_DNN_NR,
		)
	}

	/**
	 * Each inner set pairs one usage-logging table variant with the same three tables
	 * (program-type mapping, situation mapping, automats) that `parseObjectResponse` reads
	 * alongside it.
	 */
	override val samObjectIds: Map<SamObjectType, Set<Set<DeviceObjectId>>> = mapOf(
		SamObjectType.READ to setOf(
			setOf(DeviceObjectId.DATA_LOGGING_GHOST_AUTOMAT_USAGE, DeviceObjectId.GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING, DeviceObjectId.AUTOMAT_CLASS_TO_SITUATION_MAPPING, DeviceObjectId.AUTOMATES),
			setOf(DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT, DeviceObjectId.GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING, DeviceObjectId.AUTOMAT_CLASS_TO_SITUATION_MAPPING, DeviceObjectId.AUTOMATES),
			setOf(DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_V2, DeviceObjectId.GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING, DeviceObjectId.AUTOMAT_CLASS_TO_SITUATION_MAPPING, DeviceObjectId.AUTOMATES),
			setOf(
				DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_V3,
				DeviceObjectId.GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING,
				DeviceObjectId.AUTOMAT_CLASS_TO_SITUATION_MAPPING,
				DeviceObjectId.AUTOMATES,
			),
		),
	)

	/**
	 * Delegates to the shared helper, which builds requests from `samObjectIds`.
	 */
	override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> {
		return filterAndCreateReadSamRequests(device)
	}

	/**
	 * Holds the last successful result per device. A failed read leaves the earlier entry in
	 * place.
	 */
	val hiUsageObject: Observable<Map<LDSDevice, HiUsageObject>> = Observable(mapOf())

	override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<HiUsageObject> {
		when (val parseResult = DeviceTableParser.parse(response)) {
			is LDSResult.Success -> {
				// Holds every table the parser found. Each table is nullable and is only used if
				// present.
				val tables = parseResult.result

				// Extract mapping tables
				val mappingTable = tables.ghostAutomatClassToProgramTypeMapping?.content
				// A missing mapping or automat table does not fail the parse. It yields
				// `ProgramType.Undefined` or `environmentSupported = false` per class instead.
				val mappingTablePrograms = tables.automatClassToSituationMapping?.content
				val automatTable = tables.automates?.content

				// Extract usage data and calculate percentages
				var programUsages: List<ProgramUsage> = listOf()

				// Process different usage data formats
				tables.dataLoggingGhostAutomatUsage?.content?.let { usage ->
					programUsages = toProgramUsages(
						usage = usage,
						classifierToProgramTypeMapping = mappingTable,
						classifierToSituationMappingArray = mappingTablePrograms,
						automatArray = automatTable,
						totalOperationTime = sumOperationTimes(usage) { it.secondsOfOperationSinceLastLoggingReset },
						classifierClassList = usage.classes,
						usageExtractor = { u, classifierClass ->
							u.classes.indexOf(classifierClass).let { index ->
								if (index != -1) {
									// In this format `classes` and
									// `secondsOfOperationSinceLastLoggingReset` are parallel
									// arrays, and the total is the sum of every seconds entry.
									// Example: classes `[QUIET, MUSIC]` with seconds `[300, 100]`
									// gives a total of 400, so QUIET gets 75.0 and MUSIC 25.0.
									// Because `indexOf` finds the first match, a repeated class
									// reuses the first value.
									u.secondsOfOperationSinceLastLoggingReset[index]
								} else {
									0L
								}
							}
						},
					)
				}

				// Each later `let` overwrites `programUsages`, so when several usage tables are
				// present the last one in this order wins: V3, then V2, then this one, then the
				// data-logging table.
				tables.usageLoggingGhostAutomat?.content?.let { usage ->
					programUsages = toProgramUsages(
						usage = usage,
						classifierToProgramTypeMapping = mappingTable,
						classifierToSituationMappingArray = mappingTablePrograms,
						automatArray = automatTable,
						totalOperationTime = sumOperationTimes(usage) {
							// The total counts only these seven fields. Auto stereo zoom and
							// speech-in-loud-noise still appear in the output, with 0 percent.
							arrayOf(
								it.conversationOneOnOne,
								it.conversationSmallGroup,
								it.conversationLargeGroup,
								it.conversationNoise,
								it.noise,
								it.music,
								it.quiet,
							)
						},
						classifierClassList = classifierClassList,
						usageExtractor = { u, classifierClass ->
							when (classifierClass) {
								ClassifierClass.CONVERSATION_ONE_ON_ONE -> u.conversationOneOnOne
								ClassifierClass.CONVERSATION_SMALL_GROUP -> u.conversationSmallGroup
								ClassifierClass.CONVERSATION_LARGE_GROUP -> u.conversationLargeGroup
								ClassifierClass.CONVERSATION_NOISE -> u.conversationNoise
								ClassifierClass.NOISE_NO_SPEECH -> u.noise
								ClassifierClass.MUSIC -> u.music
								ClassifierClass.QUIET -> u.quiet
								else -> 0L
							}
						},
					)
				}

				// V2 adds auto stereo zoom to both the total and the extractor.
				tables.usageLoggingGhostAutomatV2?.content?.let { usage ->
					programUsages = toProgramUsages(
						usage = usage,
						classifierToProgramTypeMapping = mappingTable,
						classifierToSituationMappingArray = mappingTablePrograms,
						automatArray = automatTable,
						totalOperationTime = sumOperationTimes(usage) {
							arrayOf(
								it.conversationOneOnOne,
								it.conversationSmallGroup,
								it.conversationLargeGroup,
								it.conversationNoise,
								it.noise,
								it.music,
								it.quiet,
								it.autoStereoZoom,
							)
						},
						classifierClassList = classifierClassList,
						usageExtractor = { u, classifierClass ->
							when (classifierClass) {
								ClassifierClass.CONVERSATION_ONE_ON_ONE -> u.conversationOneOnOne
								ClassifierClass.CONVERSATION_SMALL_GROUP -> u.conversationSmallGroup
								ClassifierClass.CONVERSATION_LARGE_GROUP -> u.conversationLargeGroup
								ClassifierClass.CONVERSATION_NOISE -> u.conversationNoise
								ClassifierClass.NOISE_NO_SPEECH -> u.noise
								ClassifierClass.MUSIC -> u.music
								ClassifierClass.QUIET -> u.quiet
								ClassifierClass.AUTO_STEREO_ZOOM -> u.autoStereoZoom
								else -> 0L
							}
						},
					)
				}

				// V3 covers all nine classes in `classifierClassList`, so none of them hits the
				// `else` branch.
				tables.usageLoggingGhostAutomatV3?.content?.let { usage ->
					programUsages = toProgramUsages(
						usage = usage,
						classifierToProgramTypeMapping = mappingTable,
						classifierToSituationMappingArray = mappingTablePrograms,
						automatArray = automatTable,
						totalOperationTime = sumOperationTimes(usage) {
							arrayOf(
								it.conversationOneOnOne,
								it.conversationSmallGroup,
								it.conversationLargeGroup,
								it.conversationNoise,
								it.noise,
								it.music,
								it.quiet,
								it.autoStereoZoom,
								it.speechInLoudNoiseDnnNr,
							)
						},
						classifierClassList = classifierClassList,
						usageExtractor = { tableContent, classifierClass ->
							when (classifierClass) {
								ClassifierClass.CONVERSATION_ONE_ON_ONE -> tableContent.conversationOneOnOne
								ClassifierClass.CONVERSATION_SMALL_GROUP -> tableContent.conversationSmallGroup
								ClassifierClass.CONVERSATION_LARGE_GROUP -> tableContent.conversationLargeGroup
								ClassifierClass.CONVERSATION_NOISE -> tableContent.conversationNoise
								ClassifierClass.NOISE_NO_SPEECH -> tableContent.noise
								ClassifierClass.MUSIC -> tableContent.music
								ClassifierClass.QUIET -> tableContent.quiet
								ClassifierClass.AUTO_STEREO_ZOOM -> tableContent.autoStereoZoom
								ClassifierClass.SPEECH_IN_LOUD_NOISE_DNN_NR -> tableContent.speechInLoudNoiseDnnNr
								else -> 0L
							}
						},
					)
				}

				// Every category filters the same list. A usage appears in each category whose
				// list contains its program type, and its percentage stays relative to total
				// operating time rather than to the category.
				return LDSResult.Success(
					HiUsageObject(
						conversationInQuiet = toCategoryUsage(programUsages, ConversationInQuietProgramTypes.programTypes),
						conversationInNoise = toCategoryUsage(programUsages, ConversationInNoiseProgramTypes.programTypes),
						otherSituations = toCategoryUsage(programUsages, OtherSituationsProgramTypes.programTypes),
						conversation = toCategoryUsage(programUsages, ConversationProgramTypes.programTypes),
						noConversation = toCategoryUsage(programUsages, NoConversationProgramTypes.programTypes),
						music = toCategoryUsage(programUsages, MusicProgramTypes.programTypes),
					),
				)
			}

			is LDSResult.Failure -> {
				// Re-wrapped because the parser's success type differs from this method's result
				// type.
				return LDSResult.Failure(parseResult.error)
			}
		}
	}

	/**
	 * A device with no entry in `featureStates` falls through to the `else` branch and is read.
	 */
	override fun read(device: LDSDevice, completion: (LDSResult<HiUsageObject>) -> Unit) {
		// check if feature is supported and available
		when (featureStates.value[device]) {
			FeatureState.NOT_SUPPORTED -> completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
			FeatureState.NOT_AVAILABLE -> completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
			else -> {
				// `setResult` runs before `completion`, so observers of `hiUsageObject` are
				// updated before the caller sees the result.
				val operation = ReadOperation(
					device,
					this,
					createReadObjectRequest(device),
				) { result ->
					setResult(device, result)
					completion(result)
				}
				// The read is queued, so `completion` is not called within this method on this
				// path.
				this.taggedDispatchQueue.postRead(operation)
			}
		}
	}

	override fun setResult(device: LDSDevice, result: LDSResult<HiUsageObject>) {
		// The base class records every result. Only successes are added to `hiUsageObject`.
		super.setResult(device, result)
		if (result is LDSResult.Success<HiUsageObject>) {
			// Replaces the map with a copy that holds the new entry for this device, which
			// overwrites any previous value.
			hiUsageObject.value = hiUsageObject.value + (device to result.result)
		}
	}

	private fun <T> sumOperationTimes(
		usage: T,
		secondsExtractor: (T) -> Array<Long>,
	): Long {
		// Adding up an empty array gives 0, which makes every percentage 0.0.
		val seconds = secondsExtractor(usage)
		return seconds.sum()
	}

	private fun <T> toProgramUsages(
		usage: T,
		classifierToProgramTypeMapping: ClassifierClassToProgramTypeMapping?,
		classifierToSituationMappingArray: Array<ClassifierClassToSituationMapping>?,
		automatArray: Array<Automat>?,
		totalOperationTime: Long,
		classifierClassList: Array<ClassifierClass>,
		usageExtractor: (T, ClassifierClass) -> Long,
	): List<ProgramUsage> {
		// Produces one entry per class, in the order of `classifierClassList`.
		return classifierClassList.map { cc ->
			val usageTimeSeconds = usageExtractor(usage, cc)

			ProgramUsage(
				environmentSupported = isEnvironmentSupported(classifierToSituationMappingArray, cc, automatArray),
				programType = toProgramType(cc, classifierToProgramTypeMapping),
				percentage = calculatePercentage(usageTimeSeconds, totalOperationTime),
			)
		}
	}

	private fun calculatePercentage(usageTime: Long, totalOperationTime: Long): Double {
		// Guards against division by zero. Example: 450 of 1800 seconds gives 25.0 before rounding
		// with `round(1)`; a total of 0 gives 0.0.
		return if (totalOperationTime > 0) {
			(usageTime.toDouble() * 100 / totalOperationTime.toDouble()).round(1)
		} else {
			0.0
		}
	}

	/**
	 * `mapping.classes` and `mapping.programTypes` are parallel arrays, and each program type
	 * value is treated as an index into `ProgramType.entries`. Example: a class at position 2 with
	 * `programTypes[2] = 3` maps to `ProgramType.entries[3]`.
	 */
	private fun toProgramType(
		classifierClass: ClassifierClass,
		mapping: ClassifierClassToProgramTypeMapping?,
	): ProgramType {
		val classes = mapping?.classes

		// Handle null mapping
		if (mapping == null || classes == null) {
			deviceIoInstance.privacyLogger.debug("HiUsageFeatureImpl:", "ClassifierClass Mapping is null or incomplete".toPublic())
			return ProgramType.Undefined
		}

		val programTypes = mapping.programTypes

		// Find classifier position
		val position = classes.indexOf(classifierClass)
		// A class that the device does not map is reported as `Undefined` rather than failing the
		// whole parse.
		if (position == -1) {
			deviceIoInstance.privacyLogger.debug("HiUsageFeatureImpl:", "ClassifierClass not found in mapping".toPublic())
			return ProgramType.Undefined
		}

		// Range validation
		if (position >= programTypes.size) {
			// Guards against a `programTypes` array shorter than `classes`.
			deviceIoInstance.privacyLogger.debug("HiUsageFeatureImpl:", "ProgramType index $position out of range (size: ${programTypes.size})".toPublic())
			return ProgramType.Undefined
		}

		// Type-safe conversion with validation
		val programTypeValue = programTypes[position]
		// Both bounds are checked before the value is converted to an `Int` and used as an index.
		return if (programTypeValue >= 0 && programTypeValue < ProgramType.entries.size) {
			ProgramType.entries[programTypeValue.toInt()]
		} else {
			deviceIoInstance.privacyLogger.debug("HiUsageFeatureImpl:", "Invalid ProgramType index: $programTypeValue".toPublic())
			ProgramType.Undefined
		}
	}

	/**
	 * The situation mapping array is indexed in parallel with the automat table, and only the
	 * entry for the main automat is consulted.
	 */
	private fun isEnvironmentSupported(
		automatClassToSituationMapping: Array<ClassifierClassToSituationMapping>?,
		classifierClass: ClassifierClass,
		automatTable: Array<Automat>?,
	): Boolean {
		// Without an automat table the main automat cannot be located, so every class is reported
		// as unsupported.
		if (automatTable == null) {
			return false
		}

		// Find main automat index
		val automatIndex = automatTable.indexOfFirst { it.automatType == AutomatType.MAIN_AUTOMAT }

		if (automatClassToSituationMapping == null) {
			return false
		}

		// If no automat has type `MAIN_AUTOMAT`, `indexOfFirst` returns -1, and `getOrNull`
		// returns null for -1 or any index past the end.
		val mappingTable = automatClassToSituationMapping.getOrNull(automatIndex)
			?: return false

		// `classes` and `situationForeignKeys` are parallel arrays in the main automat's mapping.
		val classifierClassIndex = mappingTable.classes.indexOf(classifierClass)

		return if (classifierClassIndex != -1) {
			val foreignKeyPointingToSituation = mappingTable.situationForeignKeys[classifierClassIndex]
			// The class is supported only when its foreign key points to a situation, meaning it
			// is not `ForeignKey.undefined`.
			if (foreignKeyPointingToSituation != ForeignKey.undefined) {
				true
			} else {
				false
			}
		} else {
			false
		}
	}

	/**
	 * Keeps the original class order, and gives an empty list when no usage has a matching program
	 * type.
	 */
	private fun toCategoryUsage(
		programUsages: List<ProgramUsage>,
		programTypes: List<ProgramType>,
	): CategoryUsage {
		return CategoryUsage(
			sessions = programUsages.filter { it.programType in programTypes },
		)
	}
}
