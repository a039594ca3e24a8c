/*
 * Array device object for the AAS broadband signal levels, holding a run of BroadbandSignalLevel
 * elements from initialElementOffset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class AasBroadbandSignalLevelsDeviceObject(
  public override val content: Array<BroadbandSignalLevel>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<BroadbandSignalLevel> {
  /**
   * Set in the body rather than the constructor, so data-class equals and copy ignore it while
   * every instance carries this id.
   */
  public override val id: DeviceObjectId = DeviceObjectId.AAS_BROADBAND_SIGNAL_LEVELS

  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
