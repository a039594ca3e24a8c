package com.galvemex.hdfinder.data

/**
 * Cached form of an [Address] whose address may be missing.
 */
data class CachedAddress(val address: String?) {
    /**
     * Returns null when address is null, so NoAddress converts back to no Address.
     */
    fun toAddress() = address?.let {
        Address(
            formattedAddress = address
        )
    }

    companion object {
        val NoAddress = CachedAddress(
            address = null
        )
    }
}
