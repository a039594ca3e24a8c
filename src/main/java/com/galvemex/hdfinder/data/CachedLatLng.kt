package com.galvemex.hdfinder.data

/**
 * Cached form of a [LatLng], the key of the stored addresses.
 */
data class CachedLatLng(val latitude: Double, val longitude: Double)
