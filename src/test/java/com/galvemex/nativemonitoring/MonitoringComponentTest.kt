/*
 * Each test builds MonitoringComponent through component(). Its required-interface objects record
 * analytics payloads, answer consent from consentedSchemas, keep key-value data in a map and fail
 * every InfoAccessPoint lookup. StandInMonitoringDevice objects hold device objects set with
 * hold(), and some tests wrap them by delegation so that one read or write fails. The cases cover
 * battery values that follow the device, connection and support states, binaural auto-on writes
 * and how a mismatch between sides is settled, retries of boot time and iBeacon writes within one
 * boot cycle, ordering of feature state updates, and analytics records by schema and consent.
 */
package com.galvemex.nativemonitoring

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.AutoOnOutOfCharger
import com.galvemex.communicationtypes.generated.AutoOnOutOfChargerDeviceObject
import com.galvemex.communicationtypes.generated.BatteryId
import com.galvemex.communicationtypes.generated.BatteryIdDeviceObject
import com.galvemex.communicationtypes.generated.BatteryStateOfCharge
import com.galvemex.communicationtypes.generated.BatteryStateOfChargeDeviceObject
import com.galvemex.communicationtypes.generated.BootCycleId
import com.galvemex.communicationtypes.generated.BootCycleIdDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.EventLogEntry
import com.galvemex.communicationtypes.generated.EventLogStatusDeviceObject
import com.galvemex.communicationtypes.generated.EventLogTableDeviceObject
import com.galvemex.communicationtypes.generated.EventLogType
import com.galvemex.communicationtypes.generated.RollingLogStatus
import com.galvemex.communicationtypes.generated.TimeInSeconds
import com.galvemex.communicationtypes.generated.TimeSinceRebootDeviceObject
import com.galvemex.communicationtypes.generated.UnixTimeOfBoot
import com.galvemex.communicationtypes.generated.UnixTimeOfBootDeviceObject
import com.galvemex.communicationtypes.semantictypes.Percent
import com.galvemex.communicationtypes.semantictypes.UnixTime
import com.galvemex.datalake.client.infrastructure.Serializer
import com.galvemex.datalake.client.models.SchemasMobileSdkMonitoringBatteryId010
import com.galvemex.datalake.client.models.SchemasMobileSdkMonitoringEventLogTable011
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.InfoDbSideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.infodb.FeatureSupportEvaluator
import com.galvemex.nativemonitoring.common.internal.infodb.InfoDbFeature
import com.galvemex.nativemonitoring.common.internal.infodb.InfoDbFeatureRepository
import com.galvemex.nativemonitoring.device.DeviceConnectionState
import com.galvemex.nativemonitoring.device.HearingSystemType
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.Side
import com.galvemex.nativemonitoring.device.samaccess.ObjectInformation
import com.galvemex.nativemonitoring.device.samaccess.SamReadRequest
import com.galvemex.nativemonitoring.device.samaccess.SamWriteRequest
import com.galvemex.nativemonitoring.device.samaccess.SupportedObjectCount
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.FeatureStateNotAvailabilityReason
import com.galvemex.nativemonitoring.requiredinterface.AnalyticsConsentProvider
import com.galvemex.nativemonitoring.requiredinterface.AnalyticsLogger
import com.galvemex.nativemonitoring.requiredinterface.InfoAccessPoint
import com.galvemex.nativemonitoring.requiredinterface.LogMessage
import com.galvemex.nativemonitoring.requiredinterface.MessageSeverity
import com.galvemex.nativemonitoring.requiredinterface.MonitoringKeyValueStorage
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.analytics.analyticsprovider.AnalyticsPayloadSize
import com.galvemex.nativemonitoring.services.analytics.analyticsprovider.AnalyticsReadoutRequestSize
import com.galvemex.nativemonitoring.services.configuration.autoon.AutoOnState
import com.galvemex.nativemonitoring.services.monitoring.batteryChargingState.internal.BatteryChargingStateRequirements
import com.galvemex.stubs.StandInMonitoringDevice
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

