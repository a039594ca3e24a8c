/*
 * Brand carried by a device descriptor. UNKNOWN and UNDEFINED are separate values.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore;

public enum DeviceBrandBridge {
    UNKNOWN,
    UNDEFINED,
    PHONAK,
    UNITRON,
    HANSATON,
    ADVANCEDBIONICS,
    SENNHEISER,
    VISTA
}
