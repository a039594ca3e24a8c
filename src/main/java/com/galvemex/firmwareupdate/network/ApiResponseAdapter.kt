/*
 * Turns a JSON response body into an ApiResponseResult by checking which marker key the object
 * carries. Objects with "firmwareUpdateId" or "availability" are first checked for a Chinook
 * error. If there is none, an identity-naming Gson parses them into the matching model and wraps
 * it in Success. Objects with "errorCode" or "dateTime" become GenericError, and anything else
 * throws JsonParseException.
 */
package com.galvemex.firmwareupdate.network

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.model.firmwareavailability.FirmwareUpdateAvailability
import com.galvemex.firmwareupdate.model.firmwareupdatedata.NewFirmwareUpdateData

import java.lang.reflect.Type

/**
 * Json deserializer for [ApiResponseResult].
 */
internal class ApiResponseAdapter(
    private val gson: Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
        .create()
) : JsonDeserializer<ApiResponseResult<*>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ApiResponseResult<*> {
        val jsonObject = json.asJsonObject
        // Keys are tested top to bottom, so an object with both "firmwareUpdateId" and "errorCode"
        // is treated as firmware update data.
        return when {
            jsonObject.has("firmwareUpdateId") -> {
                // The labelled-free return exits deserialize itself, so a Chinook error skips
                // model parsing entirely.
                jsonObject.toChinookError()?.let { return it }
                val value = gson.fromJson(json, NewFirmwareUpdateData::class.java)
                ApiResponseResult.Success(value)
            }
            jsonObject.has("availability") -> {
                jsonObject.toChinookError()?.let { return it }
                val value = gson.fromJson(json, FirmwareUpdateAvailability::class.java)
                ApiResponseResult.Success(value)
            }
            jsonObject.has("errorCode") -> {
                ApiResponseResult.GenericError(jsonObject["errorCode"].asInt, FirmwareUpdateError.Network(null, emptyList()))
            }
            // A body whose only marker is "dateTime" is reported with code 500.
            jsonObject.has("dateTime") -> ApiResponseResult.GenericError(500, FirmwareUpdateError.Network(null, emptyList()))
            else -> throw JsonParseException("Unknown JSON structure")
        }
    }

    private fun JsonObject.toChinookError(): ApiResponseResult.ChinookError? {
        // Only a resultCode of exactly "Error" counts; a missing or other resultCode yields null
        // and the body is parsed as success.
        if (this["resultCode"]?.asString != ApiResponseResult.ChinookError.ResultCode.ERROR.value) {
            return null
        }
        // A missing or JSON-null "errorCodes" also yields null, so the caller falls through to
        // Success.
        return this["errorCodes"]?.takeIf { !it.isJsonNull }?.asJsonArray?.map { it.asString }?.let { ApiResponseResult.ChinookError(it) }
    }
}
