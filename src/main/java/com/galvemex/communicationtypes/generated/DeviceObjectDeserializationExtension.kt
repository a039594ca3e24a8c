/*
 * Turns the raw bytes of one device object into the typed DeviceObject that matches a
 * DeviceObjectId, through a single when over the id. Each branch picks the content type for that
 * id, calls its deserializeFrom for a singular object or its deserializeArrayFrom for an array
 * object, and wraps the result in the id's own DeviceObject class. All array branches share one
 * rule for the element count and the start offset, taken from the optional ElementSelector. The
 * function itself keeps no state. Any id without a branch reaches the else branch and throws
 * instead of returning an object.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector

// This file was generated, edit only if really necessary

/**
 * Reads the device object of this id from its serialized bytes. A singular object reads its content
 * from the start of bytes. An array object reads selector.count elements (every whole element in
 * bytes when there is no selector) and keeps selector.offset as its initial element offset.
 */
public fun DeviceObjectId.deserialize(
  bytes: Array<Byte>,
  selector: ElementSelector? = null,
  byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
): DeviceObject = when (this) {
  // The count comes from the selector when one is given, and bytes.size is then not consulted at
  // all. With no selector, the count is bytes.size divided by the element's SERIALIZED_BYTE_COUNT
  // using integer division, so a partial trailing element is dropped. For example, if an element
  // took 4 bytes, 10 bytes give 10 / 4 = 2 elements and the last 2 bytes are not asked for; empty
  // bytes give a count of 0. The offset is only handed to the constructor and does not move the
  // read position in bytes here.
  DeviceObjectId.A2DP_SERVICE_STATE_TABLE -> A2dpServiceStateTableDeviceObject(
    DynamicServiceStateDescriptor.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / DynamicServiceStateDescriptor.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  // The fallback count divides by BroadbandSignalLevel.SERIALIZED_BYTE_COUNT, the same type that
  // deserializeArrayFrom is called on. Each array branch has to keep these two types identical;
  // dividing by another type's size would yield a count that does not match the elements actually
  // present.
  DeviceObjectId.AAS_BROADBAND_SIGNAL_LEVELS -> AasBroadbandSignalLevelsDeviceObject(
    BroadbandSignalLevel.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / BroadbandSignalLevel.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  // Singular branches never look at selector, so a selector passed together with a singular id is
  // silently ignored. Only bytes and byteOrder reach the content's deserializeFrom.
  DeviceObjectId.ACTIVE_SCENARIO_CONTEXT -> ActiveScenarioContextDeviceObject(ActiveScenarioContext.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.ACTIVE_SITUATION -> ActiveSituationDeviceObject(ActiveSituation.deserializeFrom(bytes, byteOrder))
  // ADDED_OPTIONAL_SCENARIO_CONTEXTS and AVAILABLE_OPTIONAL_SCENARIO_CONTEXTS both decode
  // OptionalScenarioContexts. Only the wrapping class, and so the id it carries, tells the two
  // results apart.
  DeviceObjectId.ADDED_OPTIONAL_SCENARIO_CONTEXTS -> AddedOptionalScenarioContextsDeviceObject(OptionalScenarioContexts.deserializeFrom(bytes, byteOrder))
  // VolumeObject is the content for AMBIENT_BALANCE, T_NOISER_VOLUME and VOLUME. A change to its
  // byte layout therefore changes all three objects at once.
  DeviceObjectId.AMBIENT_BALANCE -> AmbientBalanceDeviceObject(VolumeObject.deserializeFrom(bytes, byteOrder))
  // VolumeRange is read singly here and for T_NOISER_VOLUME_RANGE and VOLUME_RANGE. X_DOM_EQ_RANGE
  // instead reads it as an array with the shared count rule.
  DeviceObjectId.AMBIENT_BALANCE_RANGE -> AmbientBalanceRangeDeviceObject(VolumeRange.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.ATOMIC_ACCESS_ACTION -> AtomicAccessActionDeviceObject(AtomicAccessAction.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.ATTACHED_POWER_SOURCE -> AttachedPowerSourceDeviceObject(AttachedPowerSourceBox.deserializeFrom(bytes, byteOrder))
  // Automat elements are counted with Automat.SERIALIZED_BYTE_COUNT. For example, bytes holding
  // exactly five elements' worth give a count of 5 when no selector is passed.
  DeviceObjectId.AUTOMATES -> AutomatesDeviceObject(
    Automat.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / Automat.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  // The content type here is ClassifierClassToSituationMapping, not a type named after the id. The
  // content type of a branch cannot be inferred from the id name; it has to be written out for
  // each new id.
  DeviceObjectId.AUTOMAT_CLASS_TO_SITUATION_MAPPING -> AutomatClassToSituationMappingDeviceObject(
    ClassifierClassToSituationMapping.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / ClassifierClassToSituationMapping.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  // AutoOnOutOfCharger is decoded with the caller's byteOrder, which is little endian unless the
  // caller overrides it. The same default applies to every branch.
  DeviceObjectId.AUTO_ON_OUT_OF_CHARGER -> AutoOnOutOfChargerDeviceObject(AutoOnOutOfCharger.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.AVAILABLE_OPTIONAL_SCENARIO_CONTEXTS -> AvailableOptionalScenarioContextsDeviceObject(OptionalScenarioContexts.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.BASAL_METABOLIC_RATE -> BasalMetabolicRateDeviceObject(BasalMetabolicRate.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.BASS_TREBLE -> BassTrebleDeviceObject(BassTrebleAbsoluteStrength.deserializeFrom(bytes, byteOrder))
  // BATTERY_CHARGING_STATE decodes ChargingStateBox, and BATTERY_STATE decodes BatteryStateBox.
  // The wrapper and the content type are chosen separately in each branch.
  DeviceObjectId.BATTERY_CHARGING_STATE -> BatteryChargingStateDeviceObject(ChargingStateBox.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.BATTERY_ID -> BatteryIdDeviceObject(BatteryId.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.BATTERY_REMAINING_USAGE_TIME -> BatteryRemainingUsageTimeDeviceObject(BatteryRemainingUsageTime.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.BATTERY_STATE -> BatteryStateDeviceObject(BatteryStateBox.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.BATTERY_STATE_OF_CHARGE -> BatteryStateOfChargeDeviceObject(BatteryStateOfCharge.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.BATTERY_STATE_OF_HEALTH -> BatteryStateOfHealthDeviceObject(BatteryStateOfHealth.deserializeFrom(bytes, byteOrder))
  // Each V2 id has its own content type, for example BatteryStateOfHealthV2 beside
  // BatteryStateOfHealth. Bytes in the V2 layout are therefore never passed to the V1
  // deserializer.
  DeviceObjectId.BATTERY_STATE_OF_HEALTH_V2 -> BatteryStateOfHealthV2DeviceObject(BatteryStateOfHealthV2.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.BATTERY_STATE_V2 -> BatteryStateV2DeviceObject(BatteryStateV2Box.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.BLE_AUDIO_BROADCAST_PERSISTENT_ON_OFF_CONFIG -> BleAudioBroadcastPersistentOnOffConfigDeviceObject(BleAudioBroadcastPersistentOnOffConfig.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.BOOT_CYCLE_ID -> BootCycleIdDeviceObject(BootCycleId.deserializeFrom(bytes, byteOrder))
  // ValidityBox elements back both BT_CLASSIC_DEVICE_TABLE and DM30_DEVICE_TABLE. Both tables
  // share one element size for the fallback count.
  DeviceObjectId.BT_CLASSIC_DEVICE_TABLE -> BtClassicDeviceTableDeviceObject(
    ValidityBox.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / ValidityBox.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  DeviceObjectId.BT_CLASSIC_HFP_ALLOWED -> BtClassicHfpAllowedDeviceObject(BtClassicHfpAllowed.deserializeFrom(bytes, byteOrder))
  // BtClassicPairedDeviceInfo is decoded as an array. With a selector of offset 2 and count 3,
  // three elements are read and the resulting object keeps 2 as its initial element offset.
  DeviceObjectId.BT_CLASSIC_PAIRED_DEVICE_INFO_TABLE -> BtClassicPairedDeviceInfoTableDeviceObject(
    BtClassicPairedDeviceInfo.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / BtClassicPairedDeviceInfo.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  // BtClassicPairingActivationState is read as an array here.
  // SET_BT_CLASSIC_PAIRING_ACTIVATION_STATE_ACTION reads the same type singly, so one element
  // layout serves both.
  DeviceObjectId.BT_CLASSIC_PAIRING_ACTIVATION_STATE_TABLE -> BtClassicPairingActivationStateTableDeviceObject(
    BtClassicPairingActivationState.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / BtClassicPairingActivationState.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  // CHARGING_PERIODS is singular, while the CHARGING_PERIODS_* ids that follow are arrays. Only
  // the latter use the selector.
  DeviceObjectId.CHARGING_PERIODS -> ChargingPeriodsDeviceObject(ChargingPeriods.deserializeFrom(bytes, byteOrder))
  // Histogram elements are shared by this table and by INTERVAL_LOGGING_HISTOGRAM_NFE_TABLE and
  // INTERVAL_LOGGING_HISTOGRAM_SNR_TABLE. All three count by Histogram.SERIALIZED_BYTE_COUNT.
  DeviceObjectId.CHARGING_PERIODS_NTC_TEMPERATURE_HISTOGRAM_TABLE -> ChargingPeriodsNtcTemperatureHistogramTableDeviceObject(
    Histogram.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / Histogram.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  DeviceObjectId.CHARGING_PERIODS_TIME_TABLE -> ChargingPeriodsTimeTableDeviceObject(
    ChargingPeriodsTime.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / ChargingPeriodsTime.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  // AbsoluteStrength is the singular content for the clarity, comfort, directionality and DNN
  // noise reduction controls. It is also the content of their four SET_*_STRENGTH_ACTION ids.
  DeviceObjectId.CLARITY_CONTROL -> ClarityControlDeviceObject(AbsoluteStrength.deserializeFrom(bytes, byteOrder))
  // This strength table uses the same AbsoluteStrength element type as the singular control above.
  // Bytes three elements long, with no selector, yield a count of 3.
  DeviceObjectId.CLARITY_CONTROL_STRENGTH_TABLE -> ClarityControlStrengthTableDeviceObject(
    AbsoluteStrength.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / AbsoluteStrength.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  DeviceObjectId.COMFORT_CONTROL -> ComfortControlDeviceObject(AbsoluteStrength.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.COMFORT_CONTROL_STRENGTH_TABLE -> ComfortControlStrengthTableDeviceObject(
    AbsoluteStrength.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / AbsoluteStrength.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  // The transaction action and the transaction state use different content types,
  // ConfigTransactionActionBox and TransactionState. Bytes of one are never decoded as the other.
  DeviceObjectId.CONFIG_TRANSACTION_ACTION -> ConfigTransactionActionDeviceObject(ConfigTransactionActionBox.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.CONFIG_TRANSACTION_STATE -> ConfigTransactionStateDeviceObject(TransactionState.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.CONNECTION -> ConnectionDeviceObject(Connection.deserializeFrom(bytes, byteOrder))
  // ClassifierProportionState is shared by the plain and the remapped average proportion state
  // ids. Only the wrapper class differs between them.
  DeviceObjectId.CONVERSATIONAL_CLASSIFIER_AVERAGE_PROPORTION_STATE -> ConversationalClassifierAverageProportionStateDeviceObject(ClassifierProportionState.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.CONVERSATIONAL_CLASSIFIER_REMAPPED_AVERAGE_PROPORTION_STATE -> ConversationalClassifierRemappedAverageProportionStateDeviceObject(ClassifierProportionState.deserializeFrom(bytes, byteOrder))
  // DoubleTapConfiguration also serves DOUBLE_TAP_CONFIGURATION, so both ids expect the same byte
  // layout.
  DeviceObjectId.CROS_DOUBLE_TAP_CONFIGURATION -> CrosDoubleTapConfigurationDeviceObject(DoubleTapConfiguration.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.DATA_LOGGING_ACCLIMATIZATION -> DataLoggingAcclimatizationDeviceObject(DataLoggingAcclimatization.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.DATA_LOGGING_DEVICE -> DataLoggingDeviceDeviceObject(DataLoggingDevice.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.DATA_LOGGING_ENABLE -> DataLoggingEnableDeviceObject(DataLoggingEnable.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.DATA_LOGGING_GHOST_AUTOMAT_USAGE -> DataLoggingGhostAutomatUsageDeviceObject(DataLoggingGhostAutomatUsage.deserializeFrom(bytes, byteOrder))
  // DataLoggingSlotAdjustment counts its elements by its own SERIALIZED_BYTE_COUNT. The correction
  // and usage tables that follow each count by their own element type.
  DeviceObjectId.DATA_LOGGING_SLOT_ADJUSTMENT_TABLE -> DataLoggingSlotAdjustmentTableDeviceObject(
    DataLoggingSlotAdjustment.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / DataLoggingSlotAdjustment.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  DeviceObjectId.DATA_LOGGING_SLOT_CORRECTION_TABLE -> DataLoggingSlotCorrectionTableDeviceObject(
    DataLoggingSlotCorrection.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / DataLoggingSlotCorrection.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  DeviceObjectId.DATA_LOGGING_SLOT_USAGE_TABLE -> DataLoggingSlotUsageTableDeviceObject(
    DataLoggingSlotUsage.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / DataLoggingSlotUsage.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  // The result is DataLoggingUserDeviceObject, whose id property is fixed to DATA_LOGGING_USER
  // inside that class. Decoding under this id and then reading the object's id therefore gives
  // back the same id.
  DeviceObjectId.DATA_LOGGING_USER -> DataLoggingUserDeviceObject(DataLoggingUser.deserializeFrom(bytes, byteOrder))
  // The directionality control value is a single AbsoluteStrength. Its configuration table below
  // holds DirectionalityControlTypeBox elements instead.
  DeviceObjectId.DIRECTIONALITY_CONTROL -> DirectionalityControlDeviceObject(AbsoluteStrength.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.DIRECTIONALITY_CONTROL_CONFIG_TABLE -> DirectionalityControlConfigTableDeviceObject(
    DirectionalityControlTypeBox.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / DirectionalityControlTypeBox.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  DeviceObjectId.DIRECTIONALITY_CONTROL_STRENGTH_TABLE -> DirectionalityControlStrengthTableDeviceObject(
    AbsoluteStrength.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / AbsoluteStrength.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  DeviceObjectId.DIRECT_ACTIVATION_ACTION -> DirectActivationActionDeviceObject(DirectActivationAction.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.DIRECT_ACTIVATION_ACTION_V2 -> DirectActivationActionV2DeviceObject(DirectActivationActionV2.deserializeFrom(bytes, byteOrder))
  // DisabledSecurityMechanisms and DisableWirelessProtocolsAction each decode one box type.
  // Neither uses the selector.
  DeviceObjectId.DISABLED_SECURITY_MECHANISMS -> DisabledSecurityMechanismsDeviceObject(SecurityMechanismBox.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.DISABLE_WIRELESS_PROTOCOLS_ACTION -> DisableWirelessProtocolsActionDeviceObject(WirelessProtocolBox.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.DM30_DEVICE_TABLE -> Dm30DeviceTableDeviceObject(
    ValidityBox.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / ValidityBox.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  // DynamicServiceStateDescriptor elements back four service state tables: A2DP, DM30, DM and HFP.
  // Their fallback counts all use this one element size.
  DeviceObjectId.DM30_SERVICE_STATE_TABLE -> Dm30ServiceStateTableDeviceObject(
    DynamicServiceStateDescriptor.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / DynamicServiceStateDescriptor.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  // DmDeviceDescriptor is used for DM_DEVICE_TABLE, while DM30_DEVICE_TABLE above uses
  // ValidityBox. The two device tables do not share an element layout.
  DeviceObjectId.DM_DEVICE_TABLE -> DmDeviceTableDeviceObject(
    DmDeviceDescriptor.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / DmDeviceDescriptor.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  DeviceObjectId.DM_SERVICE_STATE_TABLE -> DmServiceStateTableDeviceObject(
    DynamicServiceStateDescriptor.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / DynamicServiceStateDescriptor.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  DeviceObjectId.DNN_NOISE_REDUCTION_CONTROL -> DnnNoiseReductionControlDeviceObject(AbsoluteStrength.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.DNN_NOISE_REDUCTION_CONTROL_STRENGTH_TABLE -> DnnNoiseReductionControlStrengthTableDeviceObject(
    AbsoluteStrength.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / AbsoluteStrength.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  DeviceObjectId.DOUBLE_TAP_CONFIGURATION -> DoubleTapConfigurationDeviceObject(DoubleTapConfiguration.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.DYNAMIC_TOGGLE_SEQUENCE -> DynamicToggleSequenceDeviceObject(ToggleSequence.deserializeFrom(bytes, byteOrder))
  // EndUserAdjustmentConfig elements follow the shared array rule. An explicit selector count is
  // used as given, even if bytes hold more whole elements.
  DeviceObjectId.END_USER_ADJUSTMENT_CONFIG_TABLE -> EndUserAdjustmentConfigTableDeviceObject(
    EndUserAdjustmentConfig.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / EndUserAdjustmentConfig.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  // Several action ids decode through the same Void content type: ENTER and EXIT implant
  // measurement, PLAY_BEEP, PLAY_IDENTIFICATION_LED_PATTERN,
  // REMOVE_BLE_ADVERTISING_CONTENT_UNTIL_NEXT_REBOOT, START_IMPLANT_IMPEDANCE_MEASUREMENT and
  // STOP_IMPLANT_MEASUREMENT. Each still passes bytes and byteOrder along.
  DeviceObjectId.ENTER_IMPLANT_MEASUREMENT_ACTION -> EnterImplantMeasurementActionDeviceObject(Void.deserializeFrom(bytes, byteOrder))
  // RollingLogStatus is the content of five status ids: the event log, the exception log blob, the
  // exception log, heart rate measurements and the program transition log.
  DeviceObjectId.EVENT_LOG_STATUS -> EventLogStatusDeviceObject(RollingLogStatus.deserializeFrom(bytes, byteOrder))
  // The event log entries are read as an array with the shared count rule. Their status object,
  // decoded separately above, uses a different content type.
  DeviceObjectId.EVENT_LOG_TABLE -> EventLogTableDeviceObject(
    EventLogEntry.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / EventLogEntry.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  // ExceptionLogItem is decoded as an array even though the id lacks a TABLE suffix. Whether an id
  // is treated as an array is set by its branch, not by its name.
  DeviceObjectId.EXCEPTION_LOG -> ExceptionLogDeviceObject(
    ExceptionLogItem.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / ExceptionLogItem.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  // Blob content arrives as LogBlobChunk elements. Without a selector, bytes that are not a whole
  // multiple of the chunk size lose their tail through the integer division.
  DeviceObjectId.EXCEPTION_LOG_BLOB -> ExceptionLogBlobDeviceObject(
    LogBlobChunk.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / LogBlobChunk.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  DeviceObjectId.EXCEPTION_LOG_BLOB_STATUS -> ExceptionLogBlobStatusDeviceObject(RollingLogStatus.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.EXCEPTION_LOG_STATUS -> ExceptionLogStatusDeviceObject(RollingLogStatus.deserializeFrom(bytes, byteOrder))
  // EXIT_IMPLANT_MEASUREMENT_ACTION uses the same Void content as the ENTER action above.
  DeviceObjectId.EXIT_IMPLANT_MEASUREMENT_ACTION -> ExitImplantMeasurementActionDeviceObject(Void.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.FITTING_ID -> FittingIdDeviceObject(FittingId.deserializeFrom(bytes, byteOrder))
  // This mapping is read singly as ClassifierClassToProgramTypeMapping.
  // AUTOMAT_CLASS_TO_SITUATION_MAPPING, by contrast, is read as an array, so a selector only
  // affects the latter.
  DeviceObjectId.GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING -> GhostAutomatClassToProgramTypeMappingDeviceObject(ClassifierClassToProgramTypeMapping.deserializeFrom(bytes, byteOrder))
  // The HD scenario context, situation cluster and situation tables each count by their own
  // element type's size.
  DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE -> HdScenarioContextTableDeviceObject(
    HdScenarioContext.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / HdScenarioContext.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  DeviceObjectId.HD_SITUATION_CLUSTER_TABLE -> HdSituationClusterTableDeviceObject(
    HdSituationCluster.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / HdSituationCluster.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  DeviceObjectId.HD_SITUATION_TABLE -> HdSituationTableDeviceObject(
    HdSituation.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / HdSituation.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  DeviceObjectId.HEART_RATE_MEASUREMENTS_STATUS -> HeartRateMeasurementsStatusDeviceObject(RollingLogStatus.deserializeFrom(bytes, byteOrder))
  // HeartRateMeasurementsTable is used here as the element type of an array. Its
  // SERIALIZED_BYTE_COUNT is the size of one row, not of the whole table.
  DeviceObjectId.HEART_RATE_MEASUREMENTS_TABLE -> HeartRateMeasurementsTableDeviceObject(
    HeartRateMeasurementsTable.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / HeartRateMeasurementsTable.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  DeviceObjectId.HEART_RATE_MEASUREMENTS_TEMPERATURE_TABLE -> HeartRateMeasurementsTemperatureTableDeviceObject(
    HeartRateMeasurementsTemperatureTable.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / HeartRateMeasurementsTemperatureTable.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  // Stream data is read as one singular object, unlike the measurements tables around it.
  DeviceObjectId.HEART_RATE_STREAM_DATA -> HeartRateStreamDataDeviceObject(HeartRateStreamData.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.HFP_SERVICE_STATE_TABLE -> HfpServiceStateTableDeviceObject(
    DynamicServiceStateDescriptor.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / DynamicServiceStateDescriptor.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  DeviceObjectId.HFP_SUPPORT_WIDE_BAND_SPEECH -> HfpSupportWideBandSpeechDeviceObject(HfpSupportWideBandSpeech.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.ICS_ID -> IcsIdDeviceObject(IcsId.deserializeFrom(bytes, byteOrder))
  // The RSSI table follows the same pattern: the type named ImplantBackTelemetryRssiTable is the
  // element type, and the count is derived per element.
  DeviceObjectId.IMPLANT_BACK_TELEMETRY_RSSI_TABLE -> ImplantBackTelemetryRssiTableDeviceObject(
    ImplantBackTelemetryRssiTable.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / ImplantBackTelemetryRssiTable.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  DeviceObjectId.IMPLANT_CONFIGURATION -> ImplantConfigurationDeviceObject(ImplantConfiguration.deserializeFrom(bytes, byteOrder))
  // Impedance measurement data is read as an array even though its id has no TABLE suffix. The
  // selector's offset and count apply to it as to any other table.
  DeviceObjectId.IMPLANT_IMPEDANCE_MEASUREMENT_DATA -> ImplantImpedanceMeasurementDataDeviceObject(
    ImplantImpedanceMeasurementData.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / ImplantImpedanceMeasurementData.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  DeviceObjectId.IMPLANT_LOCK_INFO -> ImplantLockInfoDeviceObject(ImplantLockInfo.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.IMPLANT_MEASUREMENT_INFO -> ImplantMeasurementInfoDeviceObject(ImplantMeasurementInfo.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.INTERVAL_LOGGING -> IntervalLoggingDeviceObject(IntervalLogging.deserializeFrom(bytes, byteOrder))
  // Every INTERVAL_LOGGING_*_TABLE id is an array. Each uses its own element type, except the NFE
  // and SNR histogram tables, which share Histogram.
  DeviceObjectId.INTERVAL_LOGGING_ACTIVITY_TIME_TABLE -> IntervalLoggingActivityTimeTableDeviceObject(
    IntervalLoggingActivityTime.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / IntervalLoggingActivityTime.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  DeviceObjectId.INTERVAL_LOGGING_AMBIENT_CLASSIFICATION_TABLE -> IntervalLoggingAmbientClassificationTableDeviceObject(
    IntervalLoggingAmbientClassification.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / IntervalLoggingAmbientClassification.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  // Only the V2 conversational classification element type exists among these branches. There is
  // no unversioned conversational classification table here to fall back on.
  DeviceObjectId.INTERVAL_LOGGING_CONVERSATIONAL_CLASSIFICATION_TABLE_V2 -> IntervalLoggingConversationalClassificationTableV2DeviceObject(
    IntervalLoggingConversationalClassificationV2.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / IntervalLoggingConversationalClassificationV2.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  DeviceObjectId.INTERVAL_LOGGING_DIRECTIONALITY_ENGAGEMENT_TABLE -> IntervalLoggingDirectionalityEngagementTableDeviceObject(
    IntervalLoggingDirectionalityEngagement.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / IntervalLoggingDirectionalityEngagement.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  DeviceObjectId.INTERVAL_LOGGING_ENERGY_EXPENDITURE_TABLE -> IntervalLoggingEnergyExpenditureTableDeviceObject(
    IntervalLoggingEnergyExpenditure.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / IntervalLoggingEnergyExpenditure.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  DeviceObjectId.INTERVAL_LOGGING_HISTOGRAM_NFE_TABLE -> IntervalLoggingHistogramNfeTableDeviceObject(
    Histogram.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / Histogram.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  DeviceObjectId.INTERVAL_LOGGING_HISTOGRAM_SNR_TABLE -> IntervalLoggingHistogramSnrTableDeviceObject(
    Histogram.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / Histogram.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  DeviceObjectId.INTERVAL_LOGGING_RUNNING_DISTANCE_TABLE -> IntervalLoggingRunningDistanceTableDeviceObject(
    IntervalLoggingRunningDistance.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / IntervalLoggingRunningDistance.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  DeviceObjectId.INTERVAL_LOGGING_STEP_COUNT_TABLE -> IntervalLoggingStepCountTableDeviceObject(
    IntervalLoggingStepCount.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / IntervalLoggingStepCount.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  // Streaming usage V2 and V3 tables use distinct element types, so their element sizes and
  // fallback counts are computed independently.
  DeviceObjectId.INTERVAL_LOGGING_STREAMING_USAGE_TABLE_V2 -> IntervalLoggingStreamingUsageTableV2DeviceObject(
    IntervalLoggingStreamingUsageV2.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / IntervalLoggingStreamingUsageV2.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  DeviceObjectId.INTERVAL_LOGGING_STREAMING_USAGE_TABLE_V3 -> IntervalLoggingStreamingUsageTableV3DeviceObject(
    IntervalLoggingStreamingUsageV3.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / IntervalLoggingStreamingUsageV3.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  DeviceObjectId.INTERVAL_LOGGING_TIME_TABLE -> IntervalLoggingTimeTableDeviceObject(
    IntervalLoggingTime.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / IntervalLoggingTime.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  DeviceObjectId.INTERVAL_LOGGING_WALKING_DISTANCE_TABLE -> IntervalLoggingWalkingDistanceTableDeviceObject(
    IntervalLoggingWalkingDistance.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / IntervalLoggingWalkingDistance.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  // The LIVE_* ids are singular counterparts of the interval logging tables. They ignore any
  // selector.
  DeviceObjectId.LIVE_ACTIVITY_TIME -> LiveActivityTimeDeviceObject(LiveActivityTime.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.LIVE_AMBIENT_CLASSIFICATION -> LiveAmbientClassificationDeviceObject(LiveAmbientClassification.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.LIVE_ENERGY_EXPENDITURE_V2 -> LiveEnergyExpenditureV2DeviceObject(LiveEnergyExpenditureV2.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.LIVE_RUNNING_DISTANCE -> LiveRunningDistanceDeviceObject(LiveRunningDistance.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.LIVE_STEP_COUNT -> LiveStepCountDeviceObject(LiveStepCount.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.LIVE_STREAMING_USAGE -> LiveStreamingUsageDeviceObject(LiveStreamingUsage.deserializeFrom(bytes, byteOrder))
  // LIVE_STREAMING_USAGE and LIVE_STREAMING_USAGE_V2 decode different content types, so each
  // version's bytes reach only its own deserializer.
  DeviceObjectId.LIVE_STREAMING_USAGE_V2 -> LiveStreamingUsageV2DeviceObject(LiveStreamingUsageV2.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.LIVE_WALKING_DISTANCE -> LiveWalkingDistanceDeviceObject(LiveWalkingDistance.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.MIC_ATTENUATION -> MicAttenuationDeviceObject(MicAttenuation.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.MY_REMOTE_DEVICE_ID -> MyRemoteDeviceIdDeviceObject(MyRemoteDeviceId.deserializeFrom(bytes, byteOrder))
  // OTC_FACTORY_STATE decodes FactoryState. Again the content type does not carry the id's name.
  DeviceObjectId.OTC_FACTORY_STATE -> OtcFactoryStateDeviceObject(FactoryState.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.PERSISTENT_ACCESS_ID_STATE -> PersistentAccessIdStateDeviceObject(PersistentAccessIdState.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.PHONE_EAR_SIDE -> PhoneEarSideDeviceObject(PhoneEarSide.deserializeFrom(bytes, byteOrder))
  // PLAY_BEEP_ACTION and PLAY_IDENTIFICATION_LED_PATTERN_ACTION both wrap the Void content, like
  // the other Void actions.
  DeviceObjectId.PLAY_BEEP_ACTION -> PlayBeepActionDeviceObject(Void.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.PLAY_IDENTIFICATION_LED_PATTERN_ACTION -> PlayIdentificationLedPatternActionDeviceObject(Void.deserializeFrom(bytes, byteOrder))
  // ProgramInstanceKey elements follow the shared array rule.
  DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE -> ProgramInstanceKeyTableDeviceObject(
    ProgramInstanceKey.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / ProgramInstanceKey.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  // The mean current table and the transition log table below use different entry types. Their
  // counts are therefore computed from different element sizes.
  DeviceObjectId.PROGRAM_TRANSITION_LOG_MEAN_CURRENT_TABLE -> ProgramTransitionLogMeanCurrentTableDeviceObject(
    ProgramTransitionLogMeanCurrentEntry.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / ProgramTransitionLogMeanCurrentEntry.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  DeviceObjectId.PROGRAM_TRANSITION_LOG_STATUS -> ProgramTransitionLogStatusDeviceObject(RollingLogStatus.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.PROGRAM_TRANSITION_LOG_TABLE -> ProgramTransitionLogTableDeviceObject(
    ProgramTransitionLogEntry.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / ProgramTransitionLogEntry.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  // This branch and the next stand outside the alphabetical run. Branch order has no effect on the
  // result, because each branch matches exactly one constant.
  DeviceObjectId.HEART_RATE_THRESHOLDS -> HeartRateThresholdsDeviceObject(HeartRateThresholds.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.HEART_RATE_STREAM_START_ACTION -> HeartRateStreamStartActionDeviceObject(HeartRateStreamStartAction.deserializeFrom(bytes, byteOrder))
  // RebootAction has its own content type rather than Void, so its bytes go through
  // RebootAction.deserializeFrom.
  DeviceObjectId.REBOOT_ACTION -> RebootActionDeviceObject(RebootAction.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.REMOVE_BLE_ADVERTISING_CONTENT_UNTIL_NEXT_REBOOT_ACTION -> RemoveBleAdvertisingContentUntilNextRebootActionDeviceObject(Void.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.ROGER_LICENSES -> RogerLicensesDeviceObject(RogerLicenses.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.SELF_TEST_INFO -> SelfTestInfoDeviceObject(SelfTestInfo.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.SERVER_LOCK_ACTION -> ServerLockActionDeviceObject(ServerLockAction.deserializeFrom(bytes, byteOrder))
  // The ambient balance action has a V1 content, VolumeAction, and a V2 content, VolumeActionV2.
  // The choice between them follows the id, not the bytes.
  DeviceObjectId.SET_AMBIENT_BALANCE_ACTION -> SetAmbientBalanceActionDeviceObject(VolumeAction.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.SET_AMBIENT_BALANCE_ACTION_V2 -> SetAmbientBalanceActionV2DeviceObject(VolumeActionV2.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.SET_AUTOMAT_WORKING_POINT_ACTION -> SetAutomatWorkingPointActionDeviceObject(SetAutomatWorkingPointAction.deserializeFrom(bytes, byteOrder))
  // BassTrebleAbsoluteStrength is also the content of BASS_TREBLE, so the setting and the action
  // share one layout.
  DeviceObjectId.SET_BASS_TREBLE_ACTION -> SetBassTrebleActionDeviceObject(BassTrebleAbsoluteStrength.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.SET_BLE_AUDIO_BROADCAST_ACTION -> SetBleAudioBroadcastActionDeviceObject(BleSetAudioBroadcastAction.deserializeFrom(bytes, byteOrder))
  // This action reads a single BtClassicPairingActivationState. A selector passed with it has no
  // effect, unlike with the pairing activation state table.
  DeviceObjectId.SET_BT_CLASSIC_PAIRING_ACTIVATION_STATE_ACTION -> SetBtClassicPairingActivationStateActionDeviceObject(BtClassicPairingActivationState.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.SET_CI_DIGITAL_LISTENING_CHECK_MODE_ACTION -> SetCiDigitalListeningCheckModeActionDeviceObject(SetCiDigitalListeningCheckModeAction.deserializeFrom(bytes, byteOrder))
  // The four SET_*_STRENGTH_ACTION branches reuse AbsoluteStrength, the same content type as the
  // controls they set.
  DeviceObjectId.SET_CLARITY_CONTROL_STRENGTH_ACTION -> SetClarityControlStrengthActionDeviceObject(AbsoluteStrength.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.SET_COMFORT_CONTROL_STRENGTH_ACTION -> SetComfortControlStrengthActionDeviceObject(AbsoluteStrength.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.SET_DIRECTIONALITY_CONTROL_STRENGTH_ACTION -> SetDirectionalityControlStrengthActionDeviceObject(AbsoluteStrength.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.SET_DNN_NOISE_REDUCTION_CONTROL_STRENGTH_ACTION -> SetDnnNoiseReductionControlStrengthActionDeviceObject(AbsoluteStrength.deserializeFrom(bytes, byteOrder))
  // This action's content is an array of ObjectId. It takes the selector and the fallback count
  // like a table, and each ObjectId element is counted by ObjectId.SERIALIZED_BYTE_COUNT.
  DeviceObjectId.SET_NOTIFICATION_REGISTRATION_TABLE_ACTION -> SetNotificationRegistrationTableActionDeviceObject(
    ObjectId.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / ObjectId.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  DeviceObjectId.SET_STEERING_OVERRIDE_ACTION -> SetSteeringOverrideActionDeviceObject(SetSteeringOverrideAction.deserializeFrom(bytes, byteOrder))
  // UsageLoggingStateBox is shared with USAGE_LOGGING_STATE, so this action carries the same
  // layout as the state it sets.
  DeviceObjectId.SET_USAGE_LOGGING_STATE_ACTION -> SetUsageLoggingStateActionDeviceObject(UsageLoggingStateBox.deserializeFrom(bytes, byteOrder))
  // XDomChar serves the base and max char values and their two set actions, four ids in all.
  DeviceObjectId.SET_X_DOM_BASE_CHAR_ACTION -> SetXDomBaseCharActionDeviceObject(XDomChar.deserializeFrom(bytes, byteOrder))
  // The X-DOM EQ action is an array of XDomEqAction. The whole payload is split into elements by
  // XDomEqAction.SERIALIZED_BYTE_COUNT when no selector is given.
  DeviceObjectId.SET_X_DOM_EQ_ACTION -> SetXDomEqActionDeviceObject(
    XDomEqAction.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / XDomEqAction.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  DeviceObjectId.SET_X_DOM_MAX_CHAR_ACTION -> SetXDomMaxCharActionDeviceObject(XDomChar.deserializeFrom(bytes, byteOrder))
  // SignalProcessingControlAvailabilityConfig elements use the shared count and offset rule.
  DeviceObjectId.SIGNAL_PROCESSING_CONTROL_AVAILABILITY_CONFIG_TABLE -> SignalProcessingControlAvailabilityConfigTableDeviceObject(
    SignalProcessingControlAvailabilityConfig.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / SignalProcessingControlAvailabilityConfig.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  // TapSensitivityBox is shared by SINGLE_TAP_SENSITIVITY and TAP_SENSITIVITY.
  DeviceObjectId.SINGLE_TAP_SENSITIVITY -> SingleTapSensitivityDeviceObject(TapSensitivityBox.deserializeFrom(bytes, byteOrder))
  // START_IMPLANT_CONDITIONING_ACTION has its own content type, while the impedance measurement
  // start on the next branch uses Void.
  DeviceObjectId.START_IMPLANT_CONDITIONING_ACTION -> StartImplantConditioningActionDeviceObject(StartImplantConditioningAction.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.START_IMPLANT_IMPEDANCE_MEASUREMENT_ACTION -> StartImplantImpedanceMeasurementActionDeviceObject(Void.deserializeFrom(bytes, byteOrder))
  // ToggleSequence serves DYNAMIC_TOGGLE_SEQUENCE, STATIC_TOGGLE_SEQUENCE and
  // STATIC_TOGGLE_SEQUENCE_V2. The V2 id therefore decodes exactly as the unversioned static one.
  DeviceObjectId.STATIC_TOGGLE_SEQUENCE -> StaticToggleSequenceDeviceObject(ToggleSequence.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.STATIC_TOGGLE_SEQUENCE_V2 -> StaticToggleSequenceV2DeviceObject(ToggleSequence.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.STEERING_OVERRIDE -> SteeringOverrideDeviceObject(SteeringOverrideBox.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.STOP_IMPLANT_MEASUREMENT_ACTION -> StopImplantMeasurementActionDeviceObject(Void.deserializeFrom(bytes, byteOrder))
  // StreamingTypeBox elements follow the shared array rule. Empty bytes with no selector give an
  // empty array with offset 0.
  DeviceObjectId.STREAMING_TYPE_TABLE -> StreamingTypeTableDeviceObject(
    StreamingTypeBox.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / StreamingTypeBox.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  DeviceObjectId.TAP_SENSITIVITY -> TapSensitivityDeviceObject(TapSensitivityBox.deserializeFrom(bytes, byteOrder))
  // TIME_SINCE_REBOOT decodes TimeInSeconds, and the reading depends on the byteOrder passed in.
  DeviceObjectId.TIME_SINCE_REBOOT -> TimeSinceRebootDeviceObject(TimeInSeconds.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.T_MIC_SIGNAL_STATUS -> TMicSignalStatusDeviceObject(TMicSignalStatusBox.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.T_NOISER_VOLUME -> TNoiserVolumeDeviceObject(VolumeObject.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.T_NOISER_VOLUME_RANGE -> TNoiserVolumeRangeDeviceObject(VolumeRange.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.UNIX_TIME_OF_BOOT -> UnixTimeOfBootDeviceObject(UnixTimeOfBoot.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.USAGE_LOGGING_ACCLIMATIZATION_V2 -> UsageLoggingAcclimatizationV2DeviceObject(UsageLoggingAcclimatizationV2.deserializeFrom(bytes, byteOrder))
  // The usage logging adjustments and correction tables each count by their own element type.
  DeviceObjectId.USAGE_LOGGING_ADJUSTMENTS_TABLE -> UsageLoggingAdjustmentsTableDeviceObject(
    UsageLoggingAdjustments.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / UsageLoggingAdjustments.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  DeviceObjectId.USAGE_LOGGING_BASELINE -> UsageLoggingBaselineDeviceObject(UsageLoggingBaseline.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.USAGE_LOGGING_CORRECTION_TABLE -> UsageLoggingCorrectionTableDeviceObject(
    UsageLoggingCorrection.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / UsageLoggingCorrection.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT -> UsageLoggingGhostAutomatDeviceObject(UsageLoggingGhostAutomat.deserializeFrom(bytes, byteOrder))
  // The ghost automat V1, V2 and V3 ids and the two voice detection versions each use a separate
  // content type. One version's layout never affects another's.
  DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_V2 -> UsageLoggingGhostAutomatV2DeviceObject(UsageLoggingGhostAutomatV2.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_V3 -> UsageLoggingGhostAutomatV3DeviceObject(UsageLoggingGhostAutomatV3.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_VOICE_DETECTION -> UsageLoggingGhostAutomatVoiceDetectionDeviceObject(UsageLoggingGhostAutomatVoiceDetection.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_VOICE_DETECTION_V2 -> UsageLoggingGhostAutomatVoiceDetectionV2DeviceObject(UsageLoggingGhostAutomatVoiceDetectionV2.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.USAGE_LOGGING_PROGRESSIVE_LEVEL_USAGE -> UsageLoggingProgressiveLevelUsageDeviceObject(UsageLoggingProgressiveLevelUsage.deserializeFrom(bytes, byteOrder))
  // The scenario model to slot table holds UsageLoggingSlotAllocation elements. Again the element
  // type is not named after the id.
  DeviceObjectId.USAGE_LOGGING_SCENARIO_MODEL_TO_SLOT_TABLE -> UsageLoggingScenarioModelToSlotTableDeviceObject(
    UsageLoggingSlotAllocation.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / UsageLoggingSlotAllocation.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  DeviceObjectId.USAGE_LOGGING_SPEECH_LOCATOR -> UsageLoggingSpeechLocatorDeviceObject(UsageLoggingSpeechLocator.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.USAGE_LOGGING_STATE -> UsageLoggingStateDeviceObject(UsageLoggingStateBox.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.USAGE_LOGGING_TOTAL_USAGE_TIME -> UsageLoggingTotalUsageTimeDeviceObject(UsageLoggingTotalUsageTime.deserializeFrom(bytes, byteOrder))
  // The unlock usage and usage time tables follow the shared array rule with their own element
  // sizes.
  DeviceObjectId.USAGE_LOGGING_UNLOCK_USAGE_TABLE -> UsageLoggingUnlockUsageTableDeviceObject(
    UsageLoggingUnlockUsage.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / UsageLoggingUnlockUsage.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  DeviceObjectId.USAGE_LOGGING_USAGE_TIME_TABLE -> UsageLoggingUsageTimeTableDeviceObject(
    UsageLoggingUsageTime.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / UsageLoggingUsageTime.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  // USAGE_PERIODS is singular. The USAGE_PERIODS_*_TABLE ids that follow are arrays.
  DeviceObjectId.USAGE_PERIODS -> UsagePeriodsDeviceObject(UsagePeriods.deserializeFrom(bytes, byteOrder))
  // DoubleTapStats elements back the double tap stats table. The fallback count divides by
  // DoubleTapStats.SERIALIZED_BYTE_COUNT.
  DeviceObjectId.USAGE_PERIODS_DOUBLE_TAP_STATS_TABLE -> UsagePeriodsDoubleTapStatsTableDeviceObject(
    DoubleTapStats.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / DoubleTapStats.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  DeviceObjectId.USAGE_PERIODS_EXERCISE_MINUTES_TABLE -> UsagePeriodsExerciseMinutesTableDeviceObject(
    UsagePeriodsExerciseMinutes.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / UsagePeriodsExerciseMinutes.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  DeviceObjectId.USAGE_PERIODS_TIME_TABLE -> UsagePeriodsTimeTableDeviceObject(
    UsagePeriodsTime.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / UsagePeriodsTime.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  // The boot time table uses UsagePeriodsUnixTimeOfBoot elements, separate from the singular
  // UnixTimeOfBoot content of UNIX_TIME_OF_BOOT.
  DeviceObjectId.USAGE_PERIODS_UNIX_TIME_OF_BOOT_TABLE -> UsagePeriodsUnixTimeOfBootTableDeviceObject(
    UsagePeriodsUnixTimeOfBoot.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / UsagePeriodsUnixTimeOfBoot.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  // The volatile and persistent access id states use separate content types, VolatileAccessIdState
  // and PersistentAccessIdState.
  DeviceObjectId.VOLATILE_ACCESS_ID_STATE -> VolatileAccessIdStateDeviceObject(VolatileAccessIdState.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.VOLUME -> VolumeDeviceObject(VolumeObject.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.VOLUME_RANGE -> VolumeRangeDeviceObject(VolumeRange.deserializeFrom(bytes, byteOrder))
  DeviceObjectId.X_DOM_BASE_CHAR -> XDomBaseCharDeviceObject(XDomChar.deserializeFrom(bytes, byteOrder))
  // X_DOM_EQ holds XDomEqStep elements, while X_DOM_EQ_STEP_TABLE holds XDomEqSteps elements. The
  // two ids count by different element sizes.
  DeviceObjectId.X_DOM_EQ -> XDomEqDeviceObject(
    XDomEqStep.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / XDomEqStep.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  DeviceObjectId.X_DOM_EQ_BAND_MAPPING -> XDomEqBandMappingDeviceObject(
    XDomEqBarkBandMapping.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / XDomEqBarkBandMapping.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  // VolumeRange is read as an array here, and as a single value for the volume range ids.
  DeviceObjectId.X_DOM_EQ_RANGE -> XDomEqRangeDeviceObject(
    VolumeRange.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / VolumeRange.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  DeviceObjectId.X_DOM_EQ_STEP_TABLE -> XDomEqStepTableDeviceObject(
    XDomEqSteps.deserializeArrayFrom(bytes, selector?.count ?: (bytes.size / XDomEqSteps.SERIALIZED_BYTE_COUNT), byteOrder),
    selector?.offset ?: 0,
  )
  // After this branch, any id with no branch above, including one added to DeviceObjectId without
  // a matching branch here, reaches else. That branch throws IllegalArgumentException naming the
  // id's rawName, so no object is returned for such an id.
  DeviceObjectId.X_DOM_MAX_CHAR -> XDomMaxCharDeviceObject(XDomChar.deserializeFrom(bytes, byteOrder))
  else -> throw IllegalArgumentException("Unable to deserialize, reason: no device object type for $rawName")
}
