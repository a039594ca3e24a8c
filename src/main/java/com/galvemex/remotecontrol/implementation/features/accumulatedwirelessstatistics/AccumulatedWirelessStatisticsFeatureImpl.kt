/*
 * Supplies only the property-change event that the feature interface requires, with a fresh
 * RecurringEvent for each instance.
 */
package com.galvemex.remotecontrol.implementation.features.accumulatedwirelessstatistics

import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.features.accumulatedwirelessstatistics.AccumulatedWirelessStatisticsFeature

class AccumulatedWirelessStatisticsFeatureImpl : AccumulatedWirelessStatisticsFeature {
    override val propertyChanged = RecurringEvent<Unit>()
}
