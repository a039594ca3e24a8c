/*
 * Converts FirmwareUpdateError values to and from Gson JSON objects that carry an errorType string
 * tag. serialize sends each subtype to a private toJsonElement writer, and deserialize sends each
 * tag to a private as...Error reader, so both sides must agree on tag and key names. Serial number
 * lists, the nested condition map and the wrapped Error go through the Gson context with the
 * TypeToken types declared below, so that Gson instance's own adapters handle them. Not every
 * subtype reads back as itself, because three of them share the generic tag.
 */
package com.galvemex.firmwareupdate.datalogging.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.Condition
import com.galvemex.firmwareupdate.requirements.model.BatteryCondition
import com.galvemex.firmwareupdate.requirements.model.ConditionState
import java.lang.reflect.Type

internal class FirmwareUpdateErrorTypeAdapter: JsonSerializer<FirmwareUpdateError>, JsonDeserializer<FirmwareUpdateError> {
  /**
   * The when has no else branch, so a new subtype must get a writer here before this compiles.
   * ConnectionFailure and OperationIsInProgress are written under the generic tag and come back as
   * Generic.
   */
  override fun serialize(src: FirmwareUpdateError, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
    return when (src) {
      is FirmwareUpdateError.OperationIsInProgress -> src.toJsonElement(context)
      is FirmwareUpdateError.InvalidAuthToken -> src.toJsonElement(context)
      is FirmwareUpdateError.NoFirmwareLocally -> src.toJsonElement()
      is FirmwareUpdateError.Network -> src.toJsonElement(context)
      is FirmwareUpdateError.ConnectionFailure -> src.toJsonElement(context)
      is FirmwareUpdateError.Generic -> src.toJsonElement(context)
      is FirmwareUpdateError.DeviceConditionsUnsuitable -> src.toJsonElement(context)
      is FirmwareUpdateError.DeviceBricked -> src.toJsonElement()
      is FirmwareUpdateError.MinHiBatteryPercentageBelowThreshold -> src.toJsonElement()
      is FirmwareUpdateError.MinMobileBatteryPercentageBelowThreshold -> src.toJsonElement()
    }
  }

  /**
   * Each of the eight tags that serialize writes has a branch here. A missing errorType key throws
   * on asString, and any other tag throws IllegalStateException, so no branch returns null despite
   * the nullable return type.
   */
  override fun deserialize(
    json: JsonElement,
    typeOfT: Type,
    context: JsonDeserializationContext
  ): FirmwareUpdateError? {
    val obj = json.asJsonObject
    // Based on the FirmwareUpdateError type create the matching subtype

    return when(obj["errorType"].asString) {
      "minHiBatteryThreshold" -> obj.asMinHiBatteryPercentageBelowThresholdError()
      "minMobileBatteryThreshold" -> obj.asMinMobileBatteryPercentageBelowThresholdError()
      "deviceBricked" -> obj.asDeviceBrickedError()
      "generic" -> obj.asGenericError(context)
      "deviceConditionsUnsuitable" -> obj.asDeviceConditionsUnsuitableError(context)
      "invalidAuthToken" -> obj.asInvalidAuthTokenError(context)
      "noFirmwareLocally" -> obj.asNoFirmwareLocallyError()
      "network" -> obj.asNetworkError(context)
      else -> error("Unexpected error type: ${obj["errorType"].asString}")
    }
  }

  /**
   * Anonymous TypeToken subclasses keep the full generic types that a plain class literal would
   * erase, so the context can pick element and key adapters for these collections.
   */
  private val listOfStringsType: Type = object: TypeToken<List<String>>() {}.type
  private val mapOfDeviceToConditionType: Type = object: TypeToken<Map<Condition, Map<BatteryCondition, ConditionState>>>() {}.type
  /**
   * The same type is used to write and to read the wrapped Error, so both directions resolve the
   * same adapter.
   */
  private val errorType: Type = object: TypeToken<Error?>() {}.type

  private fun JsonObject.asInvalidAuthTokenError(context: JsonDeserializationContext): FirmwareUpdateError.InvalidAuthToken {
    // Only the first serial number survives a round trip, and an empty list gives a null argument.
    val serialNumbers: List<String> = context.deserialize(this["serialNumbers"], listOfStringsType)
    return FirmwareUpdateError.InvalidAuthToken(serialNumbers.firstOrNull())
  }

  private fun JsonObject.asNoFirmwareLocallyError(): FirmwareUpdateError.NoFirmwareLocally {
    // The arguments are positional, with message first and then serialNumber. The writer fills
    // message from noAvailableFirmware.
    return FirmwareUpdateError.NoFirmwareLocally(
      this["message"].asString,
      this["serialNumber"].asString
    )
  }

  private fun JsonObject.asNetworkError(context: JsonDeserializationContext): FirmwareUpdateError.Network {
    // A missing error key, which serialize leaves out when the error is null, deserializes to
    // null. The separate message key that serialize writes is not read back.
    val error: Error? = context.deserialize(this["error"], errorType)
    val serialNumbers = context.deserialize<Collection<String>>(this["serialNumbers"], listOfStringsType)
    return FirmwareUpdateError.Network(
      error = error,
      serialNumbers = serialNumbers
    )
  }

