/*
 * Adapts two paired mobilecore Device objects, left and right, to the MonitoringDevice interface.
 * Every operation except startTimer is posted to the handler and then picks its device by serial
 * number. An unknown serial number gets onDeviceDisconnected with a fixed message and goes no
 * further. connectDevice stores the handle from requestConnection per serial number in
 * clientHandles, and disconnectDevice later uses that handle and removes it. Object reads and
 * writes convert between MO request and message types and mobilecore types in both directions, and
 * read results are posted back to the handler before they are delivered.
 */
package com.galvemex.mobilesdk.services.monitoring.internal.devices

import android.os.Handler
import com.galvemex.mobilecore.ArrayContext
import com.galvemex.mobilecore.Device
import com.galvemex.mobilecore.FileName
import com.galvemex.mobilecore.ObjectId
import com.galvemex.mobilecore.ObjectMessage
import com.galvemex.mobilecore.ObjectPayload
import com.galvemex.mobilecore.ObjectRequest
import com.galvemex.mobilecore.OpenOptions
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.monitoring.internal.ConnectionObserverImpl
import com.galvemex.mobilesdk.services.monitoring.internal.serialNumber
import com.galvemex.mobilesdk.services.monitoring.internal.toObjectAccessPriority
import com.galvemex.monitoring.MOArrayContext
import com.galvemex.monitoring.MOObjectAccessPriority
import com.galvemex.monitoring.MOObjectMessage
import com.galvemex.monitoring.MOReadObjectRequest
import com.galvemex.monitoring.monitoringDevice.MonitoringDevice

