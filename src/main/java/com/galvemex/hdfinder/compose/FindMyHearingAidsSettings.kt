package com.galvemex.hdfinder.compose

/**
 * Holds only whether the find-my-hearing-aids feature is switched on.
 */
internal data class FindMyHearingAidsSettings(
    val isEnabled: Boolean
)
