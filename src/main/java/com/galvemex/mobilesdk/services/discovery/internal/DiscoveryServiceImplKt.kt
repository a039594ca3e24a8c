/*
 * Holds discovery helpers: an event buffer size constant and an in-place replacement of a mutable
 * device set, so holders of that set see new contents.
 */
@file:JvmName("DiscoveryServiceImplKt")

package com.galvemex.mobilesdk.services.discovery.internal

import com.galvemex.mobilecore.discovery.DiscoveredDevice

private const val DISCOVERY_EVENT_BUFFER_CAPACITY = 10

/**
 * Replaces the contents of [devices] with [newDevices].
 */
internal fun setDevices(devices: MutableSet<DiscoveredDevice>, newDevices: Set<DiscoveredDevice>) {
    devices.clear()
    devices.addAll(newDevices)
}
