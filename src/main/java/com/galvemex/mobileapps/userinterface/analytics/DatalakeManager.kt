/*
 * DatalakeManager files log payloads in one FileStorage and metadata in a second, keying each
 * entry by a timestamp plus a UUID derived from its content. Save methods build the key, while
 * reads, listing and deletes pass straight through to the matching storage. Metadata keys also
 * record whether the process was in the foreground when saved.
 */
package com.galvemex.mobileapps.userinterface.analytics

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.galvemex.mobileapps.analytics.DatalakeLogHandler
import com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.datalogging.DataLogingAppState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

open class DatalakeManager(private val fileStorage: FileStorage<String>, private val metaDataStorage: FileStorage<String>): DatalakeLogHandler  {
    /**
     * The zero-padded, millisecond pattern makes keys sort as strings in time order.
     */
    @SuppressLint("SimpleDateFormat")
    private val logDateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.getDefault())

    /**
     * Name-based UUIDs are deterministic, so equal content saved in the same millisecond produces
     * the same key and replaces the earlier entry.
     */
    private fun String.getUUID() = UUID.nameUUIDFromBytes(toByteArray()).toString()
    /**
     * STARTED or RESUMED counts as foreground.
     */
    private fun isAppInForeground(): Boolean{
        return ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }

    /**
     * Key form is "<timestamp>_<uuid>".
     */
    override fun savePayload(payload: String): Result<Unit> =
      fileStorage.storeEntry("${logDateFormat.format(Date())}_${payload.getUUID()}", payload)

    /**
     * Clears payloads only; metadata stays until deleteMetaData.
     */
    override fun deleteAllLogs(): Boolean = fileStorage.clearFileStorage()

    override fun getPendingList(): List<String> = fileStorage.getEntryList()

    override fun getItem(key: String): Result<String> = fileStorage.getEntry(key)

    override fun deleteItem(key: String): Result<Unit> = fileStorage.deleteEntry(key)

    override fun saveUploadMetaData(details: String): Result<Unit> {
      val inForeground = isAppInForeground()
      val appState = if(inForeground) DataLogingAppState.FOREGROUND else DataLogingAppState.BACKGROUND
      // Key form is "<timestamp>_(FOREGROUND)_<uuid>" or the BACKGROUND variant, using the enum's
      // name.
      val filename = "${logDateFormat.format(Date())}_($appState)_${details.getUUID()}"
      Log.d("DEMO", "saveUploadMetaData | filename: $filename | Details: $details | inForeground: ${isAppInForeground()}")
      return saveUploadTimeStamp(filename, details)
    }

    override fun saveLogDataMetaData(details: String): Result<Unit> {
      val inForeground = isAppInForeground()
      val appState = if(inForeground) DataLogingAppState.FOREGROUND else DataLogingAppState.BACKGROUND
      val filename = "${logDateFormat.format(Date())}_($appState)_${details.getUUID()}"
      Log.d("DEMO", "saveLogDataMetaData | filename: $filename | Details: $details | inForeground: ${isAppInForeground()}")
      return saveLogDataTimeStamp(filename, details)
    }

    override fun deleteMetaData(): Boolean = metaDataStorage.clearFileStorage()

    override fun getAllMetaData(): List<String> = metaDataStorage.getEntryList()

    override fun getMetaDataItem(key: String): Result<String> = metaDataStorage.getEntry(key)

  /**
   * Writes to the same store and key format as saveLogDataTimeStamp, so the two metadata kinds
   * share one key space.
   */
  private fun saveUploadTimeStamp(timeStamp: String, details: String): Result<Unit> = metaDataStorage.storeEntry(timeStamp, details)

  private fun saveLogDataTimeStamp(timeStamp: String, details: String): Result<Unit> = metaDataStorage.storeEntry(timeStamp, details)

}
