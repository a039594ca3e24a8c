/*
 * Fragmentation layer errors, where only a fragment too short to parse is marked CriticalError.
 * FragmentationBigSduError reports both sizes, for example 300 bytes against a maximum of 256.
 */
package com.galvemex.mobilecore.protocols.errors

open class FragmentationError(message: String? = null) : ProtocolError(message)

class FragmentationWrongProtocolIdError(val actual: UByte?) :
    FragmentationError("Not a fragment: protocol id $actual")

class FragmentationShortPduError(val size: Int) : FragmentationError("Fragment of $size bytes is too short"), CriticalError

class FragmentationBigSduError(val size: Int, val maxSize: Int) :
    FragmentationError("Message of $size bytes exceeds the maximum of $maxSize bytes")

class FragmentationAlreadyReleasedError : FragmentationError("The fragmentation access was already released")
