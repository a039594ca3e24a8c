package com.galvemex.health.profile

import com.galvemex.health.utils.BuildConfigHelper
import java.time.Instant
import java.time.LocalDate
import java.time.Period
import java.time.ZoneId
import java.util.Date
import kotlin.math.roundToInt

/**
 * The user's body data: weight in kilograms, height in centimetres, gender and date of birth.
 * Use [create], which rejects values that cannot describe a person.
 */
data class HealthProfile(
    val weight: Double,
    val height: Double,
    val gender: Gender,
    internal val dateOfBirthInternal: LocalDate,
) {
    val dateOfBirth: Date get() = Date.from(dateOfBirthInternal.atStartOfDay(ZoneId.systemDefault()).toInstant())

    /** Full years of age today. */
    val age: Int get() = Period.between(dateOfBirthInternal, LocalDate.now()).years

    override fun toString(): String =
        if (BuildConfigHelper.DEBUG) "HealthProfile(weight=$weight, height=$height, gender=$gender, dateOfBirth=$dateOfBirthInternal)"
        else "HealthProfile(REDACTED)"

    companion object {
        /**
         * @throws IllegalArgumentException for a weight or height that is not positive, or a date
         * of birth after [now].
         */
        fun create(
            weight: Double,
            height: Double,
            gender: Gender,
            dateOfBirth: LocalDate,
            now: LocalDate = LocalDate.now(),
        ): HealthProfile {
            require(weight > 0.0) { "Weight must be positive" }
            require(height > 0.0) { "Height must be positive" }
            require(!dateOfBirth.isAfter(now)) { "Date of birth must not be in the future" }
            return HealthProfile(weight, height, gender, dateOfBirth)
        }
    }
}

/**
 * A profile as it was stored at [createdAt]; a null profile means the user had none from then on.
 */
data class DatedHealthProfile(
    val profile: HealthProfile?,
    val createdAt: Instant,
)

/**
 * Basal metabolic rate in kcal a day on the given day (Mifflin-St Jeor: 10 x kg + 6.25 x cm
 * - 5 x years, plus 5 for men and minus 161 for women; the mean of both when gender is undefined).
 */
fun HealthProfile.bmrOn(instant: Instant, zoneId: ZoneId = ZoneId.systemDefault()): Int {
    val age = Period.between(dateOfBirthInternal, instant.atZone(zoneId).toLocalDate()).years
    val genderTerm = when (gender) {
        Gender.MALE -> 5.0
        Gender.FEMALE -> -161.0
        Gender.UNDEFINED -> -78.0
    }
    return (10.0 * weight + 6.25 * height - 5.0 * age + genderTerm).roundToInt().coerceAtLeast(0)
}

fun HealthProfile.bmr(): Int = bmrOn(Instant.now())
