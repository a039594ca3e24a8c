/*
 * Wraps the same ClassifierProportionState content as the averaged variant, as a single device
 * object. Only its fixed id tells the two apart.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class ConversationalClassifierRemappedAverageProportionStateDeviceObject(
  public override val content: ClassifierProportionState,
) : SingularDeviceObject {
  /**
   * Set in the body, not the constructor, so it can't be overridden.
   */
  public override val id: DeviceObjectId = DeviceObjectId.CONVERSATIONAL_CLASSIFIER_REMAPPED_AVERAGE_PROPORTION_STATE
}
