/*
 * Carries EventLogEntry records as one array device object, with a selector derived from how many
 * entries are held and where they start.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class EventLogTableDeviceObject(
  public override val content: Array<EventLogEntry>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<EventLogEntry> {
  /**
   * Every instance shares this fixed id; only content and offset vary.
   */
  public override val id: DeviceObjectId = DeviceObjectId.EVENT_LOG_TABLE

  /**
   * Computed once at construction: five entries at offset 10 give ElementSelector(5, 10).
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
