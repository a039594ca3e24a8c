package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

/**
 * Details of a specific fitting.
 */
data class FittingDetails(
    val title: String,
    val created: DateTime,
    val applied: DateTime?,
    val isCurrent: Boolean,
    val comments: String?,
)
