/*
 * Converts device objects read from the device into monitoring-layer values, and converts
 * monitoring-layer enums back into the generated types for an outgoing action. Most DeviceObject
 * extensions cast the receiver to one concrete generated subtype and read its content, so calling
 * one on the wrong subtype throws ClassCastException. toRollingLogState is the exception: it
 * dispatches over six log status subtypes instead of casting. Enum conversions are when
 * expressions with no else branch, so a new constant on the source side fails compilation until it
 * is mapped. Timestamps counted from the device epoch are shifted by deviceEpochSecondsOffset
 * before they become an Instant or a Date. None of the functions hold state, so they can be called
 * in any order.
 */
package com.galvemex.nativemonitoring.common.internal.extensions

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.AttachedPowerSourceDeviceObject
import com.galvemex.communicationtypes.generated.AutoOnOutOfChargerDeviceObject
import com.galvemex.communicationtypes.generated.BatteryChargingStateDeviceObject
import com.galvemex.communicationtypes.generated.BatteryRemainingUsageTimeDeviceObject
import com.galvemex.communicationtypes.generated.BatteryRemainingUsageTimeQuality
import com.galvemex.communicationtypes.generated.BatteryStateOfChargeDeviceObject
import com.galvemex.communicationtypes.generated.BleAudioBroadcastPersistentOnOffConfigDeviceObject
import com.galvemex.communicationtypes.generated.BootCycleIdDeviceObject
import com.galvemex.communicationtypes.generated.BtClassicHfpAllowedDeviceObject
import com.galvemex.communicationtypes.generated.BtClassicPairedDeviceInfo
import com.galvemex.communicationtypes.generated.BtClassicPairedDeviceInfoTableDeviceObject
import com.galvemex.communicationtypes.generated.BtClassicPairingActivationState
import com.galvemex.communicationtypes.generated.BtClassicPairingActivationStateTableDeviceObject
import com.galvemex.communicationtypes.generated.ChargingPeriodsDeviceObject
import com.galvemex.communicationtypes.generated.CrosDoubleTapConfigurationDeviceObject
import com.galvemex.communicationtypes.generated.DataLoggingUserDeviceObject
import com.galvemex.communicationtypes.generated.DoubleTapConfigurationDeviceObject
import com.galvemex.communicationtypes.generated.EventLogStatusDeviceObject
import com.galvemex.communicationtypes.generated.ExceptionLogBlobStatusDeviceObject
import com.galvemex.communicationtypes.generated.ExceptionLogStatusDeviceObject
import com.galvemex.communicationtypes.generated.FittingIdDeviceObject
import com.galvemex.communicationtypes.generated.HiSide
import com.galvemex.communicationtypes.generated.IcsIdDeviceObject
import com.galvemex.communicationtypes.generated.ImplantBackTelemetryRssiTableDeviceObject
import com.galvemex.communicationtypes.generated.ImplantConfigurationDeviceObject
import com.galvemex.communicationtypes.generated.ImplantImpedanceMeasurementDataDeviceObject
import com.galvemex.communicationtypes.generated.ImplantLockInfoDeviceObject
import com.galvemex.communicationtypes.generated.ImplantMeasurementInfoDeviceObject
import com.galvemex.communicationtypes.generated.IntervalLoggingDeviceObject
import com.galvemex.communicationtypes.generated.ListeningCheckMicSelection
import com.galvemex.communicationtypes.generated.MyRemoteDeviceIdDeviceObject
import com.galvemex.communicationtypes.generated.PhoneEarSideDeviceObject
import com.galvemex.communicationtypes.generated.ProgramInstanceKeyTableDeviceObject
import com.galvemex.communicationtypes.generated.ProgramTransitionLogStatusDeviceObject
import com.galvemex.communicationtypes.generated.RogerLicensesDeviceObject
import com.galvemex.communicationtypes.generated.SelfTestInfoDeviceObject
import com.galvemex.communicationtypes.generated.SetCiDigitalListeningCheckModeAction
import com.galvemex.communicationtypes.generated.SingleTapSensitivityDeviceObject
import com.galvemex.communicationtypes.generated.StreamingType
import com.galvemex.communicationtypes.generated.StreamingTypeBox
import com.galvemex.communicationtypes.generated.StreamingTypeTableDeviceObject
import com.galvemex.communicationtypes.generated.TMicSignalStatusDeviceObject
import com.galvemex.communicationtypes.generated.TapGestureAction
import com.galvemex.communicationtypes.generated.TapSensitivityDeviceObject
import com.galvemex.communicationtypes.generated.TimeSinceRebootDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingBaselineDeviceObject
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.DoubleTapConfiguration
import com.galvemex.nativemonitoring.device.Side
import com.galvemex.nativemonitoring.services.analytics.internal.RollingLogState
import com.galvemex.nativemonitoring.services.configuration.autoon.AutoOnState
import com.galvemex.nativemonitoring.services.configuration.broadcastaudioactivationstate.BroadcastAudioActivationState
import com.galvemex.nativemonitoring.services.configuration.digitallisteningcheckmode.DigitalListeningCheckModeAction
import com.galvemex.nativemonitoring.services.configuration.digitallisteningcheckmode.DigitalListeningCheckModeMicSelection
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.doubletapaction.DoubleTapAction
import com.galvemex.nativemonitoring.services.configuration.hfpwideband.HfpWideBandState
import com.galvemex.nativemonitoring.services.configuration.tapsensitivity.TapSensitivity
import com.galvemex.nativemonitoring.services.monitoring.attachedpowersource.AttachedPowerSource
import com.galvemex.nativemonitoring.services.monitoring.attachedpowersource.AttachedPowerSourceBox
import com.galvemex.nativemonitoring.services.monitoring.batteryremainingusagetime.BatteryRemainingUsageTime
import com.galvemex.nativemonitoring.services.monitoring.implantbacktelemetryrssitable.ImplantBackTelemetryRssiTable
import com.galvemex.nativemonitoring.services.monitoring.implantconfiguration.ImplantConfiguration
import com.galvemex.nativemonitoring.services.monitoring.implantconfiguration.ImplantGround
import com.galvemex.nativemonitoring.services.monitoring.implanticsid.ImplantIcsIdInfo
import com.galvemex.nativemonitoring.services.monitoring.implantlockinfo.ImplantLockInfo
import com.galvemex.nativemonitoring.services.monitoring.implantlockinfo.ImplantLockState
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.ImplantMeasurementError
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.ImplantMeasurementInfo
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.ImplantMeasurementState
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.impedances.ImplantImpedancesMeasurement
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.impedances.ImplantImpedancesMeasurementData
import com.galvemex.nativemonitoring.services.monitoring.rogerlicenseinfo.RogerLicenseInfo
import com.galvemex.nativemonitoring.services.monitoring.rogerlicenseinfo.RogerLicenseStatus
import com.galvemex.nativemonitoring.services.monitoring.selftestinfo.SelfTestInfo
import com.galvemex.nativemonitoring.services.monitoring.tmicsignalstatus.TMicSignalStatus
import com.galvemex.nativemonitoring.services.monitoring.wearingtime.WearingTime

