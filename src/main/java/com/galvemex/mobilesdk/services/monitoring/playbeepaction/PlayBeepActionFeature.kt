package com.galvemex.mobilesdk.services.monitoring.playbeepaction

import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature

/** Plays a beep on a device. */
interface PlayBeepActionFeature : MonitoringSideDependentFeature