// Battery, auto-on and logs through MonitoringComponent, against stand-in devices behind the MonitoringDevice seam. The
// component's coroutines share the test's single thread; settle() lets them run until they wait. They
// are left waiting at the end, not cancelled: a cancellation resumed in a plain JVM makes
// kotlinx.coroutines probe android.os.Build, which breaks the Robolectric tests run later.
class MonitoringComponentTest {
    /**
     * Set by runMonitoring before the block runs, so component() must only be called inside
     * runMonitoring.
     */
    private lateinit var scope: CoroutineScope
    /**
     * Every payload given to the analytics logger, in order; records() parses them back.
     */
    private val payloads = mutableListOf<String>()
    /**
     * Schema ids treated as consented; the set is empty unless a test adds to it.
     */
    private val consentedSchemas = mutableSetOf<String>()
    /**
     * One map holds both ints and strings; storing null removes the key, and a missing key makes
     * the getters return the default.
     */
    private val storage = mutableMapOf<String, Any>()

    /**
     * The vararg becomes a set, so a device passed twice counts once.
     */
    private fun component(vararg devices: MonitoringDevice) = MonitoringComponent(
        devices = devices.toSet(),
        logger = object : PrivacyLogger {
            override fun logMessage(severity: MessageSeverity, source: String, vararg message: LogMessage) = Unit
        },
        analyticsLogger = object : AnalyticsLogger {
            override fun logPayload(payload: String) { payloads += payload }
        },
        analyticsConsentProvider = object : AnalyticsConsentProvider {
            override fun isConsentProvided(schemaId: String) = schemaId in consentedSchemas
        },
        keyValueStorage = object : MonitoringKeyValueStorage {
            override fun putInt(key: String, value: Int?) { if (value == null) storage.remove(key) else storage[key] = value }
            // A missing key casts null to Int?, which falls through to the default.
            override fun getIntOrDefault(key: String, defaultValue: Int?) = storage[key] as Int? ?: defaultValue
            override fun putString(key: String, value: String?) { if (value == null) storage.remove(key) else storage[key] = value }
            override fun getStringOrDefault(key: String, defaultValue: String?) = storage[key] as String? ?: defaultValue
        },
        infoAccessPoint = object : InfoAccessPoint {
            // Every info lookup fails with NoSuchElementException naming the item key.
            override suspend fun getInfoItem(productKey: String, productVersion: String, baseProductVersion: String, itemKey: String) =
                Result.failure<String>(NoSuchElementException(itemKey))
        },
        scope = scope,
    )

    /**
     * The scope takes runBlocking's context, including its single-thread event loop, plus a new
     * Job with no parent. runBlocking therefore returns after the block without waiting for the
     * component's coroutines.
     */
    private fun runMonitoring(block: suspend () -> Unit) = runBlocking {
        scope = CoroutineScope(coroutineContext + Job())
        block()
    }

    /**
     * 100 yields give the other coroutines on the runBlocking thread 100 chances to run; work that
     * needs more steps than that is still pending when the assertions run.
     */
    private suspend fun settle() = repeat(100) { yield() }

    /**
     * The level is wrapped in Percent, so battery(80) holds 80.
     */
    private fun battery(level: Int) = BatteryStateOfChargeDeviceObject(BatteryStateOfCharge(Percent(level)))

    private fun autoOn(enabled: Boolean) = AutoOnOutOfChargerDeviceObject(AutoOnOutOfCharger(enabled))

    /**
     * Reads the auto-on flag the device now holds; the cast fails if another object type is held
     * under that id.
     */
    private fun StandInMonitoringDevice.autoOnHeld() = (held(DeviceObjectId.AUTO_ON_OUT_OF_CHARGER) as AutoOnOutOfChargerDeviceObject).content.autoOn

