/*
 * Holds the table and column names for storing sessions alongside their collection time in the
 * database.
 */
package com.galvemex.mobileapps.patientinsights.impl

/**
 * Entity for session storage in database.
 */
object SessionEntry {
    internal val TABLE_NAME = "session"
    internal val PRIMARY_KEY_COLUMN_NAME = "primary_key"
    internal val SESSION_COLUMN_NAME = "create_session_request"
    internal val COLLECTION_TIME_COLUMN_NAME = "collection_time"
}
