/*
 * Wraps a whole or partial table of EndUserAdjustmentConfig entries as one array device object.
 * Its selector covers exactly the passed entries, starting at initialElementOffset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class EndUserAdjustmentConfigTableDeviceObject(
  public override val content: Array<EndUserAdjustmentConfig>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<EndUserAdjustmentConfig> {
  /**
   * The id is fixed, so callers cannot change which device object this targets.
   */
  public override val id: DeviceObjectId = DeviceObjectId.END_USER_ADJUSTMENT_CONFIG_TABLE

  /**
   * Built once from the array length at construction: three entries with offset 2 give
   * ElementSelector(3, 2).
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
