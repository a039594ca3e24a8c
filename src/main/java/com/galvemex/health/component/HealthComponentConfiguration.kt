package com.galvemex.health.component

/** Settings of a [HealthComponent]: whether its health database is encrypted (the SDK sets it per build). */
class HealthComponentConfiguration {
    var enableEncryption: Boolean = true
}
