/*
 * Converts a nullable Address into a CachedAddress.
 */
@file:JvmName("CachedAddressKt")

package com.galvemex.hdfinder.data

/**
 * A null receiver gives a value equal to CachedAddress.NoAddress.
 */
fun Address?.toCachedAddress() = CachedAddress(
    address = this?.formattedAddress
)
