package com.galvemex.datalake.client.models

import kotlinx.serialization.Serializable

// Nullable list properties for one group of feature-usage logs.
@Serializable
class UseCaseMdrPmsScenarioFeatureUsage {
    /// FSW Fitting Log Fitting Session
    val fswFittingLogFittingSession041: List<SchemasFswFittingLogFittingSession041>? = null
    /// FSW Fitting Log Hearing Device Data Logging Program
    val fswFittingLogHearingDeviceDataLoggingProgram010: List<SchemasFswFittingLogHearingDeviceDataLoggingProgram010>? = null
    /// FSW Fitting Log Patient
    val fswFittingLogPatient010: List<SchemasFswFittingLogPatient010>? = null
    /// FSW Fitting Log Hearing Device Data Logging
    val fswFittingLogHearingDeviceDataLogging010: List<SchemasFswFittingLogHearingDeviceDataLogging010>? = null
    /// FSW Fitting Log Fitting Session History
    val fswFittingLogFittingSessionHistory010: List<SchemasFswFittingLogFittingSessionHistory010>? = null
    /// FSW Fitting Log Hearing Device Rechargeable
    val fswFittingLogHearingDeviceRechargeable020: List<SchemasFswFittingLogHearingDeviceRechargeable020>? = null
    /// FSW Fitting Log Hearing Device Ghost Data Logging
    val fswFittingLogHearingDeviceGhostDataLogging010: List<SchemasFswFittingLogHearingDeviceGhostDataLogging010>? = null
    /// FSW Fitting Log Hearing Device
    val fswFittingLogHearingDevice020: List<SchemasFswFittingLogHearingDevice020>? = null
    /// FSW Fitting Log Fitting Side Target Display Curves
    val fswFittingLogFittingSideTargetDisplayCurves010: List<SchemasFswFittingLogFittingSideTargetDisplayCurves010>? = null
    /// FSW Fitting Log Fitting Side Effective Acoustic Parameters
    val fswFittingLogFittingSideEffectiveAcousticParameters010: List<SchemasFswFittingLogFittingSideEffectiveAcousticParameters010>? = null
    /// FSW Fitting Log Fitting Side Effective Diagnostics
    val fswFittingLogFittingSideEffectiveDiagnostics010: List<SchemasFswFittingLogFittingSideEffectiveDiagnostics010>? = null
    /// FSW Fitting Log Fitting Side Configuration Program Tinnitus Balance
    val fswFittingLogFittingSideConfigurationProgramTinnitusBalance010: List<SchemasFswFittingLogFittingSideConfigurationProgramTinnitusBalance010>? = null
    /// FSW Fitting Log Fitting Side Configuration Program Active Vent
    val fswFittingLogFittingSideConfigurationProgramActiveVent010: List<SchemasFswFittingLogFittingSideConfigurationProgramActiveVent010>? = null
    /// FSW Fitting Log Fitting Side Configuration Program Sound Recover 2
    val fswFittingLogFittingSideConfigurationProgramSoundRecover2010: List<SchemasFswFittingLogFittingSideConfigurationProgramSoundRecover2010>? = null
    /// FSW Fitting Log Fitting Side Configuration Program Eq Control
    val fswFittingLogFittingSideConfigurationProgramEqControl010: List<SchemasFswFittingLogFittingSideConfigurationProgramEqControl010>? = null
    /// FSW Fitting Log Fitting Side Program Response Display Curves V2
    val fswFittingLogFittingSideProgramResponseDisplayCurvesV2010: List<SchemasFswFittingLogFittingSideProgramResponseDisplayCurvesV2010>? = null
    /// FSW Fitting Log Fitting Side Program Program Info
    val fswFittingLogFittingSideProgramProgramInfo010: List<SchemasFswFittingLogFittingSideProgramProgramInfo010>? = null
    /// FSW Fitting Log Fitting Side Program Program Response V2
    val fswFittingLogFittingSideProgramProgramResponseV2010: List<SchemasFswFittingLogFittingSideProgramProgramResponseV2010>? = null
    /// FSW Fitting Log Hearing Device Options Volume Control
    val fswFittingLogHearingDeviceOptionsVolumeControl010: List<SchemasFswFittingLogHearingDeviceOptionsVolumeControl010>? = null
    /// FSW Fitting Log Hearing Device Options Volume QuickSync
    val fswFittingLogHearingDeviceOptionsVolumeQuickSync010: List<SchemasFswFittingLogHearingDeviceOptionsVolumeQuickSync010>? = null
    /// FSW Fitting Log Hearing Device Options Tap Control
    val fswFittingLogHearingDeviceOptionsTapControl010: List<SchemasFswFittingLogHearingDeviceOptionsTapControl010>? = null
    /// FSW Fitting Log Hearing Device Options Button Control
    val fswFittingLogHearingDeviceOptionsButtonControl010: List<SchemasFswFittingLogHearingDeviceOptionsButtonControl010>? = null
    /// FSW Fitting Log Hearing Device Options Acoustic Acknowledgment
    val fswFittingLogHearingDeviceOptionsAcousticAcknowledgment010: List<SchemasFswFittingLogHearingDeviceOptionsAcousticAcknowledgment010>? = null
    /// FSW Fitting Log Hearing Device Options Startup
    val fswFittingLogHearingDeviceOptionsStartup011: List<SchemasFswFittingLogHearingDeviceOptionsStartup011>? = null
    /// FSW Fitting Log Hearing Device Options Bluetooth
    val fswFittingLogHearingDeviceOptionsBluetooth010: List<SchemasFswFittingLogHearingDeviceOptionsBluetooth010>? = null
    /// FSW Fitting Log Fitting Side Configuration Applied Acoustic Coupling
    val fswFittingLogFittingSideConfigurationAppliedAcousticCoupling010: List<SchemasFswFittingLogFittingSideConfigurationAppliedAcousticCoupling010>? = null
    /// FSW Fitting Log Fitting Side Configuration Unitron Acclimatization
    val fswFittingLogFittingSideConfigurationUnitronAcclimatization010: List<SchemasFswFittingLogFittingSideConfigurationUnitronAcclimatization010>? = null
    /// FSW Fitting Log Fitting Side Configuration Tinnitus Balance
    val fswFittingLogFittingSideConfigurationTinnitusBalance010: List<SchemasFswFittingLogFittingSideConfigurationTinnitusBalance010>? = null
    /// FSW Fitting Log Fitting Side Configuration Auto DNN Noise Reduction
    val fswFittingLogFittingSideConfigurationAutoDnnNoiseReduction010: List<SchemasFswFittingLogFittingSideConfigurationAutoDnnNoiseReduction010>? = null
    /// FSW Fitting Log Fitting Side Configuration Global Compression
    val fswFittingLogFittingSideConfigurationGlobalCompression010: List<SchemasFswFittingLogFittingSideConfigurationGlobalCompression010>? = null
    /// FSW Fitting Log Fitting Side Configuration Fitting Mode
    val fswFittingLogFittingSideConfigurationFittingMode010: List<SchemasFswFittingLogFittingSideConfigurationFittingMode010>? = null
    /// FSW Fitting Log Fitting Side Configuration Acclimatization
    val fswFittingLogFittingSideConfigurationAcclimatization010: List<SchemasFswFittingLogFittingSideConfigurationAcclimatization010>? = null
    /// FSW Fitting Log Fitting Side Configuration Fitting Formula
    val fswFittingLogFittingSideConfigurationFittingFormula010: List<SchemasFswFittingLogFittingSideConfigurationFittingFormula010>? = null
}