    @Test
    fun `the battery state of charge is read and then follows the device`() = runMonitoring {
        val device = StandInMonitoringDevice("L-1", Side.LEFT, HearingSystemType.MONAURAL, setOf(DeviceObjectId.BATTERY_STATE_OF_CHARGE))
        device.hold(battery(80))
        val batteryState = component(device).monitoringService.batteryState
        settle()
        assertEquals(FeatureState.Available, batteryState.state.value[device])
        // Each value is a Result per device, and getOrThrow turns a failure into a thrown error.
        assertEquals(80, batteryState.values.value[device]?.getOrThrow())

        // Changing the held object after the first read must show up with no new request, so the
        // feature follows updates from the device.
        device.hold(battery(55))
        settle()
        assertEquals(55, batteryState.values.value[device]?.getOrThrow())
    }

    @Test
    fun `a disconnected device is not available until it connects, and one without the object is not supported`() = runMonitoring {
        val device = StandInMonitoringDevice("L-1", Side.LEFT, HearingSystemType.MONAURAL)
        val other = StandInMonitoringDevice("R-1", Side.RIGHT, HearingSystemType.MONAURAL)
        device.hold(battery(40))
        // The device is disconnected before the component is built, so the first evaluation
        // already sees it disconnected.
        device.connectionState.value = DeviceConnectionState.DISCONNECTED
        val batteryState = component(device, other).monitoringService.batteryState
        settle()
        // A device that holds the object but is disconnected is NotAvailable with NotConnected,
        // while one holding nothing is NotSupported; each value carries the matching
        // MonitoringError.
        assertEquals(FeatureState.NotAvailable(FeatureStateNotAvailabilityReason.NotConnected), batteryState.state.value[device])
        assertTrue(batteryState.values.value[device]?.exceptionOrNull() is MonitoringError.NotConnected)
        assertEquals(FeatureState.NotSupported, batteryState.state.value[other])
        assertTrue(batteryState.values.value[other]?.exceptionOrNull() is MonitoringError.NotSupported)

        // Reconnecting alone, with no new hold, is enough to bring the value 40 through.
        device.connectionState.value = DeviceConnectionState.CONNECTED
        settle()
        assertEquals(40, batteryState.values.value[device]?.getOrThrow())
    }

    @Test
    fun `auto-on is enabled on both devices of the binaural group in one transaction each`() = runMonitoring {
        val left = StandInMonitoringDevice("L-1", Side.LEFT)
        val right = StandInMonitoringDevice("R-1", Side.RIGHT)
        listOf(left, right).forEach { it.hold(autoOn(false)) }
        val feature = component(left, right).configurationService.autoOn
        settle()
        // Both sides start disabled, so the feature reports DISABLED.
        assertEquals(AutoOnState.DISABLED, feature.value.value.getOrThrow())

        assertTrue(feature.enable().isSuccess)
        settle()
        assertTrue(left.autoOnHeld() && right.autoOnHeld())
        assertEquals(AutoOnState.ENABLED, feature.value.value.getOrThrow())
        // The left device's writes, in order: server lock, config transaction, atomic access, the
        // object itself, then the same three actions in reverse order.
        assertEquals(
            listOf(
                DeviceObjectId.SERVER_LOCK_ACTION, DeviceObjectId.CONFIG_TRANSACTION_ACTION, DeviceObjectId.ATOMIC_ACCESS_ACTION,
                DeviceObjectId.AUTO_ON_OUT_OF_CHARGER,
                DeviceObjectId.ATOMIC_ACCESS_ACTION, DeviceObjectId.CONFIG_TRANSACTION_ACTION, DeviceObjectId.SERVER_LOCK_ACTION,
            ),
            left.written.map(DeviceObject::id),
        )
    }

