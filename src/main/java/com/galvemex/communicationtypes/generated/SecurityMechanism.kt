package com.galvemex.communicationtypes.generated

import kotlinx.serialization.Serializable

/**
 * Auto generated bit set based on a messages definition file; value holds the set bits.
 */
@Serializable
data class SecurityMechanism(val value: Int) {
    companion object {
        val PROTECTED_BREACH_OF_MEDICAL_SAFETY = SecurityMechanism(0x01)
    }
}