import java.time.Instant
import java.util.Date

/*
    Device timestamps count seconds since the device epoch 2000-01-01T00:00:00Z;
    this is that epoch in Unix epoch seconds.
 */
private val deviceEpochSecondsOffset = Instant.parse("2000-01-01T00:00:00Z").epochSecond

/**
 * Casts to the paired-device table object and returns its entries as a List of the generated
 * BtClassicPairedDeviceInfo type, without converting them to a monitoring type.
 */
internal fun DeviceObject.toBtClassicPairedDeviceInfo(): List<BtClassicPairedDeviceInfo> =
    (this as BtClassicPairedDeviceInfoTableDeviceObject).content.toList()

/**
 * Follows the same pattern as toBtClassicPairedDeviceInfo, for the pairing activation table:
 * entries stay generated BtClassicPairingActivationState values, in table order.
 */
internal fun DeviceObject.toBtClassicPairingActivationStates(): List<BtClassicPairingActivationState> =
    (this as BtClassicPairingActivationStateTableDeviceObject).content.toList()

/**
 * The raw autoOn value is read from the out-of-charger object and turned into its state by
 * Boolean.toAutoOnState.
 */
internal fun DeviceObject.toAutoOnState() =
    (this as AutoOnOutOfChargerDeviceObject).content.autoOn.toAutoOnState()

