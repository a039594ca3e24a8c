/*
 * Carries ObjectId elements as an array device object with a fixed id and a selector built from
 * the element count and the start offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class SetNotificationRegistrationTableActionDeviceObject(
  public override val content: Array<ObjectId>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<ObjectId> {
  public override val id: DeviceObjectId = DeviceObjectId.SET_NOTIFICATION_REGISTRATION_TABLE_ACTION

  /**
   * Computed at construction, so four ids with the default offset give ElementSelector(4, 0), and
   * copy computes it again.
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
