/*
 * Writes each NetworkType as a JSON object with a type tag, adding networkName only for Other, and
 * reads it back by the same tag.
 */
package com.galvemex.firmwareupdate.datalogging.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.galvemex.firmwareupdate.model.NetworkType
import java.lang.reflect.Type

internal class NetworkTypeTypeAdapter : JsonSerializer<NetworkType>, JsonDeserializer<NetworkType> {

  override fun serialize(src: NetworkType, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
    return JsonObject().apply {
      addProperty("type", when (src) {
        is NetworkType.Wifi -> "wifi"
        is NetworkType.Ethernet -> "ethernet"
        is NetworkType.Cellular -> "cellular"
        is NetworkType.Other -> "other"
      })

      // Only Other carries data. The other three subtypes are singletons rebuilt from the tag
      // alone.
      if (src is NetworkType.Other) {
        addProperty("networkName", src.networkName)
      }
    }
  }

  override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): NetworkType {
    val obj = json.asJsonObject
    // An other tag without networkName throws on asString, as does a missing type key. Unknown
    // tags throw IllegalStateException.
    return when(val typeString = obj["type"].asString) {
      "wifi"     -> NetworkType.Wifi
      "ethernet" -> NetworkType.Ethernet
      "cellular" -> NetworkType.Cellular
      "other"    -> NetworkType.Other(obj["networkName"].asString)
      else -> error("Unexpected NetworkType: $typeString")
    }
  }
}