/**
 * Builds the monitoring BatteryRemainingUsageTime from the raw remaining time, narrowed with
 * toInt(), and from the quality enum mapped one-to-one by name.
 */
internal fun DeviceObject.toBatteryRemainingUsageTime() =
    (this as BatteryRemainingUsageTimeDeviceObject).content.run {
        BatteryRemainingUsageTime(
            remainingUsageTime.toInt(),
            when (quality) {
                // The generated and monitoring quality enums share a simple name, so the target is
                // written fully qualified. The when has no else, so a new generated constant stops
                // compilation until a branch is added.
                BatteryRemainingUsageTimeQuality.INVALID -> com.galvemex.nativemonitoring.services.monitoring.batteryremainingusagetime.BatteryRemainingUsageTimeQuality.INVALID
                BatteryRemainingUsageTimeQuality.LOW_PRECISION_ESTIMATE -> com.galvemex.nativemonitoring.services.monitoring.batteryremainingusagetime.BatteryRemainingUsageTimeQuality.LOW_PRECISION_ESTIMATE
                BatteryRemainingUsageTimeQuality.HIGH_PRECISION_ESTIMATE -> com.galvemex.nativemonitoring.services.monitoring.batteryremainingusagetime.BatteryRemainingUsageTimeQuality.HIGH_PRECISION_ESTIMATE
            }
        )
    }

/**
 * Returns the raw value inside bsocLevel, with no scaling and no range check.
 */
internal fun DeviceObject.toBatteryStateOfCharge() =
    (this as BatteryStateOfChargeDeviceObject).content.bsocLevel.value

/**
 * Returns the charging state exactly as the generated content holds it, without mapping it to a
 * monitoring type.
 */
internal fun DeviceObject.toChargingState() =
    (this as BatteryChargingStateDeviceObject).content.chargingState

/**
 * Returns the boot cycle id as stored; no epoch or unit conversion is applied.
 */
internal fun DeviceObject.toBootCycleId(): Long {
    return (this as BootCycleIdDeviceObject).content.bootCycleId
}

/**
 * Reads the HFP-allowed flag as a plain Boolean, unlike toHfpWideBandState, which maps its flag to
 * a state type.
 */
internal fun DeviceObject.toBtClassicHfpAllowed(): Boolean {
    return (this as BtClassicHfpAllowedDeviceObject).content.btClassicHfpAllowed
}

/**
 * Handles the usage-logging baseline path to WearingTime: the seconds of usage are narrowed to
 * Int, and the start time in device-epoch seconds is passed on to calculateWearingTime.
 */
internal fun UsageLoggingBaselineDeviceObject.toWearingTime(): WearingTime {
    return calculateWearingTime(
        secondsOfUsage = content.secondsOfUsage.toInt(),
        startTime = content.startTime.seconds
    )
}

/**
 * Has the same shape as the baseline overload but reads from the data-logging user object. It uses
 * the seconds of operation since the last logging reset, and treats that reset time as the first
 * day of logging.
 */
internal fun DataLoggingUserDeviceObject.toWearingTime(): WearingTime {
    return calculateWearingTime(
        secondsOfUsage = content.secondsOfOperationSinceLastLoggingReset.toInt(),
        startTime = content.lastLoggingResetTime.seconds
    )
}

/**
 * Shifts the device-epoch start time into Unix seconds before building the Date. For startTime
 * 86400 the sum is 946684800 + 86400 = 946771200, which is 2000-01-02T00:00:00Z; without the
 * offset the date would fall in 1970.
 */
