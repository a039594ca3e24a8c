package com.galvemex.logandevicesupport.utilities.sharedStorage

import kotlinx.serialization.Serializable

/**
 * Represents a custom name for a program instance.
 * @property programInstanceKeyName The default name of the program instance.
 * @property programInstanceCustomName The custom name assigned to the program instance.
 */

@Serializable
data class CustomName(
    val programInstanceKeyName: String,
    var programInstanceCustomName: String,
) {
    /**
     * Changing the custom name leaves equals and hashCode unchanged, so a stored entry can still
     * be found by key.
     */
    fun update(customName: String) {
        this.programInstanceCustomName = customName
    }

    /**
     * Only the key name is compared, so entries that differ only in custom name count as equal in
     * lists and sets.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is CustomName) {
            other.programInstanceKeyName == this.programInstanceKeyName
        } else {
            false
        }
    }

    // Must agree with equals, which compares only the key name
    override fun hashCode(): Int {
        return programInstanceKeyName.hashCode()
    }
}
