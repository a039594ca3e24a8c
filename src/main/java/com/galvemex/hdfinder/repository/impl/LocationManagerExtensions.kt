/*
 * Extension helpers that report whether the LocationManager's GPS or network location provider is
 * enabled.
 */
package com.galvemex.hdfinder.repository.impl

import android.location.LocationManager

internal fun LocationManager.isGpsEnabled() = isProviderEnabled(LocationManager.GPS_PROVIDER)

/**
 * Wi-Fi state is read through the network location provider.
 */
internal fun LocationManager.isWifiEnabled() = isProviderEnabled(LocationManager.NETWORK_PROVIDER)