private fun calculateWearingTime(secondsOfUsage: Int, startTime: Long) =
    WearingTime(
        secondsOfUsage = secondsOfUsage,
        firstDayOfLogging = Date.from(Instant.ofEpochSecond(deviceEpochSecondsOffset + startTime))
    )

internal fun DeviceObject.toCrosDoubleTapConfiguration(): DoubleTapConfiguration =
    (this as CrosDoubleTapConfigurationDeviceObject).content.run {
        DoubleTapConfiguration(
            acceptStreamAndEndCallEnabled = acceptStreamAndEndCallEnabled,
            doubleTapAction = defaultAction.toDoubleTapAction()
        )
    }

/**
 * Non-CROS counterpart of toCrosDoubleTapConfiguration, with the same field mapping.
 */
internal fun DeviceObject.toDoubleTapConfiguration(): DoubleTapConfiguration =
    (this as DoubleTapConfigurationDeviceObject).content.run {
        DoubleTapConfiguration(
            acceptStreamAndEndCallEnabled = acceptStreamAndEndCallEnabled,
            doubleTapAction = defaultAction.toDoubleTapAction()
        )
    }

/**
 * Maps both license status fields one-to-one through toRogerLicenseStatus, so all four statuses,
 * INSTALLED and BOOKED included, can appear in this result.
 */
internal fun DeviceObject.toRogerLicenseInfo() =
    (this as RogerLicensesDeviceObject).content.run {
        RogerLicenseInfo(
            school = schoolAdult02LicenseStatus.toRogerLicenseStatus(),
            adult = adult03LicenseStatus.toRogerLicenseStatus()
        )
    }

/**
 * Derives each license status from the streaming types the table lists: a listed type gives LOCKED
 * and an absent one gives NOT_INSTALLED, so INSTALLED and BOOKED never result. For a table holding
 * only DM_ROGER_SCHOOL, school is LOCKED and adult is NOT_INSTALLED.
 */
internal fun DeviceObject.toRogerLicenseInfoFromStreamingType() =
    (this as StreamingTypeTableDeviceObject).content.run {
        RogerLicenseInfo(
            school = if (contains(StreamingTypeBox(StreamingType.DM_ROGER_SCHOOL))) {
                RogerLicenseStatus.LOCKED
            } else {
                RogerLicenseStatus.NOT_INSTALLED
            },
            adult = if (contains(StreamingTypeBox(StreamingType.DM_ROGER_ADULT))) {
                RogerLicenseStatus.LOCKED
            } else {
                RogerLicenseStatus.NOT_INSTALLED
            }
        )
    }

/**
 * Reads program instance keys: a single entry whose programType value equals preset6 sets both
 * school and adult to LOCKED. An empty table, or one with no such entry, gives NOT_INSTALLED for
 * both.
 */
internal fun DeviceObject.toRogerLicenseInfoFromProgramInstanceKey(): RogerLicenseInfo {
    val preset6 = 54
    val isPreset6Installed =
        (this as ProgramInstanceKeyTableDeviceObject).content.any { it.programType.value == preset6 }
    val rogerLicenseStatus =
        if (isPreset6Installed) {
            RogerLicenseStatus.LOCKED
        } else {
            RogerLicenseStatus.NOT_INSTALLED
        }
    return RogerLicenseInfo(
        // School and adult share the status derived from the single preset check
        school = rogerLicenseStatus,
        adult = rogerLicenseStatus
    )
}

/*
    FittingId stores its modification date in seconds since the device epoch.
 */
internal fun DeviceObject.toFittingDate(): Instant {
    // Adds deviceEpochSecondsOffset to the modification seconds, so a stored value of 0 yields
    // 2000-01-01T00:00:00Z.
    return Instant.ofEpochSecond(
        deviceEpochSecondsOffset + (this as FittingIdDeviceObject).content.modificationDate.seconds
    )
}

