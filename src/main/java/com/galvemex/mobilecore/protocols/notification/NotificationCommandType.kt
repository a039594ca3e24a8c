package com.galvemex.mobilecore.protocols.notification

import com.galvemex.mobilecore.protocols.errors.NotificationCommandTypeUnknownError

/**
 * This class represents the notification command types.
 *
 * @property id The id of the command type.
 */
enum class NotificationCommandType(val id: UByte) {
    SINGLE(1.toUByte());

    companion object {
        /**
         * Creates a command type from its id.
         * This function is fail-able as the id may be unknown.
         */
        fun from(type: UByte): Result<NotificationCommandType> {
            // SINGLE (id 1) is the only known type. Any other id returns a failed Result carrying
            // that id.
            return entries.find { it.id == type }
                ?.let { Result.success(it) }
                ?: Result.failure(NotificationCommandTypeUnknownError(type))
        }
    }
}
