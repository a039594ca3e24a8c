/*
 * Builds a FirmwareUpdateWriter for a single device. Every writer receives the one
 * ConnectionManager the factory holds, so all writers of a component go through the same manager.
 */
package com.galvemex.firmwareupdate.di

import com.galvemex.firmwareupdate.connection.ConnectionManager
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.helpers.UpdateProgressManager
import com.galvemex.firmwareupdate.model.firmwareupdatedata.NewFirmwareUpdateData
import com.galvemex.firmwareupdate.update.FirmwareUpdateWriter
import com.galvemex.firmwareupdate.update.UpdateLogger

/**
 * Creates the writer of one device's new firmware, sharing the component's connection manager.
 */
internal class FirmwareUpdateWriterFactory(private val connectionManager: ConnectionManager) {
    /**
     * Passes its arguments to the writer in a different order: the logger before the connection
     * manager, and the progress manager last.
     */
    fun create(
        device: FirmwareUpdateDevice,
        newVersion: String,
        newFirmwareUpdateData: NewFirmwareUpdateData,
        updateProgressManager: UpdateProgressManager,
        updateLogger: UpdateLogger,
    ) = FirmwareUpdateWriter(device, newVersion, newFirmwareUpdateData, updateLogger, connectionManager, updateProgressManager)
}