    @Test
    fun `a mismatch is resolved to the left value once, and an incomplete binaural group refuses changes`() = runMonitoring {
        val left = StandInMonitoringDevice("L-1", Side.LEFT)
        val right = StandInMonitoringDevice("R-1", Side.RIGHT)
        left.hold(autoOn(true))
        right.hold(autoOn(false))
        // The right device is listed first, so the left value wins by side and not by its position
        // in the vararg.
        val feature = component(right, left).configurationService.autoOn
        settle()
        // The mismatch is settled by writing true to the right device, so both sides hold enabled.
        assertTrue(right.autoOnHeld())
        assertEquals(AutoOnState.ENABLED, feature.value.value.getOrThrow())

        // A left device whose component has no right partner.
        val alone = StandInMonitoringDevice("L-2", Side.LEFT)
        alone.hold(autoOn(false))
        val aloneFeature = component(alone).configurationService.autoOn
        settle()
        assertEquals(FeatureState.NotAvailable(FeatureStateNotAvailabilityReason.MissingBinauralGroupDevice), aloneFeature.state.value)
        assertTrue(aloneFeature.enable().exceptionOrNull() is MonitoringError.MissingBinauralGroupDevice)
        // The change is refused before any write, so the device's written list stays empty.
        assertEquals(emptyList<DeviceObject>(), alone.written)
    }

    @Test
    fun `a side that failed a change is set back to the left value, so both sides agree again`() = runMonitoring {
        val left = StandInMonitoringDevice("L-1", Side.LEFT)
        val right = StandInMonitoringDevice("R-1", Side.RIGHT)
        listOf(left, right).forEach { it.hold(autoOn(true)) }
        var leftFails = true
        // Delegates to left, but the first write call fails and clears leftFails, so every later
        // write goes through.
        val flakyLeft = object : MonitoringDevice by left {
            override suspend fun write(samWriteRequests: List<SamWriteRequest>): Result<Unit> =
                if (leftFails) Result.failure<Unit>(MonitoringError.Internal()).also { leftFails = false } else left.write(samWriteRequests)
        }
        val feature = component(flakyLeft, right).configurationService.autoOn
        settle()

        // disable fails because the left side refused it; afterwards the component brings the
        // right side back to the left value, true, as both held checks show.
        assertTrue(feature.disable().isFailure)
        settle()
        assertTrue(left.autoOnHeld() && right.autoOnHeld())
        assertEquals(AutoOnState.ENABLED, feature.value.value.getOrThrow())
    }

    @Test
    fun `a boot time write that failed to read the time since reboot is made by the next write in that boot cycle`() = runMonitoring {
        val device = StandInMonitoringDevice("L-1", Side.LEFT, HearingSystemType.MONAURAL)
        device.hold(BootCycleIdDeviceObject(BootCycleId(7)))
        device.hold(TimeSinceRebootDeviceObject(TimeInSeconds(3600)))
        device.hold(UnixTimeOfBootDeviceObject(UnixTimeOfBoot(UnixTime(0))))
        var rebootReadFails = true
        // Only the first TIME_SINCE_REBOOT read fails; every other read, and every later one, goes
        // to the device.
        val flaky = object : MonitoringDevice by device {
            override suspend fun read(samRequest: SamReadRequest, priority: ObjectAccessPriority): Result<DeviceObject> =
                if (samRequest.id == DeviceObjectId.TIME_SINCE_REBOOT && rebootReadFails) {
                    rebootReadFails = false
                    Result.failure(MonitoringError.Internal())
                } else {
                    device.read(samRequest, priority)
                }
        }
        val feature = component(flaky).configurationService.bootTimestamp
        settle()

        // The first write fails on that read. The second write comes within the same boot cycle,
        // since BootCycleId is unchanged, and succeeds by writing UNIX_TIME_OF_BOOT.
        assertTrue(feature.write("L-1").isFailure)
        assertTrue(feature.write("L-1").isSuccess)
        assertTrue(device.written.any { it.id == DeviceObjectId.UNIX_TIME_OF_BOOT })
    }

