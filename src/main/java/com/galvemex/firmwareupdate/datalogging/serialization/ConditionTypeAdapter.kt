/*
 * Converts BatteryCondition values to and from Gson JSON objects tagged by a conditionType string.
 * Serialization writes the tag. For the hi-battery case it hands batteryInfo back to the Gson
 * context as HiBatteryInfo, so the nested value is written by whatever adapter that Gson instance
 * has for that type. Deserialization reads the tag and rebuilds the matching subtype, resolving
 * batteryInfo the same way.
 */
package com.galvemex.firmwareupdate.datalogging.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.galvemex.firmwareupdate.requirements.battery.HiBatteryInfo
import com.galvemex.firmwareupdate.requirements.model.BatteryCondition
import java.lang.reflect.Type

internal class ConditionTypeAdapter: JsonSerializer<BatteryCondition>, JsonDeserializer<BatteryCondition> {

  override fun serialize(src: BatteryCondition, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
    // The when lists every subtype with no else branch, so adding a BatteryCondition subtype fails
    // to compile until it gets a branch here and a matching tag in deserialize.
    return when(src) {
      is BatteryCondition.HiBatteryLevel -> src.toJsonElement(context)
      is BatteryCondition.MobileBatteryLevel -> src.toJsonElement()
    }
  }

  /**
   * A missing conditionType key throws on asString, and an unknown tag throws
   * IllegalStateException from error().
   */
  override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): BatteryCondition {
    val obj = json.asJsonObject
    // Based on the condition type create the matching subtype and pass along the object and context so we can access the properties
    return when(obj["conditionType"].asString) {
      "hiBatteryLevel" -> obj.toHiBatteryLevel(context)
      "mobileBatteryLevel" -> BatteryCondition.MobileBatteryLevel
      else -> error("Unexpected condition: ${obj["conditionType"].asString}")
    }
  }

  private fun BatteryCondition.HiBatteryLevel.toJsonElement(context: JsonSerializationContext): JsonObject {
    return JsonObject().apply {
      addProperty("conditionType", "hiBatteryLevel")
      add("batteryInfo", context.serialize(this@toJsonElement.batteryInfo, HiBatteryInfo::class.java))
    }
  }

  private fun BatteryCondition.MobileBatteryLevel.toJsonElement(): JsonObject {
    return JsonObject().apply {
      addProperty("conditionType", "mobileBatteryLevel")
    }
  }

  private fun JsonObject.toHiBatteryLevel(context: JsonDeserializationContext): BatteryCondition.HiBatteryLevel {
    // Deserialize as HiBatteryInfo so the adapter registered for it picks the right subtype
    return BatteryCondition.HiBatteryLevel(
      context.deserialize(get("batteryInfo"), HiBatteryInfo::class.java)
    )
  }
}
