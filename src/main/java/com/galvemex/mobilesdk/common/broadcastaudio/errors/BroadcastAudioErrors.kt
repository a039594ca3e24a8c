package com.galvemex.mobilesdk.common.broadcastaudio.errors

/** A broadcast audio element that can not be decoded. */
class InvalidFormatException(message: String) : IllegalArgumentException(message)

/** A broadcast audio element whose length is out of its range. */
class InvalidLengthException(message: String) : IllegalArgumentException(message)
