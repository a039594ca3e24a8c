package com.galvemex.health.model

import com.galvemex.health.common.DayOfWeek

/**
 * Bucket size of a breakdown. A week starts on the given day.
 */
sealed class TimeUnit {
    object Hour : TimeUnit()
    object Day : TimeUnit()
    data class Week(val beginningDayOfWeek: DayOfWeek = DayOfWeek.MONDAY) : TimeUnit()
    object Month : TimeUnit()
}
