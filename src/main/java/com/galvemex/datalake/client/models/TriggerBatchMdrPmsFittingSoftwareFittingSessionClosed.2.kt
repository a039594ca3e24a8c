package com.galvemex.datalake.client.models

import kotlinx.serialization.Serializable

@Serializable
public class TriggerBatchMdrPmsFittingSoftwareFittingSessionClosed(
	/**
	 * Object containing information about the fitting session.
	 */
	public val fswFittingLogFittingSession041: List<SchemasFswFittingLogFittingSession041>? = null,
	/** Data logging details of a hearing device program. */
	public val fswFittingLogHearingDeviceDataLoggingProgram010:
			List<SchemasFswFittingLogHearingDeviceDataLoggingProgram010>? = null,
	/** Object that contains the personal details of the patient. */
	public val fswFittingLogPatient010: List<SchemasFswFittingLogPatient010>? = null,
	/** Usage data from a hearing device. */
	public val fswFittingLogHearingDeviceDataLogging010:
			List<SchemasFswFittingLogHearingDeviceDataLogging010>? = null,
	/** Fitting history events specific to a session. */
	public val fswFittingLogFittingSessionHistory010:
			List<SchemasFswFittingLogFittingSessionHistory010>? = null,
	/** An object describing a hearing device. */
	public val fswFittingLogHearingDevice020: List<SchemasFswFittingLogHearingDevice020>? = null,
	/** Effective diagnostics output. */
	public val fswFittingLogFittingSideEffectiveDiagnostics010:
			List<SchemasFswFittingLogFittingSideEffectiveDiagnostics010>? = null,
	/** Tinnitus balance settings. */
	public val fswFittingLogFittingSideConfigurationTinnitusBalance010:
			List<SchemasFswFittingLogFittingSideConfigurationTinnitusBalance010>? = null,
	/** Details of a rechargeable hearing device. */
	public val fswFittingLogHearingDeviceRechargeable020:
			List<SchemasFswFittingLogHearingDeviceRechargeable020>? = null,
	/**
	 * Data logging of a ghost hearing device.
	 */
	public val fswFittingLogHearingDeviceGhostDataLogging010:
			List<SchemasFswFittingLogHearingDeviceGhostDataLogging010>? = null,
	/**
	 * Target display curves.
	 */
	public val fswFittingLogFittingSideTargetDisplayCurves010:
			List<SchemasFswFittingLogFittingSideTargetDisplayCurves010>? = null,
	/** Effective acoustic parameters output of the fitting software. */
	public val fswFittingLogFittingSideEffectiveAcousticParameters010:
			List<SchemasFswFittingLogFittingSideEffectiveAcousticParameters010>? = null,
	/** Details about a program's tinnitus balance configuration. */
	public val fswFittingLogFittingSideConfigurationProgramTinnitusBalance010:
			List<SchemasFswFittingLogFittingSideConfigurationProgramTinnitusBalance010>? = null,
	/** Settings of the active vent feature. */
	public val fswFittingLogFittingSideConfigurationProgramActiveVent010:
			List<SchemasFswFittingLogFittingSideConfigurationProgramActiveVent010>? = null,
	/** Details about a program's Sound Recover configuration. */
	public val fswFittingLogFittingSideConfigurationProgramSoundRecover2010:
			List<SchemasFswFittingLogFittingSideConfigurationProgramSoundRecover2010>? = null,
	/** EQ Control feature settings of a given program. */
	public val fswFittingLogFittingSideConfigurationProgramEqControl010:
			List<SchemasFswFittingLogFittingSideConfigurationProgramEqControl010>? = null,
	/**
	 * List of values for Response Display.
	 */
	public val fswFittingLogFittingSideProgramResponseDisplayCurvesV2010:
			List<SchemasFswFittingLogFittingSideProgramResponseDisplayCurvesV2010>? = null,
	/** Program properties. */
	public val fswFittingLogFittingSideProgramProgramInfo010:
			List<SchemasFswFittingLogFittingSideProgramProgramInfo010>? = null,
	/**
	 * List of values for Program Response.
	 */
	public val fswFittingLogFittingSideProgramProgramResponseV2010:
			List<SchemasFswFittingLogFittingSideProgramProgramResponseV2010>? = null,
	/** Configuration of a hearing device related to the volume control mechanism. */
	public val fswFittingLogHearingDeviceOptionsVolumeControl010:
			List<SchemasFswFittingLogHearingDeviceOptionsVolumeControl010>? = null,
	/** Settings of the volume QuickSync option. */
	public val fswFittingLogHearingDeviceOptionsVolumeQuickSync010:
			List<SchemasFswFittingLogHearingDeviceOptionsVolumeQuickSync010>? = null,
	/** Settings of the tap control option. */
	public val fswFittingLogHearingDeviceOptionsTapControl010:
			List<SchemasFswFittingLogHearingDeviceOptionsTapControl010>? = null,
	/** Settings of the button control option. */
	public val fswFittingLogHearingDeviceOptionsButtonControl010:
			List<SchemasFswFittingLogHearingDeviceOptionsButtonControl010>? = null,
	/** Details about settings related to the acoustic acknowledgment for a specific hearing device. */
	public val fswFittingLogHearingDeviceOptionsAcousticAcknowledgment010:
			List<SchemasFswFittingLogHearingDeviceOptionsAcousticAcknowledgment010>? = null,
	/** Information about startup capabilities. */
	public val fswFittingLogHearingDeviceOptionsStartup011:
			List<SchemasFswFittingLogHearingDeviceOptionsStartup011>? = null,
	/**
	 * Configuration of a hearing device's Bluetooth capabilities.
	 */
	public val fswFittingLogHearingDeviceOptionsBluetooth010:
			List<SchemasFswFittingLogHearingDeviceOptionsBluetooth010>? = null,
	/** Settings for applied acoustic coupling of the hearing device. */
	public val fswFittingLogFittingSideConfigurationAppliedAcousticCoupling010:
			List<SchemasFswFittingLogFittingSideConfigurationAppliedAcousticCoupling010>? = null,
	/** Details about a hearing device's settings related to the brand-specific acclimatization configuration. */
	public val fswFittingLogFittingSideConfigurationUnitronAcclimatization010:
			List<SchemasFswFittingLogFittingSideConfigurationUnitronAcclimatization010>? = null,
	/** Details about a hearing device's settings related to the automatic DNN noise reduction configuration. */
	public val fswFittingLogFittingSideConfigurationAutoDnnNoiseReduction010:
			List<SchemasFswFittingLogFittingSideConfigurationAutoDnnNoiseReduction010>? = null,
	/** Details about a hearing device's settings related to the compression device configuration. */
	public val fswFittingLogFittingSideConfigurationGlobalCompression010:
			List<SchemasFswFittingLogFittingSideConfigurationGlobalCompression010>? = null,
	/** Details about a hearing device's settings related to the fitting mode type device configuration. */
	public val fswFittingLogFittingSideConfigurationFittingMode010:
			List<SchemasFswFittingLogFittingSideConfigurationFittingMode010>? = null,
	/** Details about a hearing device's settings related to the acclimatization type device configuration. */
	public val fswFittingLogFittingSideConfigurationAcclimatization010:
			List<SchemasFswFittingLogFittingSideConfigurationAcclimatization010>? = null,
	/** Settings related to the fitting formula. */
	public val fswFittingLogFittingSideConfigurationFittingFormula010:
			List<SchemasFswFittingLogFittingSideConfigurationFittingFormula010>? = null,
)
