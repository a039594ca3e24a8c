/*
 * Holds a sequence of LogBlobChunk elements as one array device object. The selector is taken from
 * the chunk count and the starting offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class ExceptionLogBlobDeviceObject(
  public override val content: Array<LogBlobChunk>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<LogBlobChunk> {
  /**
   * This fixed id tells apart this object and other device objects built on the same chunk type.
   */
  public override val id: DeviceObjectId = DeviceObjectId.EXCEPTION_LOG_BLOB

  /**
   * Computed at construction: four chunks at offset 0 give ElementSelector(4, 0).
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
