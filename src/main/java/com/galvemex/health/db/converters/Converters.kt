/*
 * Room type converters that store Instant, LocalDate, UUID and the Gender and Side enums as text
 * and read them back. Each pair round-trips through toString or the enum name and the matching
 * parse, valueOf or fromString. Nulls pass through unchanged except for Side.
 */
package com.galvemex.health.db.converters

import androidx.room.TypeConverter
import com.galvemex.health.model.Side
import com.galvemex.health.profile.Gender
import java.time.Instant
import java.time.LocalDate
import java.util.UUID

class Converters {
   @TypeConverter
   fun stringToInstant(string: String?): Instant? = string?.let(Instant::parse)

   @TypeConverter
   fun instantToString(instant: Instant?): String? = instant?.toString()

   @TypeConverter
   fun stringToLocalDate(string: String?): LocalDate? = string?.let(LocalDate::parse)

   @TypeConverter
   fun localDateToString(localDate: LocalDate?): String? = localDate?.toString()

   @TypeConverter
   fun genderToString(gender: Gender?): String? = gender?.name

   /**
    * valueOf throws IllegalArgumentException if the stored text matches no Gender constant name,
    * for example after a constant is renamed.
    */
   @TypeConverter
   fun stringToGender(string: String?): Gender? = string?.let(Gender::valueOf)

   /**
    * Side is taken and returned as non-null, unlike the other pairs, so a Side column cannot hold
    * null through these converters.
    */
   @TypeConverter
   fun deviceSideToString(side: Side): String = side.name

   @TypeConverter
   fun stringToDeviceSide(string: String): Side = Side.valueOf(string)

   @TypeConverter
   fun uuidToString(uuid: UUID?): String? = uuid?.toString()

   @TypeConverter
   fun stringToUuid(string: String?): UUID? = string?.let(UUID::fromString)
}
