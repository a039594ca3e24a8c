package com.galvemex.mobileapps.application.demo

import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.monitoring.data.HiUsage
import com.galvemex.mobilesdk.services.common.DeviceState
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.configuration.DoubleTapAction
import com.galvemex.mobilesdk.services.configuration.TapSensitivity
import com.galvemex.mobilesdk.services.configuration.acceptendcalloracceptstream.AcceptEndCallOrAcceptStreamState

/**
 * Represents device information for demo mode.
 */
data class DemoModeDeviceInfo(
    /**
     * The DeviceKey provided in the configuration.
     */
    val deviceKey: DeviceKey,

    /**
     * The DeviceState provided in the configuration.
     */
    val deviceState: DeviceState,

    /**
     * The BatteryFeatureState provided in the configuration.
     */
    val batteryFeatureState: FeatureState,

    /**
     * The BatteryRemainingUsageTimeFeatureState provided in the configuration.
     */
    val batteryRemainingUsageTimeFeatureState: FeatureState,

    /**
     * The BatteryState provided in the configuration.
     */
    val batteryState: Int?,

    /**
     * The DoubleTapActionFeatureState provided in the configuration.
     */
    val doubleTapActionFeatureState: FeatureState,

    /**
     * The DoubleTapAction provided in the configuration.
     */
    val doubleTapAction: DoubleTapAction?,

    /**
     * The TapSensitivityFeatureState provided in the configuration.
     */
    val tapSensitivityFeatureState: FeatureState,

    /**
     * The TapSensitivity provided in the configuration.
     */
    val tapSensitivity: TapSensitivity?,

    /**
     * The AcceptEndCallOrAcceptStreamState provided in the configuration.
     */
    val acceptEndCallOrAcceptStreamState: AcceptEndCallOrAcceptStreamState,

    /**
     * The volume values of the available programs provided in the configuration.
     */
    val volumeAvailablePrograms: List<DemoModeProgramValue<DefaultValueWithRange<Double>>>,

    /**
     * The MicAttenuationState provided in the configuration.
     */
    val micAttenuationState: Boolean?,

    /**
     * The AdaptiveBandwidthFeatureState provided in the configuration.
     */
    val adaptiveBandwidthFeatureState: FeatureState,

    /**
     * The AdaptiveBandwidthState provided in the configuration.
     */
    val adaptiveBandwidthState: Boolean?,

    /**
     * The WearingTimeFeatureState provided in the configuration.
     */
    val wearingTimeFeatureState: FeatureState,

    /**
     * The hiUsage provided in the configuration.
     */
    val hiUsage: HiUsage?,
)