/**
 * Casts to the HFP wide-band speech object and converts its supportWideBandSpeech value through a
 * toHfpWideBandState extension on that value.
 */
internal fun DeviceObject.toHfpWideBandState() = (this as com.galvemex.communicationtypes.generated.HfpSupportWideBandSpeechDeviceObject).content.supportWideBandSpeech.toHfpWideBandState()

/**
 * Returns the phone-ear-side flag unchanged.
 */
internal fun DeviceObject.isPhoneEarSide() =
    (this as PhoneEarSideDeviceObject).content.isPhoneEarSide

/**
 * Returns the remote device id array that the content property yields, as an Array of Short.
 */
internal fun DeviceObject.toRemoteDeviceId(): Array<Short> =
    (this as MyRemoteDeviceIdDeviceObject).content.remoteDeviceId

/**
 * Unlike the other readers, uses smart casts to dispatch over six log status types that expose
 * oldestSeqNo, newestSeqNo and arrayElementCount under the same names. Any other subtype reaches
 * error(), which throws IllegalStateException with the object's string form.
 */
@Throws(MonitoringError.InvalidArgument::class)
internal fun DeviceObject.toRollingLogState(): RollingLogState {
    return when (this) {
        is EventLogStatusDeviceObject -> {
            // Every branch copies the same three fields. A further log status type needs its own
            // branch like these, or it falls through to the error branch.
            RollingLogState(
                oldestSequenceNumber = content.oldestSeqNo,
                newestSequenceNumber = content.newestSeqNo,
                arrayCount = content.arrayElementCount
            )
        }

        is ExceptionLogStatusDeviceObject -> {
            RollingLogState(
                oldestSequenceNumber = content.oldestSeqNo,
                newestSequenceNumber = content.newestSeqNo,
                arrayCount = content.arrayElementCount
            )
        }

        is ExceptionLogBlobStatusDeviceObject -> {
            RollingLogState(
                oldestSequenceNumber = content.oldestSeqNo,
                newestSequenceNumber = content.newestSeqNo,
                arrayCount = content.arrayElementCount
            )
        }

        is IntervalLoggingDeviceObject -> {
            RollingLogState(
                oldestSequenceNumber = content.oldestSeqNo,
                newestSequenceNumber = content.newestSeqNo,
                arrayCount = content.arrayElementCount
            )
        }

        is ProgramTransitionLogStatusDeviceObject -> {
            RollingLogState(
                oldestSequenceNumber = content.oldestSeqNo,
                newestSequenceNumber = content.newestSeqNo,
                arrayCount = content.arrayElementCount
            )
        }

        is ChargingPeriodsDeviceObject -> {
            RollingLogState(
                oldestSequenceNumber = content.oldestSeqNo,
                newestSequenceNumber = content.newestSeqNo,
                arrayCount = content.arrayElementCount
            )
        }

        else -> {
            // Reached for every DeviceObject not listed above, including the plain subtypes that
            // the cast-based readers accept.
            error("Cannot convert instance of device object $this into RollingLogState")
        }
    }
}

/**
 * Private mapping used by both double-tap readers; each generated TapGestureAction maps to the
 * DoubleTapAction of the same name.
 */
private fun TapGestureAction.toDoubleTapAction(): DoubleTapAction {
    return when (this) {
        TapGestureAction.NONE -> DoubleTapAction.NONE
        TapGestureAction.VOICE_ASSISTANT -> DoubleTapAction.VOICE_ASSISTANT
        TapGestureAction.STREAM_PAUSE_RESUME -> DoubleTapAction.STREAM_PAUSE_RESUME
    }
}

/**
 * The generated and monitoring RogerLicenseStatus share a simple name, so the receiver is fully
 * qualified. Constants map by name, and only toRogerLicenseInfo calls this mapping.
 */
