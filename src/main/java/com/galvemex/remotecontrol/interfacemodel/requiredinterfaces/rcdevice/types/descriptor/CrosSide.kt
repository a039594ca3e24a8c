/*
 * Gives the values of DeviceDescriptor.crosSide: NO_CROS, RX or TX.
 */
package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor

enum class CrosSide {
    NO_CROS,
    RX,
    TX,
}
