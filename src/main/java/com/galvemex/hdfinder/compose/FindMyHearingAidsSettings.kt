/*
 * Holds whether the hearing aid finder feature is switched on.
 */
package com.galvemex.hdfinder.compose

data class FindMyHearingAidsSettings(
    val isEnabled: Boolean
)
