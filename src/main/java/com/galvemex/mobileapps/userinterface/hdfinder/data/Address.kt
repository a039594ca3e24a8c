/*
 * Holds a formatted address string, null by default, taken from reverse-geocoding results.
 */
package com.galvemex.mobileapps.userinterface.hdfinder.data

data class Address(
    val formattedAddress: String? = null
)
