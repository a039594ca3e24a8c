/*
 * Immutable record for one fitting, with display fields and a new flag.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

data class Fitting(
    val id: String,
    val displayNumber: Int,
    val title: String,
    val date: String,
    val isNew: Boolean,
)
