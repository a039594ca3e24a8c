/*
 * Models a reverse-geocoding response as a feature list, reduced to one Address.
 */
package com.galvemex.mobileapps.userinterface.hdfinder.data

data class ReverseGeocoding(
    val features: List<Features> = listOf()
) {
    fun toAddress(): com.galvemex.hdfinder.data.Address? {
        // An empty list or any null step returns null, and features after the first are ignored.
        return features.firstOrNull()?.properties?.address?.formattedAddress?.let { address ->
            com.galvemex.hdfinder.data.Address(address)
        }
    }
}
