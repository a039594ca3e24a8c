/*
 * Converts user profiles and gender values between the SDK types and the health component types in
 * both directions. The date of birth is turned into a LocalDate using the device's default time
 * zone. Gender maps one to one over MALE, FEMALE and UNDEFINED.
 */
package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.health.profile.Gender
import com.galvemex.health.profile.HealthProfile
import com.galvemex.mobilesdk.services.health.HealthUserProfile

/**
 * The calendar day depends on the system zone: a Date at 23:30 UTC becomes the following day's
 * LocalDate when the default zone is UTC+1.
 */
fun HealthUserProfile.toComponentProfile(): HealthProfile = HealthProfile.create(weight, height, gender.toComponentGender(), dateOfBirth.toInstant().atZone(java.time.ZoneId.systemDefault()).toLocalDate())

/**
 * A null component profile maps to null rather than failing, which is what lets the provider fall
 * back from a dated lookup to the current profile.
 */
internal fun HealthProfile?.toSdkProfile(): HealthUserProfile? = this?.let { HealthUserProfile(it.dateOfBirth, it.height, it.weight, it.gender.toSdkGender()) }

private fun com.galvemex.mobilesdk.services.health.Gender.toComponentGender() =
  when (this) {
    com.galvemex.mobilesdk.services.health.Gender.MALE -> Gender.MALE
    com.galvemex.mobilesdk.services.health.Gender.FEMALE -> Gender.FEMALE
    com.galvemex.mobilesdk.services.health.Gender.UNDEFINED -> Gender.UNDEFINED
  }

private fun com.galvemex.health.profile.Gender.toSdkGender() =
  when (this) {
    com.galvemex.health.profile.Gender.MALE -> com.galvemex.mobilesdk.services.health.Gender.MALE
    com.galvemex.health.profile.Gender.FEMALE -> com.galvemex.mobilesdk.services.health.Gender.FEMALE
    com.galvemex.health.profile.Gender.UNDEFINED -> com.galvemex.mobilesdk.services.health.Gender.UNDEFINED
  }