private fun com.galvemex.communicationtypes.generated.RogerLicenseStatus.toRogerLicenseStatus(): RogerLicenseStatus {
    return when (this) {
        com.galvemex.communicationtypes.generated.RogerLicenseStatus.NOT_INSTALLED -> RogerLicenseStatus.NOT_INSTALLED
        com.galvemex.communicationtypes.generated.RogerLicenseStatus.INSTALLED -> RogerLicenseStatus.INSTALLED
        com.galvemex.communicationtypes.generated.RogerLicenseStatus.LOCKED -> RogerLicenseStatus.LOCKED
        com.galvemex.communicationtypes.generated.RogerLicenseStatus.BOOKED -> RogerLicenseStatus.BOOKED
    }
}

/**
 * Maps the double-tap sensitivity; the generated MID becomes MEDIUM, the only constant whose name
 * changes. toSingleTapSensitivity repeats the same table for the single-tap object.
 */
internal fun DeviceObject.toTapSensitivity(): TapSensitivity =
    (this as TapSensitivityDeviceObject).content.tapSensitivity.let {
        when (it) {
            com.galvemex.communicationtypes.generated.TapSensitivity.LOW -> TapSensitivity.LOW
            com.galvemex.communicationtypes.generated.TapSensitivity.MID -> TapSensitivity.MEDIUM
            com.galvemex.communicationtypes.generated.TapSensitivity.HIGH -> TapSensitivity.HIGH
        }
    }

/**
 * Keep this table in step with toTapSensitivity so that both tap kinds report the same three
 * levels.
 */
internal fun DeviceObject.toSingleTapSensitivity(): TapSensitivity =
    (this as SingleTapSensitivityDeviceObject).content.tapSensitivity.let {
        when (it) {
            com.galvemex.communicationtypes.generated.TapSensitivity.LOW -> TapSensitivity.LOW
            com.galvemex.communicationtypes.generated.TapSensitivity.MID -> TapSensitivity.MEDIUM
            com.galvemex.communicationtypes.generated.TapSensitivity.HIGH -> TapSensitivity.HIGH
        }
    }

/**
 * Maps the detection field to the monitoring TMicSignalStatus by name, covering UNKNOWN,
 * UNAVAILABLE and AVAILABLE.
 */
internal fun DeviceObject.toTMicSignalStatus() =
    (this as TMicSignalStatusDeviceObject).content.detection.let {
        when (it) {
            com.galvemex.communicationtypes.generated.TMicSignalStatus.UNKNOWN -> TMicSignalStatus.UNKNOWN
            com.galvemex.communicationtypes.generated.TMicSignalStatus.UNAVAILABLE -> TMicSignalStatus.UNAVAILABLE
            com.galvemex.communicationtypes.generated.TMicSignalStatus.AVAILABLE -> TMicSignalStatus.AVAILABLE
        }
    }

/**
 * Converts the implant ground enum through toImplantGround and carries intelliLinkEnabled over as
 * isIntelliLinkEnabled.
 */
internal fun DeviceObject.toImplantConfiguration(): ImplantConfiguration =
    (this as ImplantConfigurationDeviceObject).content.run {
        ImplantConfiguration(
            implantGround = implantGround.toImplantGround(),
            isIntelliLinkEnabled = intelliLinkEnabled
        )
    }

/**
 * Turns each content entry into one ImplantImpedancesMeasurementData, in the same order,
 * converting its impedances with toUShort, which wraps values outside 0..65535 instead of failing.
 * The resulting list is then wrapped once in ImplantImpedancesMeasurement.
 */
internal fun DeviceObject.toImplantImpedancesMeasurement(): ImplantImpedancesMeasurement =
    (this as ImplantImpedanceMeasurementDataDeviceObject).content.map {
        ImplantImpedancesMeasurementData(
            implantImpedancesMeasurement = it.impedances.map { impedances -> impedances.toUShort() }
        )
    }.let {
        ImplantImpedancesMeasurement(
            implantImpedancesMeasurementData = it
        )
    }

/**
 * Rebuilds both monitoring enums from the raw value of each generated field through
 * createFromValue, rather than matching constants by name as the other mappings do.
 */