  private fun JsonObject.asGenericError(context: JsonDeserializationContext): FirmwareUpdateError.Generic {
    return FirmwareUpdateError.Generic(
      description = this["description"].asString,
      serialNumbers = context.deserialize(this["serialNumbers"], listOfStringsType)
    )
  }

  private fun JsonObject.asDeviceConditionsUnsuitableError(context: JsonDeserializationContext): FirmwareUpdateError.DeviceConditionsUnsuitable {
    return FirmwareUpdateError.DeviceConditionsUnsuitable(
      context.deserialize(this["conditions"],  mapOfDeviceToConditionType)
    )
  }

  private fun JsonObject.asDeviceBrickedError(): FirmwareUpdateError.DeviceBricked {
    return FirmwareUpdateError.DeviceBricked(
      this["description"].asString,
      this["serialNumber"].asString
    )
  }

  /**
   * Both threshold readers throw if the threshold key is missing, and they read the number as a
   * Float.
   */
  private fun JsonObject.asMinHiBatteryPercentageBelowThresholdError(): FirmwareUpdateError.MinHiBatteryPercentageBelowThreshold {
    return FirmwareUpdateError.MinHiBatteryPercentageBelowThreshold(this["threshold"].asFloat)
  }

  private fun JsonObject.asMinMobileBatteryPercentageBelowThresholdError(): FirmwareUpdateError.MinMobileBatteryPercentageBelowThreshold {
    return FirmwareUpdateError.MinMobileBatteryPercentageBelowThreshold(this["threshold"].asFloat)
  }

  private fun FirmwareUpdateError.InvalidAuthToken.toJsonElement(context: JsonSerializationContext): JsonElement {
    return JsonObject().apply {
      addProperty("errorType", "invalidAuthToken")
      // Writes the whole serialNumberList, even though the reader keeps only its first entry.
      add("serialNumbers", context.serialize(this@toJsonElement.serialNumberList))
    }
  }

  private fun FirmwareUpdateError.NoFirmwareLocally.toJsonElement(): JsonElement {
    return JsonObject().apply {
      addProperty("errorType", "noFirmwareLocally")
      addProperty("serialNumber", this@toJsonElement.serialNumber)
      addProperty("message", this@toJsonElement.noAvailableFirmware)
    }
  }

  private fun FirmwareUpdateError.Network.toJsonElement(context: JsonSerializationContext): JsonElement {
    return JsonObject().apply {
      // When the error is null, addProperty stores JSON null under message. Deserialization
      // ignores this key in either case.
      addProperty("message", error?.message)
      addProperty("errorType", "network")
      add("serialNumbers", context.serialize(this@toJsonElement.serialNumberList))
      error?.let { add("error", context.serialize(it, errorType)) }
    }
  }

  private fun FirmwareUpdateError.Generic.toJsonElement(context: JsonSerializationContext): JsonElement {
    return JsonObject().apply {
      addProperty("errorType", "generic")
      add("serialNumbers", context.serialize(this@toJsonElement.serialNumberList))
      addProperty("description", this@toJsonElement.description)
    }
  }

  private fun FirmwareUpdateError.ConnectionFailure.toJsonElement(context: JsonSerializationContext): JsonElement {
    return JsonObject().apply {
      // Uses the generic tag and description key, so this error reads back as Generic, with its
      // message as the description.
      addProperty("errorType", "generic")
      add("serialNumbers", context.serialize(this@toJsonElement.serialNumberList))
      addProperty("description", this@toJsonElement.message)
    }
  }

  private fun FirmwareUpdateError.OperationIsInProgress.toJsonElement(context: JsonSerializationContext): JsonElement {
    return JsonObject().apply {
      // Uses the same generic layout as ConnectionFailure, so the two cannot be told apart once
      // read back.
      addProperty("errorType", "generic")
      add("serialNumbers", context.serialize(this@toJsonElement.serialNumberList))
      addProperty("description", this@toJsonElement.message)
    }
  }

  private fun FirmwareUpdateError.DeviceConditionsUnsuitable.toJsonElement(context: JsonSerializationContext): JsonElement {
    return JsonObject().apply {
      addProperty("errorType", "deviceConditionsUnsuitable")
      // The map is written and read with the same nested map type, so key and value adapters match
      // on both sides.
      add("conditions", context.serialize(this@toJsonElement.info, mapOfDeviceToConditionType))
    }
  }

  private fun FirmwareUpdateError.DeviceBricked.toJsonElement(): JsonElement {
    return JsonObject().apply {
      addProperty("errorType", "deviceBricked")
      addProperty("serialNumber", this@toJsonElement.serialNumber)
      addProperty("description", this@toJsonElement.description)
    }
  }

  private fun FirmwareUpdateError.MinHiBatteryPercentageBelowThreshold.toJsonElement(): JsonElement {
    return JsonObject().apply {
      addProperty("errorType", "minHiBatteryThreshold")
      addProperty("threshold", this@toJsonElement.threshold)
    }
  }

  private fun FirmwareUpdateError.MinMobileBatteryPercentageBelowThreshold.toJsonElement(): JsonElement {
    return JsonObject().apply {
      addProperty("errorType", "minMobileBatteryThreshold")
      addProperty("threshold", this@toJsonElement.threshold)
    }
  }
}
