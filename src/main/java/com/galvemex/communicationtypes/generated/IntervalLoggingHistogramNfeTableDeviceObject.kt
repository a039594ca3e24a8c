/*
 * Packs Histogram entries as an array device object under the NFE table id, with a selector over
 * them.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class IntervalLoggingHistogramNfeTableDeviceObject(
  public override val content: Array<Histogram>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<Histogram> {
  /**
   * Constant; this is the only member that tells this class apart from the SNR table class.
   */
  public override val id: DeviceObjectId = DeviceObjectId.INTERVAL_LOGGING_HISTOGRAM_NFE_TABLE

  /**
   * Computed once from the count and offset; the defaults give ElementSelector(content.size, 0).
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