internal fun DeviceObject.toImplantMeasurementInfo(): ImplantMeasurementInfo =
    (this as ImplantMeasurementInfoDeviceObject).content.run {
        ImplantMeasurementInfo(
            implantMeasurementState = ImplantMeasurementState.createFromValue(implantMeasurementState.value),
            measurementError = ImplantMeasurementError.createFromValue(measurementError.value)
        )
    }

/**
 * Maps CASE and RING by name.
 */
private fun com.galvemex.communicationtypes.generated.ImplantGround.toImplantGround(): ImplantGround {
    return when (this) {
        com.galvemex.communicationtypes.generated.ImplantGround.CASE -> ImplantGround.CASE
        com.galvemex.communicationtypes.generated.ImplantGround.RING -> ImplantGround.RING
    }
}

/**
 * Copies the three self-test values across unchanged.
 */
internal fun DeviceObject.toSelfTestInfo(): SelfTestInfo =
    (this as SelfTestInfoDeviceObject).content.run {
        SelfTestInfo(
            feedbackGain = feedbackGain,
            microphoneMismatch = microphoneMismatch,
            beamformerDeltaRollOff = beamformerDeltaRollOff
        )
    }

/**
 * Maps the lock state by name through toImplantLockState and carries unlockCount over as
 * implantUnlockCount.
 */
internal fun DeviceObject.toImplantLockInfo(): ImplantLockInfo =
    (this as ImplantLockInfoDeviceObject).content.run {
        ImplantLockInfo(
            implantLockState = implantLockState.toImplantLockState(),
            implantUnlockCount = unlockCount
        )
    }

/**
 * Converts each ICS id with toUShort, keeping array order, and wraps the resulting List in
 * ImplantIcsIdInfo.
 */
internal fun DeviceObject.toImplantIcsIdInfo(): ImplantIcsIdInfo =
    (this as IcsIdDeviceObject).content.icsIdArray.let {
        it.map { icsId -> icsId.toUShort() }.toList()
    }.run {
        ImplantIcsIdInfo(
            icsIdArray = this
        )
    }

/**
 * Wraps the mapped power source in AttachedPowerSourceBox.
 */
internal fun DeviceObject.toAttachedPowerSourceBox(): AttachedPowerSourceBox =
    (this as AttachedPowerSourceDeviceObject).content.run {
        AttachedPowerSourceBox(
            attachedPowerSource = attachedPowerSource.toAttachedPowerSource()
        )
    }

/**
 * Internal rather than private, so it can be called outside this file as well; it matches the
 * three generated power sources by name.
 */
internal fun com.galvemex.communicationtypes.generated.AttachedPowerSource.toAttachedPowerSource(): AttachedPowerSource {
    return when (this) {
        com.galvemex.communicationtypes.generated.AttachedPowerSource.RECHARGEABLE -> AttachedPowerSource.RECHARGEABLE
        com.galvemex.communicationtypes.generated.AttachedPowerSource.NON_RECHARGEABLE -> AttachedPowerSource.NON_RECHARGEABLE
        com.galvemex.communicationtypes.generated.AttachedPowerSource.FITTING_DEVICE -> AttachedPowerSource.FITTING_DEVICE
    }
}

/**
 * Maps all eight lock states by name; a new generated state stops compilation until a branch is
 * added.
 */
