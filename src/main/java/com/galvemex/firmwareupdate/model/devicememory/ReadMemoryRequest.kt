package com.galvemex.firmwareupdate.model.devicememory

/**
 * A request to read [length] bytes of device memory from [address].
 */
data class ReadMemoryRequest(val address: UInt, val length: UInt)
