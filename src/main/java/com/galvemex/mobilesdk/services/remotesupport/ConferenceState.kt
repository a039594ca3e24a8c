package com.galvemex.mobilesdk.services.remotesupport

/**
 * Represents the state of a conference.
 */
sealed class ConferenceState {
    /**
     * The conference is starting.
     */
    object Starting : ConferenceState() {
        override fun toString(): String = "Starting"
    }

    /**
     * A conference is running.
     *
     * @property type The conference type.
     */
    class Started(val type: ConferenceType) : ConferenceState() {
        /**
         * Started instances are equal when their types are equal, so observers comparing states
         * treat a repeated Started of the same type as the same state.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Started) return false
            return type == other.type
        }

        override fun hashCode(): Int = type.hashCode()

        override fun toString(): String = "Started($type)"
    }

    /**
     * A pin code is being verified.
     *
     * @property pinCode The pin code.
     */
    class VerifyingPin(val pinCode: String) : ConferenceState() {
        /**
         * Equality follows the pin code alone; two VerifyingPin states with the same pin are
         * equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VerifyingPin) return false
            return pinCode == other.pinCode
        }

        override fun hashCode(): Int = pinCode.hashCode()

        /**
         * The pin code appears in the string form, so any logged state shows it.
         */
        override fun toString(): String = "VerifyingPin($pinCode)"
    }

    /**
     * The conference is restarting.
     */
    object Restarting : ConferenceState() {
        override fun toString(): String = "Restarting"
    }

    /**
     * The conference is stopping.
     *
     * @property reason The reason why the conference is stopping.
     */
    class Stopping(val reason: ConferenceStoppingReason) : ConferenceState() {
        /**
         * Stopping has no equals override, so two Stopping states with the same reason compare
         * unequal.
         */
        override fun toString(): String = "Stopping($reason)"
    }

    /**
     * The conference is not running.
     */
    object Stopped : ConferenceState() {
        override fun toString(): String = "Stopped"
    }
}