    @Test
    fun `an iBeacon disable whose write failed is written by the retry in that boot cycle`() = runMonitoring {
        val device = StandInMonitoringDevice("L-1", Side.LEFT, HearingSystemType.MONAURAL)
        device.hold(BootCycleIdDeviceObject(BootCycleId(7)))
        // Adds both advertising objects to the supported set, so the iBeacon feature treats them
        // as present on the device.
        device.supportedDeviceObjects.value += listOf(DeviceObjectId.BLE_ADVERTISING_CONTENT, DeviceObjectId.BLE_MEASURED_BEACON_POWER)
            .associateWith { ObjectInformation(it, false, SupportedObjectCount.NotApplicable) }
        var writeFails = true
        val flaky = object : MonitoringDevice by device {
            override suspend fun write(samWriteRequests: List<SamWriteRequest>): Result<Unit> =
                if (writeFails) Result.failure<Unit>(MonitoringError.Internal()).also { writeFails = false } else device.write(samWriteRequests)
        }
        val feature = component(flaky).configurationService.iBeacon
        settle()

        // The first call fails on the write; the second, with the boot cycle id unchanged, writes
        // the remove-until-next-reboot action.
        assertTrue(feature.disableUntilNextReboot("L-1").isFailure)
        assertTrue(feature.disableUntilNextReboot("L-1").isSuccess)
        assertTrue(device.written.any { it.id == DeviceObjectId.REMOVE_BLE_ADVERTISING_CONTENT_UNTIL_NEXT_REBOOT_ACTION })
    }

    @Test
    fun `of two quick feature state changes the later one stays, also when its InfoDb lookup finishes first`() = runMonitoring {
        val device = StandInMonitoringDevice("L-1", Side.LEFT, HearingSystemType.MONAURAL)
        // Completed by the test to let the held lookup finish.
        val firstLookupDone = CompletableDeferred<Unit>()
        var holdNextLookup = false
        // Every lookup returns a null config. Only the first lookup after holdNextLookup is set
        // waits on firstLookupDone, and it clears the flag so the next lookup does not wait.
        val repository = object : InfoDbFeatureRepository {
            override suspend fun getFeatureConfig(productId: String, feature: InfoDbFeature): Map<String, String>? {
                if (holdNextLookup) { holdNextLookup = false; firstLookupDone.await() }
                return null
            }
        }
        // Built directly for one device, with FeatureSupportEvaluator on Dispatchers.Unconfined,
        // so a lookup runs on the caller's thread until it suspends.
        val feature = InfoDbSideDependentFeatureImpl(
            setOf(device), scope, object : PrivacyLogger {
                override fun logMessage(severity: MessageSeverity, source: String, vararg message: LogMessage) = Unit
            }, BatteryChargingStateRequirements, FeatureSupportEvaluator(repository, Dispatchers.Unconfined), InfoDbFeature.BATTERY_CHARGING,
        )
        settle()

        holdNextLookup = true
        // The first update's lookup suspends on firstLookupDone, while the second update's lookup
        // returns at once, so the newer update finishes first.
        feature.updateStates(device, FeatureState.Available)
        feature.updateStates(device, FeatureState.NotAvailable(FeatureStateNotAvailabilityReason.NotConnected))
        settle()
        // The older lookup is released only after the newer one has finished; its result must not
        // overwrite the newer state.
        firstLookupDone.complete(Unit)
        settle()
        assertEquals(FeatureState.NotAvailable(FeatureStateNotAvailabilityReason.NotConnected), feature.state.value[device])
    }

    /**
     * Each code becomes a SYSTEM_BOOTUP entry whose third value is 100 plus the code, so code 10
     * gives 110.
     */
    private fun eventLog(vararg codes: Long) =
        EventLogTableDeviceObject(codes.map { EventLogEntry(EventLogType.SYSTEM_BOOTUP, it, 100 + it) }.toTypedArray())

    /**
     * Keeps only payloads whose JSON starts with the schema id as the first key. It decodes each
     * one as a map from schema id to a list of records and joins those lists in payload order.
     */
    private inline fun <reified T> records(schemaId: String): List<T> = payloads
        .filter { it.startsWith("{\"$schemaId\"") }
        .flatMap { Serializer.kotlinxSerializationJson.decodeFromString<Map<String, List<T>>>(it).getValue(schemaId) }

