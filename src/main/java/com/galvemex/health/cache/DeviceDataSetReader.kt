/*
 * Reads a connected device's state and logs into one DeviceDataSet snapshot. readDeviceData first
 * works out which schema ids the user has consented to. It then builds a base set with empty log
 * containers and fills its log fields from a rolling-logs read. Every device read goes through the
 * held DeviceDataService, except readFittingDate, which uses the service passed to it.
 */
package com.galvemex.health.cache

import com.galvemex.communicationtypes.generated.FittingId
import com.galvemex.health.analytics.AnalyticsConsentProvider
import com.galvemex.health.component.service.sync.toFittingDate
import com.galvemex.health.component.service.sync.SimpleRollingLogsReader
import com.galvemex.health.datalogging.HealthSchemasHelper
import com.galvemex.health.device.HealthProfileService
import com.galvemex.health.device.internal.HCHealthDevice
import com.galvemex.health.device.service.DeviceDataService
import com.galvemex.health.device.service.readCurrentBootCycleState
import com.galvemex.health.device.service.readSeqNumbers
import com.galvemex.health.exception.DeviceCommunicationException
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.logger.logD
import com.galvemex.health.model.cache.CacheDevice
import com.galvemex.health.model.cache.DeviceDataSet
import com.galvemex.health.model.cache.HeartRateLogsContainer
import com.galvemex.health.model.cache.IntervalLoggingContainer
import com.galvemex.health.model.cache.UsagePeriodsContainer
import java.time.Instant
import java.util.UUID

/**
 * The constructor is private, so instances come only from create in the companion object.
 */
internal class DeviceDataSetReader private constructor(
    private val deviceDataService: DeviceDataService,
    private val healthProfileService: HealthProfileService,
    private val supportedFeaturesHandler: SupportedFeaturesHandler,
    private val analyticsConsentProvider: AnalyticsConsentProvider,
) {

    companion object {
        fun create(
            deviceDataService: DeviceDataService,
            healthProfileService: HealthProfileService,
            supportedFeaturesHandler: SupportedFeaturesHandler,
            analyticsConsentProvider: AnalyticsConsentProvider
        ): DeviceDataSetReader {
            return DeviceDataSetReader(
                deviceDataService = deviceDataService,
                healthProfileService = healthProfileService,
                supportedFeaturesHandler = supportedFeaturesHandler,
                analyticsConsentProvider = analyticsConsentProvider
            )
        }
    }

    /**
     * Delegates to the DeviceDataService extension and passes in the held feature handler.
     */
    suspend fun readSeqNumbers(): SeqNumbersReadResponse = deviceDataService.readSeqNumbers(supportedFeaturesHandler)

    /**
     * readFittingId is declared to raise DeviceCommunicationException, so a failed read reaches
     * the caller instead of producing a date.
     */
    @Throws(DeviceCommunicationException::class)
    suspend fun readFittingDate(deviceService: DeviceDataService): Instant {
        val fittingId: FittingId = deviceService.readFittingId()
        return toFittingDate(fittingId)
    }

    suspend fun readDeviceData(readRequest: DeviceDataReadRequest): DeviceDataSet {
        logD("DeviceDataSetReader", DebugMessage.publicMessage("Handling read request: ${describe(readRequest)}"))
        val fittingDate = readRequest.fittingDate
        // The consented ids come only from the request and the consent provider, so they are known
        // before any device read starts.
        val consentedSchemaIds = getConsentedSchemaIds(readRequest)
        val basicDeviceDataSet = getBasicDeviceDataSet(
            fittingDate = fittingDate,
            consentedSchemaIds = consentedSchemaIds
        )

        // A new rolling-logs reader is built on every call over the same service, so no log state
        // carries over between requests.
        val container = SimpleRollingLogsReader(deviceDataService = deviceDataService).readDeviceRollingLogs(readRequest)

        // Only the four log fields are replaced. The uuid, readAt, boot cycle, device, profile,
        // fitting date and consent ids all come from the base set built above.
        return basicDeviceDataSet.copy(
            chargingData = container.chargingData,
            usagePeriodsData = container.usagePeriodsData,
            intervalLoggingData = container.intervalLoggingData,
            heartRateLogsData = container.heartRateLogsData
        )
    }

    /**
     * Each call gets a fresh random uuid and a readAt of the current instant. Arguments are
     * evaluated in order, so the boot cycle is read first, then the device, then the user profile.
     */
    suspend fun getBasicDeviceDataSet(fittingDate: Instant, consentedSchemaIds: List<String>): DeviceDataSet = DeviceDataSet(
        uuid = UUID.randomUUID(),
        readAt = Instant.now(),
        currentBootCycle = deviceDataService.readCurrentBootCycleState(),
        cacheDevice = deviceDataService.cacheDevice(),
        chargingData = emptyList(),
        usagePeriodsData = UsagePeriodsContainer.EMPTY,
        intervalLoggingData = IntervalLoggingContainer.EMPTY,
        heartRateLogsData = HeartRateLogsContainer.EMPTY,
        userGeneralData = healthProfileService.getUserProfile(),
        fittingDate = fittingDate,
        consentedSchemaIds = consentedSchemaIds
    )

    /**
     * This member extension reads the phone-ear side from the device on every call instead of
     * caching it.
     */
    suspend fun DeviceDataService.cacheDevice(): CacheDevice {
        return cacheDevice(
            hcHealthDevice = hcHealthDevice,
            isPhoneEar = readPhoneEarSide().isPhoneEarSide
        )
    }

    /**
     * Copies the identity fields from the HCHealthDevice and adds the phone-ear flag read
     * separately.
     */
    private fun cacheDevice(hcHealthDevice: HCHealthDevice, isPhoneEar: Boolean): CacheDevice {
        return CacheDevice(
            contextId = hcHealthDevice.contextId,
            serialNumber = hcHealthDevice.serialNumber,
            side = hcHealthDevice.side,
            isPhoneEar = isPhoneEar,
            productKey = hcHealthDevice.productKey,
            productVersion = hcHealthDevice.productVersion
        )
    }

    private fun getConsentedSchemaIds(readRequest: DeviceDataReadRequest): List<String> {
        // The groupElements of all request entries are flattened into one list, keeping duplicates
        // and order.
        val features = readRequest.requestData
            .flatMap { it.groupElements }

        return HealthSchemasHelper.getConsentedSchemasForFeatures(
            features = features,
            analyticsConsentProvider = analyticsConsentProvider
        )
    }
}
