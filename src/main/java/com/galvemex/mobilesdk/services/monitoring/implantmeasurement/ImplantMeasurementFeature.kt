package com.galvemex.mobilesdk.services.monitoring.implantmeasurement

import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature

/** The implant measurement of each device. */
interface ImplantMeasurementFeature : MonitoringSideDependentFeature
