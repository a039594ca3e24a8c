/*
 * Lists the main brands a remote control device descriptor can name, besides UNDEFINED and
 * UNKNOWN.
 */
package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor

enum class DeviceMainBrand {
    UNDEFINED,
    PHONAK,
    UNITRON,
    ADVANCED_BIONICS,
    HANSATON,
    VISTA,
    SENNHEISER,
    UNKNOWN,
}
