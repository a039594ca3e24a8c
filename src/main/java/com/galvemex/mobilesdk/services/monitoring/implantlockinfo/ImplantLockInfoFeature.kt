package com.galvemex.mobilesdk.services.monitoring.implantlockinfo

import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature

/** The implant lock information of each device. */
interface ImplantLockInfoFeature : MonitoringSideDependentFeature
