package com.galvemex.mobilesdk.services.connection

import com.galvemex.mobilesdk.common.Disposable
import com.galvemex.mobilesdk.services.common.Service

/** The SDK's connection analytics: discovery, pairing and connection events kept for the data lake. */
interface ConnectionService : Service, Disposable {
    val analytics: ConnectionAnalyticsProvider
}
