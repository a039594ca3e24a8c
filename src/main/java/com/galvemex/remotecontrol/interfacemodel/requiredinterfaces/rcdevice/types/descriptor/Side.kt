/*
 * Gives the side, left or right, in a remote control device descriptor.
 */
package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor

enum class Side {
    LEFT,
    RIGHT,
}
