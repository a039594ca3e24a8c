/*
 * Converts numeric integrity codes reported by a device into MobileCoreIntegrityLevel values. The
 * enum lists the six accepted codes, 0, 3, 6, 8, 9 and 12. Its companion function matches a code
 * exactly rather than by range, so a gap value is never treated as the nearest level.
 */
package com.galvemex.firmwareupdate.helpers

import com.galvemex.firmwareupdate.connection.MobileCoreIntegrityLevel
import com.galvemex.firmwareupdate.errors.ConversionError

internal enum class BackendIntegrityLevel(val value: Int) {
    NOTHING_CRITICAL(0),
    NON_PERSISTENT_DENIAL_OF_SERVICE(3),
    PERSISTENT_DENIAL_OF_SERVICE(6),
    CORRUPTION_OF_CAM_PARAMETERS(8),
    BREACH_OF_MEDICAL_SAFETY(9),
    SUBVERSION_OF_SECURITY_MECHANISMS(12);

    companion object {
        /**
         * Looks up the entry with an equal value and maps it by name, so 8 yields
         * CORRUPTION_OF_CAM_PARAMETERS. Codes such as 7 or 10 match no entry and throw
         * ConversionError.NothingToConvert.
         */
        inline fun toMobileCoreIntegrityLevel(deviceIntegrityLevel: Int) =
            entries.firstOrNull { it.value == deviceIntegrityLevel }?.let { level ->
                when (level) {
                    NOTHING_CRITICAL -> MobileCoreIntegrityLevel.NOTHING_CRITICAL
                    NON_PERSISTENT_DENIAL_OF_SERVICE -> MobileCoreIntegrityLevel.NON_PERSISTENT_DENIAL_OF_SERVICE
                    PERSISTENT_DENIAL_OF_SERVICE -> MobileCoreIntegrityLevel.PERSISTENT_DENIAL_OF_SERVICE
                    CORRUPTION_OF_CAM_PARAMETERS -> MobileCoreIntegrityLevel.CORRUPTION_OF_CAM_PARAMETERS
                    BREACH_OF_MEDICAL_SAFETY -> MobileCoreIntegrityLevel.BREACH_OF_MEDICAL_SAFETY
                    SUBVERSION_OF_SECURITY_MECHANISMS -> MobileCoreIntegrityLevel.SUBVERSION_OF_SECURITY_MECHANISMS
                }
            }?: throw ConversionError.NothingToConvert("Cannot translate to MOC integrity level value, Unknown integrity level $deviceIntegrityLevel", null)
    }
}
