package com.galvemex.mobilesdk.services.selffitting.aassignallevel

/** The signal levels the acoustic analysis of one device measured for one signal. */
data class AasSignalLevel(
    val type: AasSignalLevelType,
    val actualValue: Short,
    val averageValue: Short,
    val variance: Short,
    val minLevel: Short,
    val maxLevel: Short,
)
