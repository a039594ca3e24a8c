/*
 * Publishes each device's last known battery information as one observable map; the feature has no
 * read or write calls, so callers follow changes to this map.
 */
package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.internal.BatteryInformation
import com.galvemex.logandevicesupport.features.internal.SideDependentFeature
import com.galvemex.logandevicesupport.utilities.Observable
/** The last known battery information of each device. */
interface BatteryFeature : SideDependentFeature {
    val batteryInformation: Observable<Map<LDSDevice, BatteryInformation>>
}
