package com.galvemex.logandevicesupport.utilities

import com.galvemex.logandevicesupport.requiredInterface.LogMessage
import com.galvemex.logandevicesupport.requiredInterface.Private
import com.galvemex.logandevicesupport.requiredInterface.Public

data class Quadruple<out A, out B, out C, out D>(val first: A, val second: B, val third: C, val fourth: D)

/** The text as a log message that may be shared. */
fun String.toPublic(): LogMessage = Public(this)

/** The text as a log message that may hold personal data. */
fun String.toPrivate(): LogMessage = Private(this)

@JvmName("publicOf")
fun toPublic(message: String): LogMessage = Public(message)

@JvmName("privateOf")
fun toPrivate(data: String): LogMessage = Private(data)
