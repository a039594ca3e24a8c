/*
 * Errors for notification packets that fail their checks, all subclasses of ProtocolError; most
 * carry the offending value, which also goes into the message.
 */
package com.galvemex.mobilecore.protocols.errors

open class NotificationError(message: String) : ProtocolError(message)

class NotificationWrongProtocolIdError(val actual: UByte?, val expected: UByte?) :
    NotificationError("Not a notification packet: protocol id $actual")

class NotificationShortPduError(val size: Int) : NotificationError("Notification of $size bytes is too short")

/**
 * An object, since this error carries no value.
 */
object NotificationCommandIncorrectLengthError : NotificationError("Notification length does not match its length byte")

class NotificationCommandTypeUnknownError(val type: UByte) : NotificationError("Unknown notification command type $type")
