package com.galvemex.mobileapps.application.monitoring.data

import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType

/**
 * Domain model - usage of individual program
 */
data class ProgramUsage(
    val isSupported: Boolean,
    val programType: FittedProgramType,
    val percentage: Double
)
