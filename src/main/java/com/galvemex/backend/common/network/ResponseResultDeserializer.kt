/*
 * Turns JSON bodies into ResponseResult values based on the type argument of the requested
 * ResponseResult. An array body is first tried as a list of backend errors. If it holds any
 * meaningful error and the caller did not ask for BackendErrorResponse elements, the result is a
 * GenericError. Otherwise the body is parsed as the declared type and wrapped in Success.
 */
package com.galvemex.backend.common.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.galvemex.backend.common.BackendErrorResponse
import com.galvemex.backend.common.ErrorResponse
import com.galvemex.backend.common.ResponseResult
import com.galvemex.backend.common.ResponseResult.GenericError
import com.galvemex.backend.common.ResponseResult.Success
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ResponseResultDeserializer : JsonDeserializer<ResponseResult<*>> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        ctx: JsonDeserializationContext
    ): ResponseResult<*> {
        // A raw target with no type argument, or a Unit argument, skips parsing and yields
        // Success(Unit).
        val generic = (typeOfT as? ParameterizedType)
            ?.actualTypeArguments
            ?.firstOrNull() ?: return Success(Unit)

        if (generic is Class<*> && generic == Unit::class.java) {
            return Success(Unit)
        }

        if (json.isJsonArray) {
            val elementType = elementTypeOfListOrArray(generic)

            val backendErrors = asBackendErrorArrayOrNull(json, ctx)
            if (backendErrors != null && elementType != BackendErrorResponse::class.java) {
                // Example: errors "AUTH" with "expired" and "X" with "" join to "AUTH expired X ",
                // which trims to "AUTH expired X".
                val message =
                    backendErrors.joinToString(" ") { "${it.name} ${it.description}" }.trim()

                return GenericError(
                    error = ErrorResponse(backendErrors, "Message: $message")
                )
            }

            val success: Any? = ctx.deserialize(json, generic)
            return Success(success)
        }

        val success: Any? = ctx.deserialize(json, generic)
        return Success(success)

    }

    private fun elementTypeOfListOrArray(t: Type): Type? {
        return when (t) {
            is ParameterizedType -> {
                val raw = t.rawType
                // Among parameterized types only List is recognized, so a Set target gets null and
                // is still treated as a possible error list.
                if (raw == List::class.java) t.actualTypeArguments.firstOrNull() else null
            }

            is GenericArrayType -> t.genericComponentType
            is Class<*> -> if (t.isArray) t.componentType else null
            else -> null
        }
    }

    private fun asBackendErrorArrayOrNull(
        json: JsonElement,
        ctx: JsonDeserializationContext
    ): Array<BackendErrorResponse>? {
        if (!json.isJsonArray) return null

        return try {
            val arr = ctx.deserialize<Array<BackendErrorResponse>>(json, Array<BackendErrorResponse>::class.java)!!
            // An empty array, or one whose entries all have a blank name, a blank description and
            // no errorCode, counts as data, not errors; any parse failure also returns null.
            if (arr.isNotEmpty() && arr.any { it.name.isNotBlank() || it.description.isNotBlank() || it.errorCode != null }) {
                arr
            } else {
                null
            }
        } catch (_: Exception) {
            null
        }
    }

}
