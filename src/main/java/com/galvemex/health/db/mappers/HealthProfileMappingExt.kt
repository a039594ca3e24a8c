/*
 * Turns a stored health profile row into a DatedHealthProfile and always copies its createdAt. The
 * profile is set only when all four measurements are present and HealthProfile.create accepts
 * them; otherwise it is null.
 */
package com.galvemex.health.db.mappers

import com.galvemex.health.db.entity.HealthProfileEntity
import com.galvemex.health.profile.DatedHealthProfile
import com.galvemex.health.profile.Gender
import com.galvemex.health.profile.HealthProfile
import java.time.LocalDate

internal fun HealthProfileEntity.mapToDateProfile() =
    DatedHealthProfile(
        profile = if (this.isProfileActive) {
            // isProfileActive has already checked these four fields for null, so the non-null
            // assertions do not throw in this branch.
            HealthProfile.createOrNull(
                weight = weight!!,
                height = height!!,
                gender = gender!!,
                dateOfBirth = dateOfBirth!!
            )
        } else {
            null
        },
        createdAt = createdAt
    )

// Returns null when the profile values are rejected by HealthProfile.create
private fun HealthProfile.Companion.createOrNull(
    weight: Double,
    height: Double,
    gender: Gender,
    dateOfBirth: LocalDate,
    now: LocalDate = LocalDate.now()
): HealthProfile? = runCatching {
    create(weight, height, gender, dateOfBirth, now)
}.getOrNull()

private val HealthProfileEntity.isProfileActive: Boolean
    get() {
        return dateOfBirth != null && weight != null && height != null && gender != null
    }
