/*
 * Names the seven days of the week, Monday first.
 */
package com.galvemex.health.common

enum class DayOfWeek {
    MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY
}
