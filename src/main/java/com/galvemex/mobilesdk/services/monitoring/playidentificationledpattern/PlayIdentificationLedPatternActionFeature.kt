package com.galvemex.mobilesdk.services.monitoring.playidentificationledpattern

import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature

/** Plays the identification LED pattern of a device. */
interface PlayIdentificationLedPatternActionFeature : MonitoringSideDependentFeature
