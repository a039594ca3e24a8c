package com.galvemex.hdfinder.data

/**
 * This class represents an address consisting of a formattedAddress
 *
 * @property formattedAddress The address represents as a String
 */
data class Address(val formattedAddress: String)
