/*
 * Wraps BtClassicPairedDeviceInfo records as an array device object under a fixed identifier; the
 * element offset defaults to 0 when omitted.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class BtClassicPairedDeviceInfoTableDeviceObject(
  public override val content: Array<BtClassicPairedDeviceInfo>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<BtClassicPairedDeviceInfo> {
  public override val id: DeviceObjectId = DeviceObjectId.BT_CLASSIC_PAIRED_DEVICE_INFO_TABLE

  /**
   * Not a constructor parameter, so copy(content = ...) rebuilds it from the new array's size.
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