internal class LegacyMonitoringDeviceWithLegacyMc(
    private val pairedDeviceLeft: Device?,
    private val pairedDeviceRight: Device?,
    private val handler: Handler
) : MonitoringDevice {

    companion object {
        /**
         * Delay in milliseconds that startTimer waits before calling its callback.
         */
        private const val TIMER_DELAY = 200
        private const val RELEASE_DELAY_MS = 2000 // Release delay in milliseconds
        private const val NOT_MATCHING_SERIALNUMBER_MESSAGE = "SerialNumber doesn't match any of the paired devices."
    }

    /**
     * Maps a serial number to the client handle from requestConnection. This class writes it in
     * connectDevice and removes entries in disconnectDevice, both inside posted blocks. The same
     * map is also passed to every ConnectionObserverImpl.
     */
    private val clientHandles = mutableMapOf<String, Int>()

    override fun connectDevice(
        serialNumber: String,
        onDeviceConnected: (serialNumber: String) -> Unit,
        onDeviceDisconnected: (serialNumber: String, reason: String) -> Unit
    ) {
        // Posting makes the call return at once. The lookup, the connection request and any early
        // onDeviceDisconnected all run later on the handler's thread.
        handler.post {
            PrivacyLoggerImpl.verbose(TAG, Public("connectDevice "), SerialNumber(serialNumber))

            val device = getDevice(serialNumber)
            if (device == null) {
                val reason = NOT_MATCHING_SERIALNUMBER_MESSAGE
                PrivacyLoggerImpl.debug(TAG, Public(reason))
                onDeviceDisconnected(serialNumber, reason)
                return@post
            }

            val openOptions = OpenOptions(
                OpenOptions.ConnectionMode.Standard,
                20,
                11,
                false,
                OpenOptions.ConnectionObject(
                    0,
                    10,
                    10,
                    OpenOptions.ConfidentialityLevel.HealthData,
                    OpenOptions.IntegrityLevel.PersistentDenialOfService
                ),
                false,
                false,
                false
            )

            // The observer gets the shared handle map and both of the caller's callbacks, so
            // connection events reach the caller through it rather than through this method.
            val connectionObserver = ConnectionObserverImpl(
                handler,
                clientHandles,
                onDeviceConnected,
                onDeviceDisconnected
            )

            // Connecting the same serial number twice replaces the earlier handle, so
            // disconnectDevice can only release the most recent one.
            clientHandles[serialNumber] = device.requestConnection(openOptions, connectionObserver)
        }
    }

    override fun disconnectDevice(
        serialNumber: String,
        onDeviceDisconnected: (serialNumber: String, reason: String) -> Unit
    ) {
        handler.post {
            PrivacyLoggerImpl.verbose(TAG, Public("disconnectDevice "), SerialNumber(serialNumber))

            val device = getDevice(serialNumber)
            if (device == null) {
                val reason = NOT_MATCHING_SERIALNUMBER_MESSAGE
                PrivacyLoggerImpl.debug(TAG, Public(reason))
                onDeviceDisconnected(serialNumber, reason)
                return@post
            }

            // With no stored handle, because the device was never connected or is already
            // disconnected, nothing is released and no callback runs. Otherwise the connection is
            // released with a 2000 ms delay and the entry is dropped.
            clientHandles[serialNumber]?.let { clientHandle ->
                device.releaseConnection(clientHandle, RELEASE_DELAY_MS.toLong())
                clientHandles.remove(serialNumber)
            }
        }
    }

    override fun readObject(
        serialNumber: String,
        requests: List<MOReadObjectRequest>,
        priority: MOObjectAccessPriority,
        onDeviceDisconnected: (serialNumber: String, reason: String) -> Unit,
        results: (messages: ArrayList<MOObjectMessage>) -> Unit
    ) {
        handler.post {
            PrivacyLoggerImpl.verbose(TAG, Public("readSamObjects "), SerialNumber(serialNumber), Private(requests.toString()))

            val device = getDevice(serialNumber)
            if (device == null) {
                val reason = NOT_MATCHING_SERIALNUMBER_MESSAGE
                PrivacyLoggerImpl.debug(TAG, Public(reason))
                onDeviceDisconnected(serialNumber, reason)
                return@post
            }

            // Each request becomes one ObjectRequest with its object id and, if present, an
            // ArrayContext built from its start offset and count.
            device.readAsync(
                requests.map {
                    ObjectRequest(
                        ObjectId(it.objectId),
                        it.context?.let { ArrayContext(it.startOffset, it.count) }
                    )
                },
                priority.toObjectAccessPriority()
            ) { result ->
                handler.post {
                    // The result is posted back to the handler so the caller gets it on the same
                    // thread as every other callback. On a communication failure, results receives
                    // an empty list.
                    results(arrayListOf<MOObjectMessage>().apply {
                        if (result.communicationFailureReason == null)
                            // Each response is converted back to an MOObjectMessage with its id,
                            // optional offset and count, and raw content, in the same order.
                            addAll(result.response.map { response ->
                                MOObjectMessage(
                                    response.id.id,
                                    response.context?.let { MOArrayContext(it.offset, it.count) },
                                    response.content.content
                                )
                            }
                            )
                    })
                }
            }
        }
    }

    override fun writeObject(
        serialNumber: String,
        requests: List<MOObjectMessage>,
        onDeviceDisconnected: (serialNumber: String, reason: String) -> Unit,
        error: (error: Boolean) -> Unit
    ) {
        handler.post {
            PrivacyLoggerImpl.verbose(TAG, Public("writeSamObjects "), SerialNumber(serialNumber), Private(requests.toString()))

            val device = getDevice(serialNumber)
            if (device == null) {
                val reason = NOT_MATCHING_SERIALNUMBER_MESSAGE
                PrivacyLoggerImpl.debug(TAG, Public(reason))
                onDeviceDisconnected(serialNumber, reason)
                return@post
            }

            // Each MO message becomes an ObjectMessage with an optional array context and its
            // serialized payload wrapped in an ObjectPayload.
            val objectsMessages = requests.map {
                ObjectMessage(
                    ObjectId(it.objectId),
                    it.context?.let { ArrayContext(it.startOffset, it.count) },
                    ObjectPayload(it.serializedObjectPayload)
                )
            }

            PrivacyLoggerImpl.verbose(TAG, Public("Ready to write :"), Private(objectsMessages.toString()))

            // write returns its outcome directly on the handler thread: a failure reason, or null
            // when it succeeds.
            val failureReason = device.write(objectsMessages)
            if (failureReason != null) {
                PrivacyLoggerImpl.error(TAG, Public("CommunicationFailureReason: $failureReason"))
            } else {
                PrivacyLoggerImpl.debug(TAG, Public("device.write($objectsMessages) with SUCCESS!"))
            }
            // The flag is true only on failure, so a successful write calls error(false).
            error(failureReason != null)
        }
    }

    override fun readSharedClientData(
        serialNumber: String,
        onDeviceDisconnected: (serialNumber: String, reason: String) -> Unit,
        onFileDataRead: (fileContent: ByteArray) -> Unit
    ) {
        handler.post {
            PrivacyLoggerImpl.verbose(TAG, Public("readSharedClientData "), SerialNumber(serialNumber))

            val device = getDevice(serialNumber)
            if (device == null) {
                val reason = NOT_MATCHING_SERIALNUMBER_MESSAGE
                PrivacyLoggerImpl.debug(TAG, Public(reason))
                onDeviceDisconnected(serialNumber, reason)
                return@post
            }

            // The shared client data file is read on the handler thread, and its bytes are passed
            // straight to onFileDataRead.
            val sharedClientData = device.readFile(FileName.SharedClientData).data
            onFileDataRead(sharedClientData)
        }
    }

    override fun writeSharedClientData(
        serialNumber: String,
        fileContent: ByteArray,
        onDeviceDisconnected: (serialNumber: String, reason: String) -> Unit,
        error: (error: Boolean) -> Unit
    ) {
        handler.post {
            PrivacyLoggerImpl.verbose(TAG, Public("writeSharedClientData "), SerialNumber(serialNumber))

            val device = getDevice(serialNumber)
            if (device == null) {
                val reason = NOT_MATCHING_SERIALNUMBER_MESSAGE
                PrivacyLoggerImpl.debug(TAG, Public(reason))
                onDeviceDisconnected(serialNumber, reason)
                return@post
            }

            // writeFile gives null on success. A non-null result is logged by name and reported as
            // error(true), and null falls through to error(false).
            device.writeFile(FileName.SharedClientData, fileContent)?.also {
                PrivacyLoggerImpl.error(TAG, Public("Error while writing to file:"), Private(it.name))
                error(true)
            } ?: error(false)
        }
    }

    /**
     * Unlike the other operations, this one runs no device lookup. sequenceNumber is only logged,
     * so every call schedules onTimeElapsed 200 ms later on the handler, and earlier timers are
     * not cancelled.
     */
    override fun startTimer(sequenceNumber: Int, onTimeElapsed: () -> Unit) {
        PrivacyLoggerImpl.verbose(TAG, Public("startTimer "), Private(sequenceNumber.toString()))

        handler.postDelayed({ onTimeElapsed() }, TIMER_DELAY.toLong())
    }

    /**
     * The left device is checked first, so if both report the same serial number, the left one is
     * returned. A null paired device never matches, because its serial number is null and the
     * argument is non-null. For example, "B" with left "A" and right "B" returns the right device.
     */
    private fun getDevice(serialNumber: String) = if (serialNumber == pairedDeviceLeft?.serialNumber()) {
        pairedDeviceLeft
    } else if (serialNumber == pairedDeviceRight?.serialNumber()) {
        pairedDeviceRight
    } else {
        null
    }
}