    @Test
    fun `new event log items and a changed battery id are logged once as data-lake records`() = runMonitoring {
        val device = StandInMonitoringDevice("L-1", Side.LEFT, HearingSystemType.MONAURAL)
        device.hold(BatteryIdDeviceObject(BatteryId(4711)))
        // Sequence numbers 0 to 2 are used in a four-element array; the fourth slot holds code 0
        // and is not expected as an entry.
        device.hold(EventLogStatusDeviceObject(RollingLogStatus(oldestSeqNo = 0, newestSeqNo = 2, arrayElementCount = 4)))
        device.hold(eventLog(10, 11, 12, 0))
        consentedSchemas += listOf("MobileSdk/Monitoring/EventLogTable/0.1.1", "MobileSdk/Monitoring/BatteryId/0.1.0")
        val analytics = component(device).analyticsService
        val eventLogSchema = "MobileSdk/Monitoring/EventLogTable/0.1.1"

        // The first readout logs the three entries and the battery id record.
        assertTrue(analytics.logDataToAnalyticsLogger(AnalyticsPayloadSize(10), AnalyticsReadoutRequestSize(2)).isSuccess)
        val entries = records<SchemasMobileSdkMonitoringEventLogTable011>(eventLogSchema).single().eventLogTable.eventLogTableEntry
        assertEquals(listOf(0L, 1L, 2L), entries.map { it.eventLogSequenceNumber })
        assertEquals(listOf(10, 11, 12), entries.map { it.eventLogTableEntryData.eventData })
        val batteryRecord = records<SchemasMobileSdkMonitoringBatteryId010>("MobileSdk/Monitoring/BatteryId/0.1.0").single()
        assertEquals(4711L, batteryRecord.batteryId)
        // The battery record's itemId is the device's context id.
        assertEquals(device.contextId.value, batteryRecord.itemId)

        // Payloads are cleared and the same readout runs again; with no new entries and the same
        // battery id, nothing is logged.
        payloads.clear()
        assertTrue(analytics.logDataToAnalyticsLogger(AnalyticsPayloadSize(10), AnalyticsReadoutRequestSize(2)).isSuccess)
        assertEquals(emptyList<String>(), payloads)

        // The table and status now reach sequence number 3; only the entry with that number is
        // logged.
        device.hold(eventLog(10, 11, 12, 13))
        device.hold(EventLogStatusDeviceObject(RollingLogStatus(oldestSeqNo = 0, newestSeqNo = 3, arrayElementCount = 4)))
        assertTrue(analytics.logDataToAnalyticsLogger(AnalyticsPayloadSize(10), AnalyticsReadoutRequestSize(2)).isSuccess)
        assertEquals(listOf(3L), records<SchemasMobileSdkMonitoringEventLogTable011>(eventLogSchema).single().eventLogTable.eventLogTableEntry.map { it.eventLogSequenceNumber })
    }

    @Test
    fun `analytics follow consent, and a device without log objects is not supported`() = runMonitoring {
        val device = StandInMonitoringDevice("L-1", Side.LEFT, HearingSystemType.MONAURAL)
        device.hold(BatteryIdDeviceObject(BatteryId(1)))
        device.hold(EventLogStatusDeviceObject(RollingLogStatus(oldestSeqNo = 0, newestSeqNo = 0, arrayElementCount = 1)))
        device.hold(eventLog(10))
        // Only the BatteryId schema is consented, so the event log is not logged even though the
        // device holds it.
        consentedSchemas += "MobileSdk/Monitoring/BatteryId/0.1.0"
        assertTrue(component(device).analyticsService.logDataToAnalyticsLogger(AnalyticsPayloadSize(5), AnalyticsReadoutRequestSize()).isSuccess)
        // Every payload must have one top-level key, and the only key seen is the BatteryId
        // schema.
        assertEquals(listOf("MobileSdk/Monitoring/BatteryId/0.1.0"), payloads.map { Json.parseToJsonElement(it).jsonObject.keys.single() })

        val bare = StandInMonitoringDevice("L-2", Side.LEFT, HearingSystemType.MONAURAL)
        // A device holding no objects at all makes the whole readout fail with NotSupported.
        val result = component(bare).analyticsService.logDataToAnalyticsLogger(AnalyticsPayloadSize(5), AnalyticsReadoutRequestSize())
        assertTrue(result.exceptionOrNull() is MonitoringError.NotSupported)
    }
}
