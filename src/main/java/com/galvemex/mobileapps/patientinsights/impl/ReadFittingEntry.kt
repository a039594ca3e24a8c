package com.galvemex.mobileapps.patientinsights.impl

/**
 * Entity for read fitting storage in database.
 */
object ReadFittingEntry {
    /**
     * These names form the database schema, so renaming one changes the schema.
     */
    internal val TABLE_NAME = "read_fitting"
    internal val PRIMARY_KEY_COLUMN_NAME = "primary_key"
    internal val SESSION_COLUMN_NAME = "session_id"
}
