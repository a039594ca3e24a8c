/*
 * Reads and writes typed fields stored at fixed offsets inside a shared client data byte array
 * belonging to a monitoring device. Each accessor first calls getSegmentForItem, which has the
 * schema migration manager bring the data to the latest schema version and then cuts out the
 * item's byte range from its start index and length. Readers decode that slice as characters, a
 * GUID string, a single enum byte or a little-endian 64-bit count of epoch seconds. Writers change
 * the array passed in at the item's start index and then send the whole array to the device inside
 * withTransaction. Outcomes are returned as Result; values are logged marked private, while method
 * names and errors are logged marked public.
 */
package com.galvemex.nativemonitoring.common.internal.sharedclientdata

import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.extensions.TAG
import com.galvemex.nativemonitoring.common.internal.extensions.getGuid
import com.galvemex.nativemonitoring.common.internal.extensions.getStringChar
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toPrivate
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.withTransaction
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.requiredinterface.LogMessage
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Instant

/**
 * Unless a migration manager is passed in, the constructor builds one that shares this container's
 * logger.
 */
internal class SharedClientDataContainerImpl(
    private val logger: PrivacyLogger,
    private val schemaMigrationManager: SharedClientDataSchemaMigrationManager = SharedClientDataSchemaMigrationManager(logger),
) : SharedClientDataContainer {
    override suspend fun readCountryCode(
        data: ByteArray,
        device: MonitoringDevice,
    ): Result<String> {
        val bytes = getSegmentForItem(data, device, SharedClientDataItem.COUNTRY_CODE).getOrElse { return Result.failure(it) }

        val string =
            buildString {
                bytes.forEach {
                    // Reaching a byte equal to the item's default value fails the whole read, even
                    // after earlier characters were appended. If the second byte still holds the
                    // default, the caller gets a failure, not a one-character code.
                    if (it == SharedClientDataItem.COUNTRY_CODE.defaultValue) {
                        return Result.failure(MonitoringError.Internal("Value for item: ${SharedClientDataItem.COUNTRY_CODE} has not been written!"))
                    }
                    // Each byte is converted with getStringChar and appended in the order it
                    // appears in the segment.
                    append(it.getStringChar())
                }
            }
        logger.info(TAG, "readCountryCode countryCode:".toPublic(), string.toPrivate())
        return Result.success(string)
    }

    override suspend fun readRendezvousId(
        data: ByteArray,
        device: MonitoringDevice,
    ): Result<String> {
        // The match is an exact string comparison against this list, so a GUID written in another
        // letter case would not match these entries.
        val invalidRendezvousIds =
            listOf(
                "00000000-0000-0000-0000-000000000000",
                "ffffffff-ffff-ffff-ffff-ffffffffffff",
            )

        // A failure from migration, slicing or GUID decoding is passed on unchanged. Only a
        // successfully decoded GUID is checked against the list of rejected values.
        return readGuid(data, device, SharedClientDataItem.RENDEZVOUS_ID, "readRendezvousId").getOrElse { return Result.failure(it) }
            .let { guid ->
                if (guid in invalidRendezvousIds) {
                    Result.failure(MonitoringError.Internal("Invalid RendezvousId: $guid"))
                } else {
                    Result.success(guid)
                }
            }
    }

    override suspend fun readHearingSystemId(
        data: ByteArray,
        device: MonitoringDevice,
    ): Result<String>{
        // Unlike the rendezvous id, this id is not checked against any list of rejected values.
        return readGuid(data, device, SharedClientDataItem.HEARING_SYSTEM_ID, "readHearingSystemId")
    }

    /**
     * Shared by both GUID items. logName only labels the log line and does not affect the result.
     */
    private suspend fun readGuid(
        data: ByteArray,
        device: MonitoringDevice,
        item: SharedClientDataItem,
        logName: String,
    ): Result<String> {
        val bytes = getSegmentForItem(data, device, item).getOrElse { return Result.failure(it) }
        // Logging happens only on success; a decoding failure from getGuid is returned without a
        // log entry.
        return bytes.getGuid().onSuccess { logger.info(TAG, "$logName:".toPublic(), it.toPrivate()) }
    }

    override suspend fun readUsageDataDisplayingState(
        data: ByteArray,
        device: MonitoringDevice,
    ): Result<UsageDataDisplayingState> {
        val bytes = getSegmentForItem(data, device, SharedClientDataItem.USAGE_DATA_DISPLAYING_STATE).getOrElse { return Result.failure(it) }
        // Only the first byte of the segment is used. An empty segment gives null and ends in the
        // "Byte not found!" failure.
        val byteValue = bytes.firstOrNull()
        return byteValue.let {
            if (it != null) {
                // Exceptions thrown by fromByte become a failed Result. Unlike readEnumByte, this
                // failure is logged at info level, not error level.
                runCatching { UsageDataDisplayingState.fromByte(it) }
                    .onSuccess { usageDataDisplayingState ->
                        logger.info(
                            TAG,
                            "usageDataDisplayingState".toPublic(),
                            usageDataDisplayingState.toLogSuccess().toPrivate(),
                        )
                    }
                    .onFailure { error -> logger.info(TAG, "usageDataDisplayingState".toPublic(), error.toLogError().toPublic()) }
            } else {
                Result.failure(MonitoringError.Internal("Byte not found!"))
            }
        }
    }

    /**
     * The log label is passed positionally after named arguments, which Kotlin allows because it
     * is in its declared position.
     */
    override suspend fun readOtcFittingType(
        data: ByteArray,
        device: MonitoringDevice,
    ): Result<OtcFittingType> =
        readEnumByte(
            data = data,
            device = device,
            item = SharedClientDataItem.OTC_FITTING_TYPE,
            creator = OtcFittingType::fromByte,
            "readOtcFittingType".toPublic(),
        )

    override suspend fun writeOtcFittingType(
        data: ByteArray,
        device: MonitoringDevice,
        otcFittingType: OtcFittingType,
    ): Result<Unit> {
        val item = SharedClientDataItem.OTC_FITTING_TYPE

        return writeEnumByte(
            data = data,
            device = device,
            item = item,
            byteEnum = otcFittingType,
            methodLog = "writeOtcFittingType".toPublic(),
        )
    }

    override suspend fun readOtcProFittingState(
        data: ByteArray,
        device: MonitoringDevice,
    ): Result<OtcProFittingState> {
        return readEnumByte(
            data = data,
            device = device,
            item = SharedClientDataItem.OTC_PRO_FITTING_STATE,
            creator = OtcProFittingState::fromByte,
            "readOtcProFittingState".toPublic(),
        )
    }

    override suspend fun writeOtcProFittingState(
        data: ByteArray,
        device: MonitoringDevice,
        otcProFittingState: OtcProFittingState,
    ): Result<Unit> {
        val item = SharedClientDataItem.OTC_PRO_FITTING_STATE

        return writeEnumByte(
            data = data,
            device = device,
            item = item,
            byteEnum = otcProFittingState,
            methodLog = "writeOtcProFittingState".toPublic(),
        )
    }

    override suspend fun readOtcSelfFitting(
        data: ByteArray,
        device: MonitoringDevice,
    ): Result<OtcSelfFitting> {

        return readEnumByte(
            data = data,
            device = device,
            item = SharedClientDataItem.OTC_SELF_FITTING,
            creator = OtcSelfFitting::fromByte,
            methodLog = "readOtcSelfFitting".toPublic(),
        )
    }

    override suspend fun writeOtcSelfFitting(
        data: ByteArray,
        device: MonitoringDevice,
        otcSelfFitting: OtcSelfFitting,
    ) :Result<Unit>{
        val item = SharedClientDataItem.OTC_SELF_FITTING

        return writeEnumByte(
            data = data,
            device = device,
            item = item,
            byteEnum = otcSelfFitting,
            methodLog = "writeOtcSelfFitting".toPublic(),
        )
    }

    /**
     * Reads an 8-byte little-endian count of epoch seconds through readUnixTime.
     */
    override suspend fun readOtcInitialFittingDate(
        data: ByteArray,
        device: MonitoringDevice,
    ): Result<Instant> =
        readUnixTime(
            data = data,
            device = device,
            item = SharedClientDataItem.OTC_INITIAL_FITTING_DATE,
            methodLog = "readOtcInitialFittingDate".toPublic(),
        )

    override suspend fun writeOtcInitialFittingDate(
        data: ByteArray,
        device: MonitoringDevice,
        otcInitialFittingDate: Instant,
    ): Result<Unit> =
        writeUnixTime(
            data = data,
            device = device,
            item = SharedClientDataItem.OTC_INITIAL_FITTING_DATE,
            instant = otcInitialFittingDate,
            methodLog = "writeOtcInitialFittingDate".toPublic(),
        )

    override suspend fun readOtcLastFittingDate(
        data: ByteArray,
        device: MonitoringDevice,
    ): Result<Instant> =
        readUnixTime(
            data = data,
            device = device,
            item = SharedClientDataItem.OTC_LAST_FITTING_DATE,
            methodLog = "readOtcLastFittingDate".toPublic(),
        )

    override suspend fun writeOtcLastFittingDate(
        data: ByteArray,
        device: MonitoringDevice,
        otcLastFittingDate: Instant,
    ): Result<Unit> =
        writeUnixTime(
            data = data,
            item = SharedClientDataItem.OTC_LAST_FITTING_DATE,
            device = device,
            instant = otcLastFittingDate,
            methodLog = "writeOtcLastFittingDate".toPublic(),
        )

    /**
     * Generic single-byte reader used by the enum items. creator maps the raw byte to a value, and
     * any exception it throws becomes a failed Result.
     */
    private suspend fun <T> readEnumByte(
        data: ByteArray,
        device: MonitoringDevice,
        item: SharedClientDataItem,
        creator: (Byte) -> T,
        methodLog: LogMessage,
    ): Result<T> {
        // A failure from migration or slicing returns at once. If the slice is empty, firstOrNull
        // gives null, and the elvis branch reports the item and its start index.
        return getSegmentForItem(data, device, item)
            .getOrElse { return Result.failure(it) }
            .firstOrNull()
            ?.let { byteValue ->
                runCatching { creator(byteValue) }
                    .onSuccess { enumValue ->
                        logger.info(
                            TAG,
                            methodLog,
                            (enumValue ?: "Empty enum value").toLogSuccess().toPrivate(),
                        )
                    }
                    .onFailure { error ->
                        logger.error(
                            TAG,
                            methodLog,
                            error.toLogError().toPublic(),
                        )
                    }
            } ?: Result.failure(MonitoringError.Internal("$item not found at index ${item.startIndex}!"))
    }

    /**
     * Writes one enum byte and then pushes the whole array to the device.
     */
    private suspend fun writeEnumByte(
        data: ByteArray,
        device: MonitoringDevice,
        item: SharedClientDataItem,
        byteEnum: ByteEnum,
        methodLog: LogMessage,
    ): Result<Unit> {
        // Called only to check migration and bounds; the returned slice is discarded.
        getSegmentForItem(data, device, item).getOrElse { return Result.failure(it) }
        logger.info(TAG, methodLog, byteEnum.toString().toPrivate())
        // This changes the caller's array before the device write, so the array already holds the
        // new byte if the write later fails.
        data[item.startIndex] = byteEnum.value
        // The whole array is sent, not just the changed byte. getOrThrow turns a failed device
        // write into a thrown error inside the transaction block, and the Result returned by
        // withTransaction is returned from here.
        return device
            .withTransaction { monitoringDevice -> monitoringDevice.writeSharedClientData(data).getOrThrow() }
            .onSuccess { writeResult ->
                logger.info(TAG, methodLog, writeResult.toLogSuccess().toPrivate())
            }
            .onFailure { error ->
                logger.error(TAG, methodLog, error.toLogError().toPublic())
            }
    }

    private suspend fun readUnixTime(
        data: ByteArray,
        device: MonitoringDevice,
        item: SharedClientDataItem,
        methodLog: LogMessage,
    ): Result<Instant> {
        getSegmentForItem(data, device, item).getOrElse { return Result.failure(it) }.let { instantBytes ->
            return runCatching {
                // ByteBuffer reads the first 8 bytes of the slice. For example, 0x10 followed by
                // seven zero bytes gives 16 seconds, which is 1970-01-01T00:00:16Z. A slice
                // shorter than 8 bytes throws a buffer underflow, and an out-of-range second count
                // makes Instant throw. runCatching turns both into failures.
                Instant.ofEpochSecond(ByteBuffer.wrap(instantBytes).order(ByteOrder.LITTLE_ENDIAN).long)
            }
                .onSuccess { instant -> logger.info(TAG, methodLog, instant.toLogSuccess().toPrivate()) }
                .onFailure { error -> logger.error(TAG, methodLog, error.toLogError().toPublic()) }
        }
    }

    private suspend fun writeUnixTime(
        data: ByteArray,
        device: MonitoringDevice,
        item: SharedClientDataItem,
        instant: Instant,
        methodLog: LogMessage,
    ): Result<Unit> {
        // Called only to check migration and bounds; the write below goes into the array passed
        // in.
        getSegmentForItem(data, device, item).getOrElse { return Result.failure(it) }
        logger.info(TAG, methodLog, instant.toString().toPrivate())

        // runCatching covers both the byte encoding and the device write, so a failure in either
        // is logged and returned as a failed Result.
        return runCatching {
            // For example, an instant of 1970-01-01T00:00:16Z gives 16 and is stored as 0x10
            // followed by seven zero bytes. If fewer than 8 bytes remain after the start index,
            // wrap throws and the write fails before the device is touched.
            val unixSeconds =
                instant.epochSecond
            // Unix seconds are stored as 8 bytes, little-endian, at the item's start index
            ByteBuffer.wrap(data, item.startIndex, 8).order(ByteOrder.LITTLE_ENDIAN).putLong(unixSeconds)
            // The inner getOrThrow turns a failed device write into an exception inside the
            // transaction. The outer getOrThrow rethrows a failure from withTransaction, so
            // runCatching records it.
            device.withTransaction { monitoringDevice ->
                monitoringDevice.writeSharedClientData(data).getOrThrow()
            }.getOrThrow()
        }.onSuccess { writeResult ->
            logger.info(TAG, methodLog, writeResult.toLogSuccess().toPrivate())
        }.onFailure { error ->
            logger.error(TAG, methodLog, error.toLogError().toPublic())
        }
    }

    /**
     * Common entry point for every accessor: it validates and migrates the data, then returns a
     * copy of the item's bytes.
     */
    private suspend fun getSegmentForItem(
        data: ByteArray,
        device: MonitoringDevice,
        item: SharedClientDataItem,
    ): Result<ByteArray> {
        // Migration runs again on every call, before any slicing, so offsets always refer to the
        // latest schema layout.
        val checkedDataResult = schemaMigrationManager.migrateToLatestSchemaVersionIfNeeded(data, device)
        val checkedData = checkedDataResult.getOrElse { return Result.failure(it) }

        // The range is startIndex until startIndex plus length. For example, start 4 and length 2
        // take indices 4 and 5 and need at least 6 bytes. Any exception from slicing is replaced
        // by an internal error that states the required size.
        return runCatching { checkedData.sliceArray(item.startIndex until (item.startIndex + item.length)) }
            .recoverCatching { throw MonitoringError.Internal("Data too short for $item. Expected ${item.startIndex + item.length} bytes.") }
    }
}
