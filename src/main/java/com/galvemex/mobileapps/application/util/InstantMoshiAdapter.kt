/*
 * Moshi adapter that reads JSON strings holding a date, time and UTC offset as Instant values, and
 * reads JSON null as null.
 */
package com.galvemex.mobileapps.application.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.time.Instant
import java.time.OffsetDateTime

/**
 * A Moshi adapter to handle [Instant] values.
 */
class InstantMoshiAdapter : JsonAdapter<Instant>() {

  override fun toJson(writer: JsonWriter, instant: Instant?) {
    TODO("Not needed")
  }

  override fun fromJson(reader: JsonReader): Instant? {
    // The null token must be consumed, or the reader stays on it.
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.skipValue()
      return null
    }
    // A string that is malformed or has no offset throws DateTimeParseException.
    return OffsetDateTime.parse(reader.nextString()).toInstant()
  }
}
