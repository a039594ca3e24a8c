package com.galvemex.remotecontrol.interfacemodel.features.accumulatedwirelessstatistics

import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.features.Feature

/**
 * The accumulated wireless statistics of a hearing device.
 */
interface AccumulatedWirelessStatisticsFeature : Feature<Unit, RecurringEvent<Unit>>
