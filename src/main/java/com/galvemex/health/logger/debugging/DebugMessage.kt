/*
 * Pairs a log message with a privacy level so that its string form hides non-public text outside
 * debug builds. The companion functions build a message for each level.
 */
package com.galvemex.health.logger.debugging

import com.galvemex.health.utils.BuildConfigHelper

internal data class DebugMessage(
    val privacy: Privacy,
    val message: String
) {
    enum class Privacy {
        PUBLIC, PRIVATE, SERIAL_NUMBER
    }

    // Non-public messages are redacted outside of debug builds
    override fun toString(): String {
        // In debug builds every level prints its text. Otherwise only PUBLIC prints it, and
        // PRIVATE and SERIAL_NUMBER show REDACTED instead.
        return if (BuildConfigHelper.DEBUG) {
            "DebugMessage(privacy=${privacy}, message=${message})"
        } else {
            if (privacy == Privacy.PUBLIC) {
                "DebugMessage(privacy=${privacy}, message=${message})"
            } else {
                "DebugMessage(privacy=${privacy}, message=REDACTED)"
            }
        }
    }


    companion object {
        internal fun publicMessage(message: String): DebugMessage {
            return DebugMessage(Privacy.PUBLIC, message)
        }

        internal fun privateMessage(message: String): DebugMessage {
            return DebugMessage(Privacy.PRIVATE, message)
        }

        /**
         * Takes any value, including null, which toString turns into the text "null".
         */
        internal fun privateMessage(any: Any?): DebugMessage {
            return privateMessage(any.toString())
        }

        internal fun serialNumberMessage(message: String): DebugMessage {
            return DebugMessage(Privacy.SERIAL_NUMBER, message)
        }
    }
}
