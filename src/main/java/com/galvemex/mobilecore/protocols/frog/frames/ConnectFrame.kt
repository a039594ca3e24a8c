package com.galvemex.mobilecore.protocols.frog.frames

/**
 * The control frame that opens a FroG connection; it tells the FroG version this side speaks.
 */
@ExperimentalUnsignedTypes
class ConnectFrame : ControlFrame(type = TYPE_CONNECT, value = ubyteArrayOf(MAJOR_VERSION, MINOR_VERSION)) {
    companion object {
        const val MAJOR_VERSION: UByte = 1u
        const val MINOR_VERSION: UByte = 0u
    }
}
