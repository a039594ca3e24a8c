package com.galvemex.communicationtypes.controller

/**
 * A generated message structure: the content of a device object or an element of one.
 */
interface StructureType : ByteSerializable
