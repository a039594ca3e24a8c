/*
 * Names the applied_fitting table and its primary key and session columns.
 */
package com.galvemex.mobileapps.patientinsights.impl

internal object AppliedFittingEntry {
    internal val TABLE_NAME = "applied_fitting"
    internal val PRIMARY_KEY_COLUMN_NAME = "primary_key"
    internal val SESSION_COLUMN_NAME = "session_id"
}
