/*
 * Analytics event holding the devices whose pairing was refused, and the reason.
 */
package com.galvemex.mobilesdk.requiredinterface.analytics.events

import com.galvemex.mobilesdk.services.common.Device

data class PairingRejectedEvent(
    val devices: Set<Device>,
    val reason: PairingRejectReason
) : AppAnalyticsEvent
