/*
 * Copies a LatLng's coordinates unchanged into a CachedLatLng.
 */
@file:JvmName("CachedLatLngKt")

package com.galvemex.hdfinder.data

fun LatLng.toCachedLatLng() = CachedLatLng(
    latitude = latitude,
    longitude = longitude,
)