internal fun com.galvemex.communicationtypes.generated.ImplantLockState.toImplantLockState(): ImplantLockState {
    return when (this) {
        com.galvemex.communicationtypes.generated.ImplantLockState.UNLOCKED -> ImplantLockState.UNLOCKED
        com.galvemex.communicationtypes.generated.ImplantLockState.LOCKED -> ImplantLockState.LOCKED
        com.galvemex.communicationtypes.generated.ImplantLockState.LOCKED_AND_STIMULATING -> ImplantLockState.LOCKED_AND_STIMULATING
        com.galvemex.communicationtypes.generated.ImplantLockState.LOCKED_WRONG_IMPLANT -> ImplantLockState.LOCKED_WRONG_IMPLANT
        com.galvemex.communicationtypes.generated.ImplantLockState.LOCKED_SAFETY_FAILURE_CHARGE_DENSITY -> ImplantLockState.LOCKED_SAFETY_FAILURE_CHARGE_DENSITY
        com.galvemex.communicationtypes.generated.ImplantLockState.LOCKED_SAFETY_FAILURE_CHARGE_BALANCE -> ImplantLockState.LOCKED_SAFETY_FAILURE_CHARGE_BALANCE
        com.galvemex.communicationtypes.generated.ImplantLockState.HALTED_AND_LOCKED -> ImplantLockState.HALTED_AND_LOCKED
        com.galvemex.communicationtypes.generated.ImplantLockState.HALTED_AND_UNLOCKED -> ImplantLockState.HALTED_AND_UNLOCKED
    }
}

/**
 * Works in the reverse direction, from monitoring Side to generated HiSide, and is used when
 * building the listening-check action.
 */
internal fun Side.toHiSide(): HiSide {
    return when (this) {
        Side.LEFT -> HiSide.LEFT
        Side.RIGHT -> HiSide.RIGHT
    }
}

/**
 * Builds the outgoing generated action from the monitoring action's side and mic selection, the
 * opposite direction to the readers above.
 */
internal fun DigitalListeningCheckModeAction.toCompSetCiDigitalListeningCheckModeActionDeviceObject(): SetCiDigitalListeningCheckModeAction {
    return SetCiDigitalListeningCheckModeAction(
        hiSide = side.toHiSide(),
        micSelection = micSelection.toCompMicSelection()
    )
}

/**
 * LEFT, CENTER and RIGHT gain a _MIC suffix on the generated side, while NONE and OVPU keep their
 * names.
 */
internal fun DigitalListeningCheckModeMicSelection.toCompMicSelection(): ListeningCheckMicSelection {
    return when (this) {
        DigitalListeningCheckModeMicSelection.NONE -> ListeningCheckMicSelection.NONE
        DigitalListeningCheckModeMicSelection.LEFT -> ListeningCheckMicSelection.LEFT_MIC
        DigitalListeningCheckModeMicSelection.CENTER -> ListeningCheckMicSelection.CENTER_MIC
        DigitalListeningCheckModeMicSelection.RIGHT -> ListeningCheckMicSelection.RIGHT_MIC
        DigitalListeningCheckModeMicSelection.OVPU -> ListeningCheckMicSelection.OVPU
    }
}

/**
 * Returns the seconds value raw, with no device-epoch offset added, unlike toFittingDate and
 * calculateWearingTime.
 */
internal fun DeviceObject.toTimeSinceReboot(): Long {
    return (this as TimeSinceRebootDeviceObject).content.timeInSeconds
}

/**
 * Passes every table entry, in order, through the private per-entry converter below.
 */
internal fun DeviceObject.toImplantBackTelemetryRssiTable(): List<ImplantBackTelemetryRssiTable> =
    (this as ImplantBackTelemetryRssiTableDeviceObject).content
        .map { entry -> entry.toImplantBackTelemetryRssiTable() }

/**
 * Wraps the persistent on/off flag from the BLE audio broadcast config object in
 * BroadcastAudioActivationState.
 */
internal fun DeviceObject.toBroadcastAudioActivationState(): BroadcastAudioActivationState =
    (this as BleAudioBroadcastPersistentOnOffConfigDeviceObject).content.run {
        BroadcastAudioActivationState(enabled)
    }

/**
 * Converts one table entry: timeStamp passes through without any epoch shift, and initialTrueRssi
 * becomes trueRssi.
 */
private fun com.galvemex.communicationtypes.generated.ImplantBackTelemetryRssiTable.toImplantBackTelemetryRssiTable() =
    ImplantBackTelemetryRssiTable(
        timeStamp = timeStamp,
        trueRssi = initialTrueRssi
    )
