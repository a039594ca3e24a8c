/*
 * Shows and edits the shared client data held for the left and right sides through the file system
 * access service. Reads are only requested here, and results come back through the inner observer.
 * The observer moves each update to the main thread and turns each side's bytes into editable
 * compact hex text plus a read-only spaced listing. Writes parse the edited text back into bytes
 * side by side. Updates arrive only between registerObservers and unregisterObservers.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.filesystem

import android.view.View

import androidx.databinding.Bindable

import com.galvemex.mobileapps.application.FileSystemAccessService
import com.galvemex.mobileapps.audiologicalcore.Side
import com.galvemex.mobileapps.userinterface.BR
import com.galvemex.mobileapps.userinterface.common.framework.permission.BluetoothConnectRequestProvider
import com.galvemex.mobileapps.userinterface.common.framework.permission.PermissionViewModelBase
import com.galvemex.mobileapps.userinterface.common.utility.ThreadHelper

class FileSystemViewModel(private val fileSystemAccessService: FileSystemAccessService) : PermissionViewModelBase(), BluetoothConnectRequestProvider {
    private val fileSystemAccessServiceObserver = FileSystemAccessServiceObserver()

    /**
     * Placeholder for a side with no data; toBytes rejects it, so it is never written back.
     */
    private val notAvailableString = "<Not available>"

    /**
     * Read-only listing of the last received bytes, e.g. 0x0a and 0xff give "0x0a 0xff"; only
     * updateSharedClientData sets it.
     */
    @get:Bindable
    var leftSharedClientData: String = ""
        private set(value) {
            field = value
            notifyPropertyChanged(BR.leftSharedClientData)
        }

    @get:Bindable
    var rightSharedClientData: String = ""
        private set(value) {
            field = value
            notifyPropertyChanged(BR.rightSharedClientData)
        }

    /**
     * Editable hex text with no separators, e.g. "0aff", parsed back into bytes when Write is
     * clicked.
     */
    @Bindable
    var leftSharedClientDataText: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.leftSharedClientDataText)
        }

    @Bindable
    var rightSharedClientDataText: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.rightSharedClientDataText)
        }

    /**
     * Returns nothing; the data read arrives later through onStateChanged.
     */
    fun onReadSharedClientDataClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        fileSystemAccessService.readSharedClientDataAsync()
    }

    /**
     * Each side is parsed and written independently, and a side whose text toBytes rejects is
     * skipped silently, so both, one or neither side may be written.
     */
    fun onWriteSharedClientDataClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        toBytes(leftSharedClientDataText)?.let {
            fileSystemAccessService.writeSharedClientDataAsync(Side.LEFT, it)
        }

        toBytes(rightSharedClientDataText)?.let {
            fileSystemAccessService.writeSharedClientDataAsync(Side.RIGHT, it)
        }
    }

    override fun registerObservers() {
        fileSystemAccessService.registerObserverAsync(fileSystemAccessServiceObserver)
    }

    override fun unregisterObservers() {
        fileSystemAccessService.unregisterObserverAsync(fileSystemAccessServiceObserver)
    }

    /**
     * A null side produces the placeholder text and an empty listing.
     */
    private fun updateSharedClientData(leftSharedClientData: ByteArray?, rightSharedClientData: ByteArray?) {
        leftSharedClientDataText = toString(leftSharedClientData)
        this.leftSharedClientData = toHexValues(leftSharedClientData)

        rightSharedClientDataText = toString(rightSharedClientData)
        this.rightSharedClientData = toHexValues(rightSharedClientData)
    }

    private fun toString(data: ByteArray?): String {
        return if (data == null) {
            notAvailableString
        } else {
            data.joinToString("") { String.format("%02x", it) }
        }
    }

    private fun toHexValues(data: ByteArray?): String {
        return if (data == null) {
            ""
        } else {
            data.joinToString(" ") { String.format("0x%02x", it) }
        }
    }

    private fun toBytes(hexString: String): ByteArray? {
        if (hexString.isEmpty() || hexString == notAvailableString) {
            return null
        }

        // An odd length, e.g. "0af", leaves a lone digit, so the whole input is rejected and
        // nothing is partly written.
        if (hexString.length % 2 != 0) {
            return null
        }

        val stringBytes = mutableListOf<Byte>()

        try {
            for (i in hexString.indices step 2) {
                val currentCharacters = hexString.substring(i, i + 2)
                // Each pair parses to 0..255 and toByte wraps it, e.g. "ff" gives 255 and then -1.
                stringBytes += currentCharacters.toInt(16).toByte()
            }
        } catch (e: NumberFormatException) {
            return null
        }

        return stringBytes.toByteArray()
    }

    inner class FileSystemAccessServiceObserver : com.galvemex.mobileapps.application.FileSystemAccessServiceObserver() {
        override fun onStateChanged(leftSharedClientData: ByteArray?, rightSharedClientData: ByteArray?) {
            // Updates are posted to the main thread, so the bindable properties change and notify
            // there whatever thread the service calls from.
            ThreadHelper.postOnMainThread {
                updateSharedClientData(leftSharedClientData, rightSharedClientData)
            }
        }
    }
}
