package com.galvemex.firmwareupdate.model.devicememory

/**
 * A block of a firmware image as the backend sends it: the memory address and the bytes, Base64
 * encoded.
 */
data class NvmSection(val address: Long, val data: String)
