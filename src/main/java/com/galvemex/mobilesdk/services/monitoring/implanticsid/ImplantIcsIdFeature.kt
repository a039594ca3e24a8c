package com.galvemex.mobilesdk.services.monitoring.implanticsid

import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature

/** The implant identification of each device. */
interface ImplantIcsIdFeature : MonitoringSideDependentFeature
