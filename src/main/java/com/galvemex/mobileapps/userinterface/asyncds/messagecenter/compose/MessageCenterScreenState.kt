/*
 * Holds the screen's fittings and whether loading is in progress.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

data class MessageCenterScreenState(
    val fittings: Fittings = Fittings.emptyFittings,
    val isLoading: Boolean
)
