/*
 * Defines an open Exception subtype with an optional message and cause, and the component's
 * failures built on it. These cover migration, dates, device sets, the health profile, disabled
 * sync and unexpected API calls.
 */
package com.galvemex.health.component.exception

/**
 * Failures of the health component that callers map to a [com.galvemex.health.component.service.sync.HealthError].
 */
open class HealthException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

/**
 * Keeps the failing exception as the cause and names both versions in the message.
 */
class HealthMigrationException(startVersion: Int, endVersion: Int, cause: Throwable) :
    HealthException("Health migration from version $startVersion to $endVersion failed", cause)

class InvalidDateException(message: String) : HealthException(message)

class InvalidDateIntervalException(message: String) : HealthException(message)

class IllegalDeviceSetException(message: String? = null) : HealthException(message)

class NoHealthProfileException : HealthException("No health profile is stored")

class SyncDisabledException : HealthException("Synchronization is disabled")

class UnexpectedApiCallException(message: String? = null) : HealthException(message)

