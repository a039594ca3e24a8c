/*
 * Holds a MonitoringComponent together with the set of monitoring devices it covers and the
 * internal connection service, as three read-only references.
 */
package com.galvemex.mobilesdk.services.common.internal.compmonitoring

import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionService
import com.galvemex.nativemonitoring.MonitoringComponent
import com.galvemex.nativemonitoring.device.MonitoringDevice

internal class NativeMonitoringComponent(
    val devices: Set<MonitoringDevice>,
    val component: MonitoringComponent,
    val connectionService: InternalConnectionService,
)
