package com.galvemex.mobilesdk.services.monitoring

import com.galvemex.mobilesdk.common.UnitronDevices
import com.galvemex.mobilesdk.services.common.DeviceAnalyticsProvider
import com.galvemex.mobilesdk.services.common.DeviceService
import com.galvemex.mobilesdk.services.monitoring.attachedpowersource.AttachedPowerSourceFeature
import com.galvemex.mobilesdk.services.monitoring.batteryChargingState.BatteryChargingStateFeature
import com.galvemex.mobilesdk.services.monitoring.batteryremainingusagetime.BatteryRemainingUsageTimeFeature
import com.galvemex.mobilesdk.services.monitoring.batterystate.BatteryStateFeature
import com.galvemex.mobilesdk.services.monitoring.emonitoring.EmonitoringFeature
import com.galvemex.mobilesdk.services.monitoring.histate.HiStateFeature
import com.galvemex.mobilesdk.services.monitoring.hiusage.HiUsageFeature
import com.galvemex.mobilesdk.services.monitoring.implantbacktelemetryrssitable.ImplantBackTelemetryRssiTableFeature
import com.galvemex.mobilesdk.services.monitoring.implantconfiguration.ImplantConfigurationFeature
import com.galvemex.mobilesdk.services.monitoring.implanticsid.ImplantIcsIdFeature
import com.galvemex.mobilesdk.services.monitoring.implantlockinfo.ImplantLockInfoFeature
import com.galvemex.mobilesdk.services.monitoring.implantmeasurement.ImplantMeasurementFeature
import com.galvemex.mobilesdk.services.monitoring.playbeepaction.PlayBeepActionFeature
import com.galvemex.mobilesdk.services.monitoring.playidentificationledpattern.PlayIdentificationLedPatternActionFeature
import com.galvemex.mobilesdk.services.monitoring.rogerlicense.RogerLicenseInfoFeature
import com.galvemex.mobilesdk.services.monitoring.selftestinfo.SelfTestInfoFeature
import com.galvemex.mobilesdk.services.monitoring.tmicsignalstatus.TMicSignalStatusFeature
import com.galvemex.mobilesdk.services.monitoring.wearingtime.WearingTimeFeature

/**
 * Service for accessing monitoring features and actions.
 */
interface MonitoringService : DeviceService {

    /**
     * Attached powersource features
     */
    val attachedPowerSourceFeature: AttachedPowerSourceFeature?

    /**
     * Wearing time features
     */
    val wearingTimeFeature: WearingTimeFeature?

    /**
     * Battery state feature
     */
    val batteryStateFeature: BatteryStateFeature?

    /**
     * Battery charging state feature
     */
    val batteryChargingStateFeature: BatteryChargingStateFeature?

    /**
     * Battery remaining usage time feature
     */
    val batteryRemainingUsageTimeFeature: BatteryRemainingUsageTimeFeature?

    /**
     * Access to unique device-related analytics specific to Unitron like eMonitoring
     */
    val analytics: DeviceAnalyticsProvider?

    /** The implant LockInfo. */
    val implantLockInfoFeature: ImplantLockInfoFeature?

    /** The Roger license information feature. */
    val rogerLicenseInfoFeature: RogerLicenseInfoFeature?

    /** The TMic signal status feature. */
    val tMicSignalStatus: TMicSignalStatusFeature?

    /** Feature to access the implant's measurement data */
    val implantMeasurementFeature: ImplantMeasurementFeature?

    /**
     * Configuration of the implant
     */
    val implantConfigurationFeature: ImplantConfigurationFeature?

    /**
     * Type of the last performed self test
     */
    val selfTestInfo: SelfTestInfoFeature?

    /**
     * Triggers the play beep action on the device.
     */
    val playBeepAction: PlayBeepActionFeature?

    /**
     * Triggers the play identification led pattern action on the device.
     * Performs visual localization of a hearing device by its paired terminal
     *
     */
    val playIdentificationLedPatternAction: PlayIdentificationLedPatternActionFeature?

    /**
     * Retrieving the Implant backtelemetry RSSI value table
     */
    val implantBackTelemetryRssiTableFeature: ImplantBackTelemetryRssiTableFeature?

    /** The hearing instrument usage. */
    @UnitronDevices
    val hiUsageFeature: HiUsageFeature?

    /** The hearing instrument state. */
    @UnitronDevices
    val hiState: HiStateFeature?

    /** The eMonitoring feature module. */
    @UnitronDevices
    val emonitoringFeature: EmonitoringFeature?

    /** The implant identification. */
    val implantIcsIdFeature: ImplantIcsIdFeature?

    /** The rssi feature provider */
    val rssi: RssiProvider?
}
