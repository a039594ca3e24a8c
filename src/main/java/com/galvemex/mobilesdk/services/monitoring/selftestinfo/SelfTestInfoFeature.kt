package com.galvemex.mobilesdk.services.monitoring.selftestinfo

import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature

/** The last self test of each device. */
interface SelfTestInfoFeature : MonitoringSideDependentFeature
