/*
 * Lists features whose support is read from an XML tag attribute.
 */
package com.galvemex.nativemonitoring.common.internal.infodb

internal enum class InfoDbFeature(val xmlTag: String, val attributeKey: String) {
    BATTERY_CHARGING("BatteryChargingState", "unsupported")
}
