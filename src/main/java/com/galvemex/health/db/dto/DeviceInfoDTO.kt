/*
 * Holds one device's serial number, side and phone-ear flag, with a toString that passes the
 * serial through RedactionUtils.redactIfNeeded before printing it.
 */
package com.galvemex.health.db.dto

import com.galvemex.health.model.Side
import com.galvemex.health.utils.RedactionUtils

data class DeviceInfoDTO(
  val serialNumber: String,
  val side: Side,
  val isPhoneEar: Boolean
) {

  override fun toString(): String {
    val serialNumber = RedactionUtils.redactIfNeeded(serialNumber)
    val side = side
    val isPhoneEar = isPhoneEar
    return "DeviceInfoDTO(serialNumber=$serialNumber, side=$side, isPhoneEar=$isPhoneEar)"
  }
}
