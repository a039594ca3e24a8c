/*
 * Pairs ImplantBackTelemetryRssiTable records with the IMPLANT_BACK_TELEMETRY_RSSI_TABLE id and a
 * selector built from the record count and a starting offset, which defaults to 0.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

// This file was generated, edit only if really necessary
@Serializable
public data class ImplantBackTelemetryRssiTableDeviceObject(
  public override val content: Array<ImplantBackTelemetryRssiTable>,
  public val initialElementOffset: Int = 0,
) : ArrayDeviceObject<ImplantBackTelemetryRssiTable> {
  /**
   * Fixed for the class; as a body property it stays out of equals, hashCode and copy parameters.
   */
  public override val id: DeviceObjectId = DeviceObjectId.IMPLANT_BACK_TELEMETRY_RSSI_TABLE

  public override val selector: ElementSelector = ElementSelector(content.size, initialElementOffset)
}
