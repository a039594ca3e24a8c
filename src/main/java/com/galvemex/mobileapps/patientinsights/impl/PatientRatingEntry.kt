/*
 * Holds the patient rating table's name and column names, which the database helper uses to build
 * its SQL.
 */
package com.galvemex.mobileapps.patientinsights.impl

internal object PatientRatingEntry {
    internal val TABLE_NAME = "patient_rating"
    internal val PRIMARY_KEY_COLUMN_NAME = "primary_key"
    internal val RATING_COLUMN_NAME = "rating_save_request"
    internal val COLLECTION_TIME_COLUMN_NAME = "collection_time"
}
