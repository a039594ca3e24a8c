/*
 * Lists the three feedback states, each serialized by Moshi under a capitalized JSON name.
 */
package com.galvemex.mobileapps.userinterface.support.coachhistory

import com.squareup.moshi.Json

enum class CoachFeedback {
    @Json(name = "NotGiven")
    NOT_GIVEN,

    @Json(name = "Helpful")
    HELPFUL,

    @Json(name = "NotHelpful")
    NOT_HELPFUL
}
