package com.galvemex.mobilesdk.services.monitoring.implantbacktelemetryrssitable

import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature

/** The implant back-telemetry RSSI table of each device. */
interface ImplantBackTelemetryRssiTableFeature : MonitoringSideDependentFeature
