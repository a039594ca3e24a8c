/*
 * Converts HiBatteryInfo values to and from Gson JSON objects tagged by a type string.
 * Rechargeable batteries store an integer level. Non-rechargeable ones store a state that the Gson
 * context writes and reads as HiBatteryInfo.State. The writers and readers below must use the same
 * tag and key names.
 */
package com.galvemex.firmwareupdate.datalogging.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.galvemex.firmwareupdate.requirements.battery.HiBatteryInfo
import java.lang.reflect.Type

internal class HiBatteryInfoTypeAdapter : JsonSerializer<HiBatteryInfo>, JsonDeserializer<HiBatteryInfo> {

  override fun serialize(src: HiBatteryInfo, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
    // The when has no else branch, so a new HiBatteryInfo subtype must be handled here for this to
    // compile.
    return when (src) {
      is HiBatteryInfo.Rechargeable -> src.toJsonElement()
      is HiBatteryInfo.NonRechargeable -> src.toJsonElement(context)
    }
  }

  override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): HiBatteryInfo {
    // A missing type key throws on asString, and an unknown tag throws IllegalStateException.
    val obj = json.asJsonObject
    // Based on the HiBatteryInfo type create the matching subtype

    return when (obj["type"].asString) {
      "rechargeable" -> obj.toRechargeable()
      "nonRechargeable" -> obj.toNonRechargeable(context)
      else -> error("Unexpected HiBatteryInfo type: ${obj["type"].asString}")
    }
  }

  private fun HiBatteryInfo.Rechargeable.toJsonElement(): JsonObject {
    return JsonObject().apply {
      addProperty("type", "rechargeable")
      addProperty("level", this@toJsonElement.level)
    }
  }

  private fun HiBatteryInfo.NonRechargeable.toJsonElement(context: JsonSerializationContext): JsonObject {
    return JsonObject().apply {
      addProperty("type", "nonRechargeable")
      add("state", context.serialize(this@toJsonElement.state))
    }
  }

  private fun JsonObject.toRechargeable(): HiBatteryInfo.Rechargeable {
    // level must be present and be a JSON number or numeric string that fits an Int, otherwise
    // asInt throws.
    return HiBatteryInfo.Rechargeable(get("level").asInt)
  }

  private fun JsonObject.toNonRechargeable(context: JsonDeserializationContext): HiBatteryInfo.NonRechargeable {
    return HiBatteryInfo.NonRechargeable(context.deserialize(
      get("state"),
      HiBatteryInfo.State::class.java
    ))
  }
}
