package com.galvemex.remotecontrol.interfacemodel

import com.galvemex.remotecontrol.interfacemodel.common.HearingDeviceInfo
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlError
import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlWarning
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated
import com.galvemex.remotecontrol.interfacemodel.features.Handleable
import com.galvemex.remotecontrol.interfacemodel.features.accumulatedwirelessstatistics.AccumulatedWirelessStatisticsFeature
import com.galvemex.remotecontrol.interfacemodel.features.batterystate.BatteryStateFeature
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.PresetKitFeature
import com.galvemex.remotecontrol.interfacemodel.features.wearingtime.WearingTimeFeature
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.callbacks.PresetPurposeLocalizationCallback
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.RCDevice

/**
 * The remote control of one device pair. Its features appear once the devices are initialized and
 * each change is announced through [propertyChanged].
 */
interface RemoteControl : Cascadeable<RemoteControlTrackableProperty, RecurringEvent<RemoteControlTrackableProperty>> {
    val presetKit: SideRelated.Combined<out PresetKitFeature>?
    val accumulatedWirelessStatistics: SideRelated.Individual<out AccumulatedWirelessStatisticsFeature?>?
    val batteryState: SideRelated.Individual<out BatteryStateFeature>?

    @Deprecated("Use handleableError", ReplaceWith("handleableError"))
    val lastError: SideRelated<RemoteControlError>?
    val handleableError: SideRelated<Handleable<RemoteControlError>>?

    @Deprecated("Use handleableWarning", ReplaceWith("handleableWarning"))
    val lastWarning: SideRelated<RemoteControlWarning>?
    val handleableWarning: SideRelated<Handleable<RemoteControlWarning>>?
    /** The state of each side; null for a side without a device. */
    val modelState: SideRelated.Individual<RemoteControlModelState?>
    val wearingTime: SideRelated<WearingTimeFeature>?
    val deviceInfo: SideRelated.Individual<HearingDeviceInfo>?

    /**
     * Initializes the remote control for the given devices; a side may be null. The outcome arrives
     * through [modelState].
     */
    fun initialize(
        pairedDevices: SideRelated.Individual<RCDevice?>,
        presetLocalizationCallback: PresetPurposeLocalizationCallback?,
        initializeWithFitting: Boolean,
    )

    fun tearDown()

    /**
     * Clears the stored data of the given devices. Allowed only while not initialized.
     */
    fun clearData(pairedDevices: SideRelated.Individual<RCDevice?>)
}
