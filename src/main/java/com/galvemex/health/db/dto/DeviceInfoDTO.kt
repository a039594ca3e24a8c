package com.galvemex.health.db.dto

import com.galvemex.health.model.Side
import com.galvemex.health.utils.RedactionUtils

data class DeviceInfoDTO(
  val serial: String,
  val side: Side,
  val isEarPhone: Boolean
) {

  /**
   * The serial passes through RedactionUtils so logging this object does not print it unfiltered.
   */
  override fun toString(): String {
    val serial = RedactionUtils.redactIfNeeded(serial)
    val side = side
    val isEarPhone = isEarPhone
    return "DeviceInfoDTO(serial=$serial, side=$side, isEarPhone=$isEarPhone)"
  }
}
