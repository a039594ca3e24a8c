/*
 * Resolves an authorization level from its string form by exact, case-sensitive comparison with
 * each entry's value.
 */
package com.galvemex.mobilecore.device.infodb.parsers

public enum class AuthorizationLevel(public val `value`: String) {
    UNDEFINED("Undefined"),
    FITTING_DATA("FittingData"),
    PRODUCTION_DATA("ProductionData");

    public companion object {
        public fun from(`value`: String): AuthorizationLevel {
            val feature = entries.firstOrNull {
                it.value == `value`
            }
            // Any string that matches no entry, such as "fittingdata", falls back to UNDEFINED.
            return if (feature == null) {
                UNDEFINED
            } else {
                feature
            }
        }
    }
}
