package com.galvemex.encrypted

import kotlin.reflect.KClass

/**
 * Thrown when a value of an unsupported type is serialized or deserialized.
 */
class UnsupportedTypeException(
    kClass: KClass<*>
) : EncryptedDataException(
    "Unsupported type: $kClass. Supported types: Int, Double, String, Boolean, Float, Set<String>."
)
