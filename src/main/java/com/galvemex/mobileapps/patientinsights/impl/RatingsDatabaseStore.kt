/*
 * Keeps patient-insight data on the device. Ratings, sessions, and applied and read fitting ids go
 * into SQLite tables through the lazily built helper. Single settings go into a key/value
 * configuration table, except the rendezvous id, which lives in the encrypted key-value store.
 * Every database operation opens a database, runs one insert, delete or query, turns any
 * RuntimeException into false or null, and closes the database in finally. Storing, removing or
 * clearing ratings pushes the new pending-rating count to registered observers, which is found by
 * re-reading the whole ratings table.
 */
package com.galvemex.mobileapps.patientinsights.impl

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.galvemex.mobileapps.application.util.BAD_RIDS
import com.galvemex.mobileapps.audiologicalcore.Side
import com.galvemex.mobileapps.patientinsights.FittingSessionId
import com.galvemex.mobileapps.patientinsights.PendingPatientRatingCountObserver
import com.galvemex.mobileapps.patientinsights.RatingsStore
import com.galvemex.mobileapps.patientinsights.SerializedPatientRating
import com.galvemex.mobileapps.patientinsights.SerializedSession
import com.galvemex.platformabstraction.storage.EncryptedKeyValueStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The context is used only to build the database helper on first access; the encrypted store is
 * kept for the rendezvous id alone.
 */
