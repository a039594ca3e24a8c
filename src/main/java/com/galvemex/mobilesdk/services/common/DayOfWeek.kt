package com.galvemex.mobilesdk.services.common

/** A day of the week, e.g. the day a week begins on in statistics. */
enum class DayOfWeek { MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY }
