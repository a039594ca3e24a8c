package com.galvemex.nativemonitoring.services.monitoring

import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.services.monitoring.attachedpowersource.AttachedPowerSourceFeature
import com.galvemex.nativemonitoring.services.monitoring.batteryChargingState.BatteryChargingStateFeature
import com.galvemex.nativemonitoring.services.monitoring.batteryremainingusagetime.BatteryRemainingUsageTimeFeature
import com.galvemex.nativemonitoring.services.monitoring.batterystate.BatteryStateFeature
import com.galvemex.nativemonitoring.services.monitoring.implantbacktelemetryrssitable.ImplantBackTelemetryRssiTableFeature
import com.galvemex.nativemonitoring.services.monitoring.implantconfiguration.ImplantConfigurationFeature
import com.galvemex.nativemonitoring.services.monitoring.implanticsid.ImplantIcsIdFeature
import com.galvemex.nativemonitoring.services.monitoring.implantlockinfo.ImplantLockInfoFeature
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.ImplantMeasurementFeature
import com.galvemex.nativemonitoring.services.monitoring.playbeep.PlayBeepActionFeature
import com.galvemex.nativemonitoring.services.monitoring.playidentificationledpattern.PlayIdentificationLedPatternActionFeature
import com.galvemex.nativemonitoring.services.monitoring.rogerlicenseinfo.RogerLicenseInfoFeature
import com.galvemex.nativemonitoring.services.monitoring.selftestinfo.SelfTestInfoFeature
import com.galvemex.nativemonitoring.services.monitoring.tmicsignalstatus.TMicSignalStatusFeature
import com.galvemex.nativemonitoring.services.monitoring.wearingtime.WearingTimeFeature

/**
 * Interface to the components used to get the monitoring information, such as battery status, implant measurements, etc.
 */
public interface MonitoringService {
    /**
     * Attached power source
     */
    public val attachedPowerSourceFeature: AttachedPowerSourceFeature

    /**
     * Battery charging state
     */
    public val batteryChargingState: BatteryChargingStateFeature

    /**
     * Battery remaining usage time
     */
    public val batteryRemainingUsageTime: BatteryRemainingUsageTimeFeature

    /**
     * Battery states
     */
    public val batteryState: BatteryStateFeature

    /**
     * Implant back telemetry RSSI table feature.
     */
    public val implantBackTelemetryRssiTableFeature: ImplantBackTelemetryRssiTableFeature

    /**
     * Implant configuration
     */
    public val implantConfiguration: ImplantConfigurationFeature

    /**
     * Implant IcsId
     */
    public val implantIcsIdFeature: ImplantIcsIdFeature

    /**
     * Implant lock information.
     */
    public val implantLockInfoFeature: ImplantLockInfoFeature

    /**
     * Implant measurement features.
     */
    public val implantMeasurement: ImplantMeasurementFeature

    /**
     * All monitoring devices
     */
    public val monitoringDevices: Set<MonitoringDevice>

    /**
     * The feature provides methods to play beeps in the device.
     */
    public val playBeepAction: PlayBeepActionFeature

    /**
     * Identification LED pattern playback.
     */
    public val playIdentificationLedPattern: PlayIdentificationLedPatternActionFeature

    /**
     * Roger license
     */
    public val rogerLicenseInfo: RogerLicenseInfoFeature

    /**
     * Self-test information.
     */
    public val selfTestInfo: SelfTestInfoFeature

    /**
     * T-mic signal status.
     */
    public val tMicSignalStatus: TMicSignalStatusFeature

    /**
     * Wearing time
     */
    public val wearingTime: WearingTimeFeature
}
