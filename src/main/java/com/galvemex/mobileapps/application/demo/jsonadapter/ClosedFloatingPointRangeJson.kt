package com.galvemex.mobileapps.application.demo.jsonadapter

/**
 * A helper class that wraps the `start` & `endInclusive` in a custom type.
 */
internal data class ClosedFloatingPointRangeJson(
    val start: Double,
    val endInclusive: Double,
)
