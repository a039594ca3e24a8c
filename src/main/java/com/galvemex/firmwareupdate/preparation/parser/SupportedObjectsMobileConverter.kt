/*
 * Reports true only when the SupportedObject entries contain both the usage-logging state action
 * and the acclimatization object, each matched by Type and by the DeviceObjectId raw name.
 */
package com.galvemex.firmwareupdate.preparation.parser

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.rawName

object SupportedObjectsMobileConverter : XmlAttributeConverter<Boolean> {

    private const val NAME_KEY = "Name"
    private const val TYPE_KEY = "Type"
    private const val SUPPORTED_OBJECT = "SupportedObject"

    override val relevantTag = SUPPORTED_OBJECT

    override fun convert(attributes: List<Map<String, String>>): Boolean {
        val hasSetUsageLoggingStateAction =
            attributes.hasDeviceObjectId(DeviceObjectId.SET_USAGE_LOGGING_STATE_ACTION)
        val hasUsageLoggingAcclimatization =
            attributes.hasDeviceObjectId(DeviceObjectId.USAGE_LOGGING_ACCLIMATIZATION_V2)

        return hasUsageLoggingAcclimatization && hasSetUsageLoggingStateAction
    }

    /**
     * Needs Type to equal SupportedObject and Name to equal the raw name. An empty list gives
     * false.
     */
    private fun List<Map<String, String>>.hasDeviceObjectId(deviceObjectId: DeviceObjectId) =
        any {
            it[TYPE_KEY] == SUPPORTED_OBJECT &&
                    it[NAME_KEY] ==
                    deviceObjectId.rawName
        }
}
