package com.galvemex.mobilesdk.requiredinterface

import com.galvemex.mobilesdk.common.InvalidArgumentReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException

/**
 * Represents the value for the product portion of the "User-Agent" header field.
 *
 * Note: For UUID or Device Model values, app needs to follow the corresponding guidelines.
 *
 * The "User-Agent" header field follows RFC9110.
 *
 * The validation of [ProductName.name] value follows RFC9110 Section 5.6.2.
 *
 * Example:
 *
 * `val productName = ProductName("SDKExampleApplication")`
 *
 * @property name value in the format of RFC9110 Section 5.6.2, matching product portion format of
 * "User-Agent" header field.
 *
 */
public data class ProductName(public val name: String) {
    /**
     * Validation runs in init, so no ProductName with an invalid name can exist. Construction
     * throws SMException instead.
     */
    init {
        if (!validateProductName(name)) {
            throw SMException(
                SMError.InvalidArgument(
                    InvalidArgumentReason.InvalidArgument(
                        description = "Product name $name is not valid according RFC9110 Section 5.6.2."
                    )
                )
            )
        }
    }

    public companion object {
        /**
         Validates [productName] according RFC9110 Section 5.6.2.

         The product name value should only contains visible 7-bit US-ASCII characters from
         non-special characters.

         @param productName the value of User-Agent's product name field

         @return `true` if the [productName] contains only allowed characters; `false` otherwise
         */
        public fun validateProductName(productName: String): Boolean {
            // This is the RFC 9110 token character set: letters, digits and ! # $ % & ' * + - . ^
            // _ ` | ~. The + requires at least one character, so an empty name fails. "My App"
            // fails on the space and "SDK/1.0" fails on the slash.
            return """^[a-zA-Z0-9!#\$%&'\*\+\-\.\^_`\|~]+$"""
                .toRegex()
                .matches(productName)
        }
    }
}
