package com.galvemex.mobilesdk.services.monitoring.implantconfiguration

import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature

/** The implant configuration of each device. */
interface ImplantConfigurationFeature : MonitoringSideDependentFeature
