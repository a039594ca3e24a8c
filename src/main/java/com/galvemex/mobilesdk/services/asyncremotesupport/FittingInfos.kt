package com.galvemex.mobilesdk.services.asyncremotesupport

/** The fitting changes for the left and the right device. */
public data class FittingInfos(
    public val left: List<FittingInfo>,
    public val right: List<FittingInfo>,
)
