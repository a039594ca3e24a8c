/*
 * Wraps an array of XDomEqBarkBandMapping entries as an array device object tagged
 * X_DOM_EQ_BAND_MAPPING.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class XDomEqBandMappingDeviceObject(
  public override val content: Array<XDomEqBarkBandMapping>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<XDomEqBarkBandMapping> {
  public override val id: DeviceObjectId = DeviceObjectId.X_DOM_EQ_BAND_MAPPING

  /**
   * Recomputed on each construction or copy; 4 entries at the default offset give
   * ElementSelector(4, 0).
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
