/*
 * Wraps a run of UsagePeriodsExerciseMinutes records as an array device object, pairing them with
 * a fixed identifier and a selector derived from the records and their offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class UsagePeriodsExerciseMinutesTableDeviceObject(
  public override val content: Array<UsagePeriodsExerciseMinutes>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<UsagePeriodsExerciseMinutes> {
  /**
   * Same for every instance, whatever the content holds.
   */
  public override val id: DeviceObjectId = DeviceObjectId.USAGE_PERIODS_EXERCISE_MINUTES_TABLE

  /**
   * Computed once at construction; an Array's size cannot change, so the count stays in step with
   * content, e.g. four records at offset 1 give ElementSelector(4, 1).
   */
  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