internal class RatingsDatabaseStore(context: Context, private val encryptedKeyValueStore: EncryptedKeyValueStore) :
    RatingsStore() {

    /**
     * Built once, on the first call that needs either the writable or the readable database, and
     * then reused by every operation in this class.
     */
    val patientInsightsDatabaseHelper: PatientInsightsDatabaseHelper by lazy { PatientInsightsDatabaseHelper(context) }

    /**
     * Plain list with no duplicate check, so an observer registered twice is called twice per
     * notification, in registration order.
     */
    private var pendingPatientRatingCountObservers = ArrayList<PendingPatientRatingCountObserver>()

    /**
     * Rows are keyed by rating.id, and CONFLICT_REPLACE makes a second store with the same id
     * overwrite the earlier row, refreshing its collection time as well.
     */
    override fun storeRating(rating: SerializedPatientRating): Boolean {
        var success: Boolean
        var database: SQLiteDatabase? = null
        try {
            database = patientInsightsDatabaseHelper.writableDatabase

            val values = ContentValues().apply {
                put(PatientRatingEntry.PRIMARY_KEY_COLUMN_NAME, rating.id)
                put(PatientRatingEntry.RATING_COLUMN_NAME, rating.saveRequest)
                // The collection time is the current moment, formatted with Locale.ROOT so the
                // digits stay ASCII whatever the device language; the pattern gives a 24-hour,
                // second-precision text in the device's default time zone.
                put(
                    PatientRatingEntry.COLLECTION_TIME_COLUMN_NAME,
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(Date())
                )
            }

            val transactionSuccess = database.insertWithOnConflict(
                PatientRatingEntry.TABLE_NAME,
                null,
                values,
                SQLiteDatabase.CONFLICT_REPLACE
            )

            // Success means insertWithOnConflict returned any row id other than 0.
            success = transactionSuccess != 0L

            if (success) {
                // Runs before the finally block closes the database, and the count it reports
                // includes the row just written.
                notifyPendingRatingsObservers()
            }
        } catch (e: RuntimeException) {
            success = false
        } finally {
            // The database is null here only when opening it threw; otherwise it is closed on
            // every path.
            database?.close()
        }
        return success
    }

    /**
     * Same replace-on-id write as storeRating, but into the session table, and it never notifies
     * rating observers.
     */
    override fun storeSession(session: SerializedSession): Boolean {
        var success: Boolean
        var database: SQLiteDatabase? = null
        try {
            database = patientInsightsDatabaseHelper.writableDatabase

            val values = ContentValues().apply {
                put(SessionEntry.PRIMARY_KEY_COLUMN_NAME, session.id)
                put(SessionEntry.SESSION_COLUMN_NAME, session.createSessionRequest)
                put(
                    SessionEntry.COLLECTION_TIME_COLUMN_NAME,
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(Date())
                )
            }

            val transactionSuccess = database.insertWithOnConflict(
                SessionEntry.TABLE_NAME,
                null,
                values,
                SQLiteDatabase.CONFLICT_REPLACE
            )

            success = transactionSuccess != 0L

        } catch (e: RuntimeException) {
            success = false
        } finally {
            database?.close()
        }
        return success
    }

    /**
     * Matches on the rating id only; the payload is not compared. When no row had that id, the
     * result is false and observers are not told.
     */
    override fun removePendingRating(rating: SerializedPatientRating): Boolean {
        var success: Boolean
        var database: SQLiteDatabase? = null
        try {
            database = patientInsightsDatabaseHelper.writableDatabase

            // Define 'where' part of query.
            val selection = "${PatientRatingEntry.PRIMARY_KEY_COLUMN_NAME} = ? "

            // Specify arguments in placeholder order.
            val selectionArgs = arrayOf(rating.id.toString())

            // Issue SQL statement.
            val numberOfDeletedRows =
                database.delete(
                    PatientRatingEntry.TABLE_NAME,
                    selection,
                    selectionArgs
                )

            success = numberOfDeletedRows != 0

            if (success) {
                notifyPendingRatingsObservers()
            }
        } catch (e: RuntimeException) {
            success = false
        } finally {
            database?.close()
        }
        return success
    }

    /**
     * Deletes every rating row; passing "1" as the where clause makes delete return the real
     * number of removed rows.
     */
    override fun clearPendingRatings(): Boolean {
        var success: Boolean
        var database: SQLiteDatabase? = null
        try {
            database = patientInsightsDatabaseHelper.writableDatabase

            // "1" matches every row.
            val selection = "1"

            // Issue SQL statement.
            val numberOfDeletedRows =
                database.delete(
                    PatientRatingEntry.TABLE_NAME,
                    selection,
                    null
                )

            success = numberOfDeletedRows >= -1

            if (success) {
                // After a clear, observers normally receive the count re-read from the emptied
                // table, that is 0.
                notifyPendingRatingsObservers()
            }
        } catch (e: RuntimeException) {
            success = false
        } finally {
            database?.close()
        }
        return success
    }

    /**
     * Empties the session table in the same way clearPendingRatings empties ratings, but with no
     * observer notification.
     */
    override fun clearPendingSessions(): Boolean {
        var success: Boolean
        var database: SQLiteDatabase? = null
        try {
            database = patientInsightsDatabaseHelper.writableDatabase

            // "1" matches every row.
            val selection = "1"

            // Issue SQL statement.
            val numberOfDeletedRows =
                database.delete(
                    SessionEntry.TABLE_NAME,
                    selection,
                    null
                )

            success = numberOfDeletedRows >= -1

        } catch (e: RuntimeException) {
            success = false
        } finally {
            database?.close()
        }
        return success
    }

    /**
     * Deletes the session row whose id matches; false when no row matched or the delete threw.
     */
    override fun removePendingSession(session: SerializedSession): Boolean {
        var success: Boolean
        var database: SQLiteDatabase? = null
        try {
            database = patientInsightsDatabaseHelper.writableDatabase

            // Define 'where' part of query.
            val selection = "${SessionEntry.PRIMARY_KEY_COLUMN_NAME} = ? "

            // Specify arguments in placeholder order.
            val selectionArgs = arrayOf(session.id.toString())

            // Issue SQL statement.
            val numberOfDeletedRows =
                database.delete(
                    SessionEntry.TABLE_NAME,
                    selection,
                    selectionArgs
                )

            success = numberOfDeletedRows != 0

        } catch (e: RuntimeException) {
            success = false
        } finally {
            database?.close()
        }
        return success
    }

    /**
     * Returns every rating row. An empty table gives an empty list, so null means only that the
     * read failed. With a null sort order, row order is whatever SQLite yields.
     */
    override fun retrievePendingRatings(): ArrayList<SerializedPatientRating>? {
        var database: SQLiteDatabase? = null
        var cursor: Cursor? = null
        try {
            database = patientInsightsDatabaseHelper.readableDatabase

            // All columns are retrieved using null
            val selection = null

            val selectionArgs = null

            // How you want the results sorted in the resulting Cursor
            val sortOrder = null

            // Null columns, selection, grouping and sort amount to selecting all columns of all
            // rows.
            cursor = database.query(
                PatientRatingEntry.TABLE_NAME, null, selection, selectionArgs,
                null, null, sortOrder
            )

            val fetchedRatings = mutableListOf<SerializedPatientRating>()
            with(cursor) {
                while (moveToNext()) {
                    // getColumnIndexOrThrow throws IllegalArgumentException, a RuntimeException,
                    // when the column is absent, so the whole call returns null rather than a
                    // partial list.
                    val fetchedRatingId = getInt(
                        getColumnIndexOrThrow(PatientRatingEntry.PRIMARY_KEY_COLUMN_NAME)
                    )
                    val fetchedRating =
                        getString(getColumnIndexOrThrow(PatientRatingEntry.RATING_COLUMN_NAME))
                    fetchedRatings.add(SerializedPatientRating(fetchedRatingId, fetchedRating))
                }
            }
            // mutableListOf creates an ArrayList on the JVM, and this cast relies on that.
            return fetchedRatings as ArrayList<SerializedPatientRating>
        } catch (e: RuntimeException) {
            return null
        } finally {
            // Runs even after the return in try, so both database and cursor are released on
            // success and on failure.
            database?.close()
            cursor?.close()
        }
    }

    /**
     * Same full-table read as retrievePendingRatings, mapping each row to a SerializedSession
     * built from its id and session text.
     */
    override fun retrievePendingSessions(): ArrayList<SerializedSession>? {
        var database: SQLiteDatabase? = null
        var cursor: Cursor? = null
        try {
            database = patientInsightsDatabaseHelper.readableDatabase

            // All columns are retrieved using null
            val selection = null

            val selectionArgs = null

            // How you want the results sorted in the resulting Cursor
            val sortOrder = null

            cursor = database.query(
                SessionEntry.TABLE_NAME, null, selection, selectionArgs,
                null, null, sortOrder
            )

            val fetchedSessions = mutableListOf<SerializedSession>()
            with(cursor) {
                while (moveToNext()) {
                    val fetchedSessionId = getInt(
                        getColumnIndexOrThrow(SessionEntry.PRIMARY_KEY_COLUMN_NAME)
                    )
                    val fetchedSession = getString(
                        getColumnIndexOrThrow(SessionEntry.SESSION_COLUMN_NAME)
                    )
                    fetchedSessions.add(
                        SerializedSession(
                            fetchedSessionId, fetchedSession
                        )
                    )
                }
            }
            return fetchedSessions as ArrayList<SerializedSession>
        } catch (e: RuntimeException) {
            return null
        } finally {
            database?.close()
            cursor?.close()
        }
    }

    /**
     * Deletes any earlier row for the key and then inserts, so this path leaves one row per key.
     * The delete result is ignored, so a first-time store still succeeds. If the insert then
     * fails, the old value is already gone and retrieveEndUserId returns null.
     */
    override fun storeEndUserId(endUserId: String): Boolean {
        removeEndUserId()
        return insertDataInWebServiceConfiguration(
            WebServiceConfigurationKey.END_USER_ID,
            endUserId
        )
    }

    /**
     * Same delete-then-insert sequence as storeEndUserId, under the client-secret key.
     */
    override fun storeClientSecret(clientSecret: String): Boolean {
        removeClientSecret()
        return insertDataInWebServiceConfiguration(
            WebServiceConfigurationKey.CLIENT_SECRET,
            clientSecret
        )
    }

    /**
     * Bypasses the SQLite tables; the result is whatever the encrypted store reports for the
     * write.
     */
    override fun storeRendezvousId(rid: String): Boolean {
        return encryptedKeyValueStore.storeString(RENDEZVOUS_ID_KEY, rid)
    }

    /**
     * The flag is stored as the text "1" or "0", after the old row is removed, and
     * retrieveActivationStatus maps it back.
     */
    override fun storeActivationStatus(isActivated: Boolean): Boolean {
        removeActivationStatus()
        val activationStatusDbValue = if (isActivated) {
            "1"
        } else {
            "0"
        }
        return insertDataInWebServiceConfiguration(
            WebServiceConfigurationKey.ACTIVATION_STATUES,
            activationStatusDbValue
        )
    }

    /**
     * A null date returns false before anything is deleted, so the previously stored date for that
     * side stays in place.
     */
    override fun storeModificationDate(side: Side, modificationDate: Date?): Boolean {
        if (modificationDate == null) {
            return false
        }
        removeModificationDate(side)
        val key = getModificationDateWebConfigurationKey(side)
        // Keeps only whole seconds, so a date at 12:30:45.678 is read back as 12:30:45.000. Both
        // this call and the parse use the default time zone, so a zone change between the two
        // shifts the instant that comes back.
        val modificationDateString = SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss",
            Locale.ROOT
        ).format(modificationDate)
        return insertDataInWebServiceConfiguration(
            key,
            modificationDateString
        )
    }

    /**
     * Always writes "1"; retrieveIsPrivacyPolicyShown returns null before this has ever succeeded
     * and true afterwards.
     */
    override fun storePrivacyPolicyIsShown(): Boolean {
        deleteDataFromWebServiceConfiguration(WebServiceConfigurationKey.IS_PRIVACY_POLICY_SHOWN)
        return insertDataInWebServiceConfiguration(
            WebServiceConfigurationKey.IS_PRIVACY_POLICY_SHOWN,
            "1"
        )
    }

    /**
     * True only when at least one row was deleted, so removing an id that was never stored gives
     * false.
     */
    override fun removeEndUserId(): Boolean {
        return deleteDataFromWebServiceConfiguration(
            WebServiceConfigurationKey.END_USER_ID
        )
    }

    override fun removeClientSecret(): Boolean {
        return deleteDataFromWebServiceConfiguration(
            WebServiceConfigurationKey.CLIENT_SECRET
        )
    }

    /**
     * Returns true whatever removeKey does.
     */
    override fun removeRendezvousId(): Boolean {
        encryptedKeyValueStore.removeKey(RENDEZVOUS_ID_KEY)
        return true
    }

    /**
     * Not part of the RatingsStore overrides; storeActivationStatus calls it to drop the old flag
     * before writing a new one.
     */
    internal fun removeActivationStatus(): Boolean {
        return deleteDataFromWebServiceConfiguration(
            WebServiceConfigurationKey.ACTIVATION_STATUES
        )
    }

    /**
     * The key is chosen by side, so each ear's date is removed on its own.
     */
    override fun removeModificationDate(side: Side): Boolean {
        val key = getModificationDateWebConfigurationKey(side)
        return deleteDataFromWebServiceConfiguration(key)
    }

    /**
     * Null covers both a missing row and a failed read.
     */
    override fun retrieveEndUserId(): String? {
        return getDataFromWebServiceConfiguration(
            WebServiceConfigurationKey.END_USER_ID
        )
    }

    override fun retrieveClientSecret(): String? {
        return getDataFromWebServiceConfiguration(
            WebServiceConfigurationKey.CLIENT_SECRET
        )
    }

    /**
     * A missing key comes back as the supplied empty default. An empty value, or any value listed
     * in BAD_RIDS, is reported as null, so callers see no usable id.
     */
    override fun retrieveRendezvousId(): String? {
        return encryptedKeyValueStore.retrieveString(RENDEZVOUS_ID_KEY, "").let {
            if (it.isEmpty() || it in BAD_RIDS) {
                null
            } else {
                it
            }
        }
    }

    /**
     * Three states: null when no row exists or the read failed, true only for the exact text "1",
     * and false for any other stored text.
     */
    override fun retrieveActivationStatus(): Boolean? {
        val activationStatusDbValue = getDataFromWebServiceConfiguration(
            WebServiceConfigurationKey.ACTIVATION_STATUES
        )
        return if (activationStatusDbValue != null) {
            activationStatusDbValue == "1"
        } else {
            null
        }
    }

    /**
     * A stored text that does not match the pattern makes parse throw ParseException. That is not
     * a RuntimeException, so it is not caught anywhere here and reaches the caller.
     */
    override fun retrieveModificationDate(side: Side): Date? {
        val key = getModificationDateWebConfigurationKey(side)
        val modificationDateString = getDataFromWebServiceConfiguration(key)
        return if (modificationDateString != null) {
            SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.ROOT
            ).parse(modificationDateString)
        } else {
            null
        }
    }

    /**
     * Same three-state mapping as retrieveActivationStatus: no row gives null, "1" gives true, and
     * anything else gives false.
     */
    override fun retrieveIsPrivacyPolicyShown(): Boolean? {
        val privacyPolicyShownDbValue = getDataFromWebServiceConfiguration(
            WebServiceConfigurationKey.IS_PRIVACY_POLICY_SHOWN
        )

        return if (privacyPolicyShownDbValue != null) {
            privacyPolicyShownDbValue == "1"
        } else {
            null
        }
    }

    /**
     * Observers are called synchronously, on whatever thread runs the store, remove or clear call.
     */
    override fun registerPatientRatingsObserver(observer: PendingPatientRatingCountObserver) {
        pendingPatientRatingCountObservers.add(observer)
    }

    /**
     * remove drops only the first matching entry, so an observer registered twice stays registered
     * once.
     */
    override fun unregisterPatientRatingsObserver(observer: PendingPatientRatingCountObserver) {
        if (pendingPatientRatingCountObservers.contains(observer)) {
            pendingPatientRatingCountObservers.remove(observer)
        }
    }

    /**
     * Keyed by session.id with replace on conflict; unlike ratings and sessions, no collection
     * time is written.
     */
    override fun storeAppliedSession(session: FittingSessionId): Boolean {
        var success: Boolean
        var database: SQLiteDatabase? = null
        try {
            database = patientInsightsDatabaseHelper.writableDatabase

            val values = ContentValues().apply {
                put(AppliedFittingEntry.PRIMARY_KEY_COLUMN_NAME, session.id)
                put(AppliedFittingEntry.SESSION_COLUMN_NAME, session.sessionId)
            }

            val transactionSuccess = database.insertWithOnConflict(
                AppliedFittingEntry.TABLE_NAME,
                null,
                values,
                SQLiteDatabase.CONFLICT_REPLACE
            )

            success = transactionSuccess != 0L

        } catch (e: RuntimeException) {
            success = false
        } finally {
            database?.close()
        }
        return success
    }

    /**
     * Same replace-on-id write as storeAppliedSession, into the read-fitting table.
     */
    override fun storeReadSession(session: FittingSessionId): Boolean {
        var success: Boolean
        var database: SQLiteDatabase? = null
        try {
            database = patientInsightsDatabaseHelper.writableDatabase

            val values = ContentValues().apply {
                put(ReadFittingEntry.PRIMARY_KEY_COLUMN_NAME, session.id)
                put(ReadFittingEntry.SESSION_COLUMN_NAME, session.sessionId)
            }

            val transactionSuccess = database.insertWithOnConflict(
                ReadFittingEntry.TABLE_NAME,
                null,
                values,
                SQLiteDatabase.CONFLICT_REPLACE
            )

            success = transactionSuccess != 0L

        } catch (e: RuntimeException) {
            success = false
        } finally {
            database?.close()
        }
        return success
    }

    /**
     * Full-table read of applied fitting entries. An empty table gives an empty list, and a
     * failure gives null.
     */
    override fun retrievePendingAppliedSessions(): ArrayList<FittingSessionId>? {
        var database: SQLiteDatabase? = null
        var cursor: Cursor? = null
        try {
            database = patientInsightsDatabaseHelper.readableDatabase

            // All columns are retrieved using null
            val selection = null

            val selectionArgs = null

            // How you want the results sorted in the resulting Cursor
            val sortOrder = null

            cursor = database.query(
                AppliedFittingEntry.TABLE_NAME, null, selection, selectionArgs,
                null, null, sortOrder
            )

            val fetchedSessions = mutableListOf<FittingSessionId>()
            with(cursor) {
                while (moveToNext()) {
                    // The primary key becomes FittingSessionId.id and the session column its
                    // sessionId, the reverse of the mapping storeAppliedSession writes.
                    val fetchedSessionId = getInt(
                        getColumnIndexOrThrow(AppliedFittingEntry.PRIMARY_KEY_COLUMN_NAME)
                    )
                    val fetchedSession = getString(
                        getColumnIndexOrThrow(AppliedFittingEntry.SESSION_COLUMN_NAME)
                    )
                    fetchedSessions.add(
                        FittingSessionId(
                            fetchedSessionId, fetchedSession
                        )
                    )
                }
            }
            return fetchedSessions as ArrayList<FittingSessionId>
        } catch (e: RuntimeException) {
            return null
        } finally {
            database?.close()
            cursor?.close()
        }
    }

    /**
     * Mirror of retrievePendingAppliedSessions for the read-fitting table.
     */
    override fun retrievePendingReadSessions(): ArrayList<FittingSessionId>? {
        var database: SQLiteDatabase? = null
        var cursor: Cursor? = null
        try {
            database = patientInsightsDatabaseHelper.readableDatabase

            // All columns are retrieved using null
            val selection = null

            val selectionArgs = null

            // How you want the results sorted in the resulting Cursor
            val sortOrder = null

            cursor = database.query(
                ReadFittingEntry.TABLE_NAME, null, selection, selectionArgs,
                null, null, sortOrder
            )

            val fetchedSessions = mutableListOf<FittingSessionId>()
            with(cursor) {
                while (moveToNext()) {
                    val fetchedSessionId = getInt(
                        getColumnIndexOrThrow(ReadFittingEntry.PRIMARY_KEY_COLUMN_NAME)
                    )
                    val fetchedSession = getString(
                        getColumnIndexOrThrow(ReadFittingEntry.SESSION_COLUMN_NAME)
                    )
                    fetchedSessions.add(
                        FittingSessionId(
                            fetchedSessionId, fetchedSession
                        )
                    )
                }
            }
            return fetchedSessions as ArrayList<FittingSessionId>
        } catch (e: RuntimeException) {
            return null
        } finally {
            database?.close()
            cursor?.close()
        }
    }

    /**
     * Deletes by id alone, and returns false when no row had it.
     */
    override fun removePendingAppliedSession(session: FittingSessionId): Boolean {
        var success: Boolean
        var database: SQLiteDatabase? = null
        try {
            database = patientInsightsDatabaseHelper.writableDatabase

            // Define 'where' part of query.
            val selection = "${AppliedFittingEntry.PRIMARY_KEY_COLUMN_NAME} = ? "

            // Specify arguments in placeholder order.
            val selectionArgs = arrayOf(session.id.toString())

            // Issue SQL statement.
            val numberOfDeletedRows =
                database.delete(
                    AppliedFittingEntry.TABLE_NAME,
                    selection,
                    selectionArgs
                )

            success = numberOfDeletedRows != 0

        } catch (e: RuntimeException) {
            success = false
        } finally {
            database?.close()
        }
        return success
    }

    /**
     * Same id-based delete as removePendingAppliedSession, against the read-fitting table.
     */
    override fun removePendingReadSession(session: FittingSessionId): Boolean {
        var success: Boolean
        var database: SQLiteDatabase? = null
        try {
            database = patientInsightsDatabaseHelper.writableDatabase

            // Define 'where' part of query.
            val selection = "${ReadFittingEntry.PRIMARY_KEY_COLUMN_NAME} = ? "

            // Specify arguments in placeholder order.
            val selectionArgs = arrayOf(session.id.toString())

            // Issue SQL statement.
            val numberOfDeletedRows =
                database.delete(
                    ReadFittingEntry.TABLE_NAME,
                    selection,
                    selectionArgs
                )

            success = numberOfDeletedRows != 0

        } catch (e: RuntimeException) {
            success = false
        } finally {
            database?.close()
        }
        return success
    }


    /**
     * Empties the applied-fitting table using the "1" where clause.
     */
    override fun clearPendingAppliedSessions(): Boolean {
        var success: Boolean
        var database: SQLiteDatabase? = null
        try {
            database = patientInsightsDatabaseHelper.writableDatabase

            // "1" matches every row.
            val selection = "1"

            // Issue SQL statement.
            val numberOfDeletedRows =
                database.delete(
                    AppliedFittingEntry.TABLE_NAME,
                    selection,
                    null
                )

            success = numberOfDeletedRows >= -1

        } catch (e: RuntimeException) {
            success = false
        } finally {
            database?.close()
        }
        return success
    }

    /**
     * Empties the read-fitting table using the "1" where clause.
     */
    override fun clearPendingReadSessions(): Boolean {
        var success: Boolean
        var database: SQLiteDatabase? = null
        try {
            database = patientInsightsDatabaseHelper.writableDatabase

            // "1" matches every row.
            val selection = "1"

            // Issue SQL statement.
            val numberOfDeletedRows =
                database.delete(
                    ReadFittingEntry.TABLE_NAME,
                    selection,
                    null
                )

            success = numberOfDeletedRows >= -1

        } catch (e: RuntimeException) {
            success = false
        } finally {
            database?.close()
        }
        return success
    }


    /**
     * Plain insert with no conflict algorithm. SQLiteDatabase.insert returns -1 on error, which is
     * what the success check tests. The public store methods delete the key first, so this call
     * normally adds the only row for that key.
     */
    private fun insertDataInWebServiceConfiguration(key: String, value: String): Boolean {
        var success: Boolean
        var database: SQLiteDatabase? = null
        try {
            database = patientInsightsDatabaseHelper.writableDatabase

            val values = ContentValues().apply {
                put(WebServiceConfigurationEntry.KEY_COLUMN_NAME, key)
                put(WebServiceConfigurationEntry.VALUE_COLUMN_NAME, value)
            }
            val transactionSuccess = database.insert(
                WebServiceConfigurationEntry.TABLE_NAME,
                null,
                values
            )

            // Any row id other than -1 counts as stored.
            success = transactionSuccess != -1L
        } catch (e: RuntimeException) {
            success = false
        } finally {
            database?.close()
        }
        return success
    }

    /**
     * True only when at least one row was removed. The store methods ignore this result, while the
     * public remove methods pass it straight to their callers.
     */
    private fun deleteDataFromWebServiceConfiguration(key: String): Boolean {
        var success: Boolean
        var database: SQLiteDatabase? = null
        try {
            database = patientInsightsDatabaseHelper.writableDatabase

            // Define 'where' part of query.
            val selection = "${WebServiceConfigurationEntry.KEY_COLUMN_NAME} = ? "

            // Specify arguments in placeholder order.
            val selectionArgs = arrayOf(key)

            // Issue SQL statement.
            val numberOfDeletedRows =
                database.delete(
                    WebServiceConfigurationEntry.TABLE_NAME,
                    selection,
                    selectionArgs
                )

            success = numberOfDeletedRows > 0

        } catch (e: RuntimeException) {
            success = false
        } finally {
            database?.close()
        }
        return success
    }

    /**
     * Returns the value from the first row that matches the key. With no sort order, if several
     * rows ever share a key, which one comes first is not fixed. Null comes back for no row, a
     * NULL value or a failed read, and callers cannot tell these apart.
     */
    private fun getDataFromWebServiceConfiguration(key: String): String? {
        var database: SQLiteDatabase? = null
        var cursor: Cursor? = null
        try {
            database = patientInsightsDatabaseHelper.readableDatabase

            // Filter results by key
            val selection = "${WebServiceConfigurationEntry.KEY_COLUMN_NAME} = ?"

            val sortOrder = null

            // give the placeholders their corresponding values
            val selectionArgs = arrayOf(key)

            // All columns are retrieved using null
            val columns = null

            cursor = database.query(
                WebServiceConfigurationEntry.TABLE_NAME, columns, selection, selectionArgs,
                null, null, sortOrder
            )

            var webServiceConfigurationValue: String? = null
            // moveToFirst is false on an empty result, which leaves the value null.
            if (cursor.moveToFirst()) {
                webServiceConfigurationValue = with(cursor) {
                    getString(
                        getColumnIndexOrThrow(WebServiceConfigurationEntry.VALUE_COLUMN_NAME)
                    )
                }
            }

            return webServiceConfigurationValue
        } catch (e: RuntimeException) {
            return null
        } finally {
            database?.close()
            cursor?.close()
        }
    }

    /**
     * Loads every pending rating, payloads included, just to count them; for three stored rows
     * each observer receives 3. If the read fails, it returns null and no observer is called.
     */
    private fun notifyPendingRatingsObservers() {
        val retrievedPendingRatings = retrievePendingRatings()
        if (retrievedPendingRatings != null) {
            val count = retrievedPendingRatings.size
            pendingPatientRatingCountObservers.forEach {
                it.receive(count)
            }
        }
    }

    /**
     * Any Side value other than LEFT uses the right-hand key.
     */
    private fun getModificationDateWebConfigurationKey(side: Side): String {
        val key = if (side == Side.LEFT) {
            WebServiceConfigurationKey.LEFT_MODIFICATION_DATE
        } else {
            WebServiceConfigurationKey.RIGHT_MODIFICATION_DATE
        }
        return key
    }

    /**
     * The single key under which the rendezvous id is kept in the encrypted store, shared by its
     * store, remove and retrieve methods.
     */
    private companion object {
        @Deprecated("Left for backward compatibility")
        const val RENDEZVOUS_ID_KEY = "rendezvousId"
    }
}
