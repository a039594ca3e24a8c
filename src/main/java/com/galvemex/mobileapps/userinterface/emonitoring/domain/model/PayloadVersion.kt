/*
 * Lists payload versions whose toString gives the dotted text, so V2_3_0 prints as 2.3.0.
 */
package com.galvemex.mobileapps.userinterface.emonitoring.domain.model

enum class PayloadVersion(private val value: String) {
    V1_3_0("1.3.0"),
    V2_3_0("2.3.0"),
    ;

    override fun toString(): String {
        return value
    }
}
