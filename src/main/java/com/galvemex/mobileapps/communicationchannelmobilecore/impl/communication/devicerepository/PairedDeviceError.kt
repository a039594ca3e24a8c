package com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.devicerepository

/**
 * Why a paired device could not be had: its serialized handle could not be read, or no other
 * reason is known.
 */
enum class PairedDeviceError { BADSERIALIZEDHANDLE, UNKNOWN }
