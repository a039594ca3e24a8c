/*
 * Opens the local PatientInsights SQLite database and keeps five tables in place: ratings,
 * sessions, a key/value web service configuration, applied sessions and read sessions. The
 * companion builds each table's create and drop statement once, from the column names in that
 * table's entry object. Every create uses IF NOT EXISTS, so onCreate and onOpen can both run
 * createTables. As a result, a table missing from an existing database file is made again each
 * time the file opens.
 */
package com.galvemex.mobileapps.patientinsights.impl

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

internal class PatientInsightsDatabaseHelper(context: Context) : SQLiteOpenHelper(
    context, DATABASE_NAME,
    null,
    DATABASE_VERSION
) {
    override fun onCreate(db: SQLiteDatabase) {
        createTables(db)
    }

    /**
     * Dropping must come first, otherwise IF NOT EXISTS would keep the old tables with their rows
     * and layout. Any version change therefore leaves all five tables empty.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        dropTables(db)
        onCreate(db)
    }

    override fun onOpen(db: SQLiteDatabase) {
        // Runs on every open, after onCreate or onUpgrade when either applies; it changes nothing
        // when all tables already exist.
        createTables(db)
    }

    /**
     * The cursor is closed before returning; any row count, including 0 for an empty table, gives
     * true.
     */
    fun doesTableExist(tableName: String): Boolean {
        val cursor = this.readableDatabase.rawQuery("SELECT * FROM $tableName", null)
        val count = cursor.count
        cursor.close()
        return count >= 0
    }

    private fun dropTables(db: SQLiteDatabase) {
        db.execSQL(dropPatientRatingTable)
        db.execSQL(dropSessionTable)
        db.execSQL(dropWebServiceConfigurationTable)
        db.execSQL(dropAppliedSessionTable)
        db.execSQL(dropReadSessionTable)
    }

    private fun createTables(db: SQLiteDatabase) {
        db.execSQL(createPatientRatingTable)
        db.execSQL(createSessionTable)
        db.execSQL(createWebServiceConfigurationTable)
        db.execSQL(createAppliedSessionTable)
        db.execSQL(createReadSessionTable)
    }

    companion object {
        private const val DATABASE_NAME = "PatientInsights"

        /**
         * Raising this number makes SQLiteOpenHelper call onUpgrade, which wipes and rebuilds
         * every table.
         */
        private const val DATABASE_VERSION = 1

        private val createPatientRatingTable = "CREATE TABLE IF NOT EXISTS ${PatientRatingEntry.TABLE_NAME} (" +
                "${PatientRatingEntry.PRIMARY_KEY_COLUMN_NAME} INTEGER PRIMARY KEY, " +
                "${PatientRatingEntry.RATING_COLUMN_NAME} TEXT, " +
                "${PatientRatingEntry.COLLECTION_TIME_COLUMN_NAME} TEXT);"
        private val dropPatientRatingTable = "DROP TABLE IF EXISTS ${PatientRatingEntry.TABLE_NAME};"

        private val createSessionTable = "CREATE TABLE IF NOT EXISTS ${SessionEntry.TABLE_NAME} (" +
                "${SessionEntry.PRIMARY_KEY_COLUMN_NAME} INTEGER PRIMARY KEY, " +
                "${SessionEntry.SESSION_COLUMN_NAME} TEXT, " +
                "${SessionEntry.COLLECTION_TIME_COLUMN_NAME} TEXT);"
        private val dropSessionTable = "DROP TABLE IF EXISTS ${SessionEntry.TABLE_NAME};"

        /**
         * This table has no integer primary key; UNIQUE on the key column allows each
         * configuration key at most once.
         */
        private val createWebServiceConfigurationTable = "CREATE TABLE IF NOT EXISTS ${WebServiceConfigurationEntry.TABLE_NAME} (" +
                "${WebServiceConfigurationEntry.KEY_COLUMN_NAME} TEXT UNIQUE, " +
                "${WebServiceConfigurationEntry.VALUE_COLUMN_NAME} TEXT);"
        private val dropWebServiceConfigurationTable = "DROP TABLE IF EXISTS ${WebServiceConfigurationEntry.TABLE_NAME};"

        private val createAppliedSessionTable = "CREATE TABLE IF NOT EXISTS ${AppliedFittingEntry.TABLE_NAME} (" +
                "${AppliedFittingEntry.PRIMARY_KEY_COLUMN_NAME} INTEGER PRIMARY KEY, " +
                "${AppliedFittingEntry.SESSION_COLUMN_NAME} TEXT);"
        private val dropAppliedSessionTable = "DROP TABLE IF EXISTS ${AppliedFittingEntry.TABLE_NAME};"

        private val createReadSessionTable = "CREATE TABLE IF NOT EXISTS ${ReadFittingEntry.TABLE_NAME} (" +
                "${ReadFittingEntry.PRIMARY_KEY_COLUMN_NAME} INTEGER PRIMARY KEY, " +
                "${ReadFittingEntry.SESSION_COLUMN_NAME} TEXT);"
        private val dropReadSessionTable = "DROP TABLE IF EXISTS ${ReadFittingEntry.TABLE_NAME};"
    }
}
