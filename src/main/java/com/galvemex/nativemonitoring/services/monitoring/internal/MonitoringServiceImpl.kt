/*
 * Builds the monitoring service's feature objects on demand, all from one shared set of devices,
 * logger and coroutine scope. Each feature and each helper is a lazy property, so constructing the
 * service creates none of them. Each is built once, on first read, under Kotlin's default
 * synchronized lazy mode. The helpers form a chain: one XML parser is shared by a links parser and
 * a cached info-db repository, and that repository feeds a support evaluator. Only battery
 * charging state pulls in the evaluator, and only wearing time pulls in the shared client-data
 * container.
 */
package com.galvemex.nativemonitoring.services.monitoring.internal

import com.galvemex.nativemonitoring.common.internal.infodb.CachedXmlInfoDbFeatureRepository
import com.galvemex.nativemonitoring.common.internal.infodb.DeviceSupportLinksParser
import com.galvemex.nativemonitoring.common.internal.infodb.FeatureSupportEvaluator
import com.galvemex.nativemonitoring.common.internal.infodb.InfoAccessXmlParser
import com.galvemex.nativemonitoring.common.internal.infodb.InfoDbFeatureRepository
import com.galvemex.nativemonitoring.common.internal.sharedclientdata.SharedClientDataContainer
import com.galvemex.nativemonitoring.common.internal.sharedclientdata.SharedClientDataContainerImpl
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.requiredinterface.InfoAccessPoint
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.monitoring.MonitoringService
import com.galvemex.nativemonitoring.services.monitoring.attachedpowersource.AttachedPowerSourceFeature
import com.galvemex.nativemonitoring.services.monitoring.attachedpowersource.internal.AttachedPowerSourceFeatureImpl
import com.galvemex.nativemonitoring.services.monitoring.batteryChargingState.BatteryChargingStateFeature
import com.galvemex.nativemonitoring.services.monitoring.batteryChargingState.internal.BatteryChargingStateFeatureImpl
import com.galvemex.nativemonitoring.services.monitoring.batteryremainingusagetime.BatteryRemainingUsageTimeFeature
import com.galvemex.nativemonitoring.services.monitoring.batteryremainingusagetime.internal.BatteryRemainingUsageTimeFeatureImpl
import com.galvemex.nativemonitoring.services.monitoring.batterystate.BatteryStateFeature
import com.galvemex.nativemonitoring.services.monitoring.batterystate.internal.BatteryStateFeatureImpl
import com.galvemex.nativemonitoring.services.monitoring.implantbacktelemetryrssitable.ImplantBackTelemetryRssiTableFeature
import com.galvemex.nativemonitoring.services.monitoring.implantbacktelemetryrssitable.internal.ImplantBackTelemetryRssiTableFeatureImpl
import com.galvemex.nativemonitoring.services.monitoring.implantconfiguration.ImplantConfigurationFeature
import com.galvemex.nativemonitoring.services.monitoring.implantconfiguration.internal.ImplantConfigurationFeatureImpl
import com.galvemex.nativemonitoring.services.monitoring.implanticsid.internal.ImplantIcsIdFeatureImpl
import com.galvemex.nativemonitoring.services.monitoring.implantlockinfo.ImplantLockInfoFeature
import com.galvemex.nativemonitoring.services.monitoring.implantlockinfo.internal.ImplantLockInfoFeatureImpl
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.ImplantMeasurementFeature
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.internal.ImplantMeasurementFeatureImpl
import com.galvemex.nativemonitoring.services.monitoring.playbeep.PlayBeepActionFeature
import com.galvemex.nativemonitoring.services.monitoring.playbeep.internal.PlayBeepActionFeatureImpl
import com.galvemex.nativemonitoring.services.monitoring.playidentificationledpattern.PlayIdentificationLedPatternActionFeature
import com.galvemex.nativemonitoring.services.monitoring.playidentificationledpattern.internal.PlayIdentificationLedPatternActionFeatureImpl
import com.galvemex.nativemonitoring.services.monitoring.rogerlicenseinfo.RogerLicenseInfoFeature
import com.galvemex.nativemonitoring.services.monitoring.rogerlicenseinfo.internal.RogerLicenseInfoFeatureImpl
import com.galvemex.nativemonitoring.services.monitoring.selftestinfo.SelfTestInfoFeature
import com.galvemex.nativemonitoring.services.monitoring.selftestinfo.internal.SelfTestInfoFeatureImpl
import com.galvemex.nativemonitoring.services.monitoring.tmicsignalstatus.TMicSignalStatusFeature
import com.galvemex.nativemonitoring.services.monitoring.tmicsignalstatus.internal.TMicSignalStatusFeatureImpl
import com.galvemex.nativemonitoring.services.monitoring.wearingtime.WearingTimeFeature
import com.galvemex.nativemonitoring.services.monitoring.wearingtime.internal.WearingTimeFeatureImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * monitoringDevices is exposed as given, and this same set instance is passed to every feature
 * below, so all features work on the same devices. logger, infoAccessPoint and scope are kept only
 * through the lazy initializers that capture them.
 */
internal class MonitoringServiceImpl(
    override val monitoringDevices: Set<MonitoringDevice>,
    logger: PrivacyLogger,
    infoAccessPoint: InfoAccessPoint,
    scope: CoroutineScope
) : MonitoringService {
    /**
     * Created only when wearingTime is first read, since no other member uses it; it gets the same
     * logger as the features.
     */
    private val sharedClientDataContainer: SharedClientDataContainer by lazy {
        SharedClientDataContainerImpl(logger)
    }

    /**
     * One parser instance, running on Dispatchers.Default, is reused by both linksParser and
     * infoDbRepository, so the two read XML through the same object.
     */
    private val xmlParser: InfoAccessXmlParser by lazy {
        InfoAccessXmlParser(Dispatchers.Default)
    }

    /**
     * Reads xmlParser, so its first use also creates the parser if it does not exist yet.
     */
    private val linksParser: DeviceSupportLinksParser by lazy {
        DeviceSupportLinksParser(xmlParser)
    }

    /**
     * Gets Dispatchers.IO, the coroutine library's pool for blocking work, while the parser and
     * the evaluator get Dispatchers.Default. Arguments are evaluated left to right, so xmlParser
     * is created before linksParser, which then reuses the cached parser.
     */
    private val infoDbRepository: InfoDbFeatureRepository by lazy {
        CachedXmlInfoDbFeatureRepository(infoAccessPoint, xmlParser, linksParser, Dispatchers.IO, logger)
    }

    /**
     * Top of the helper chain: its first use creates infoDbRepository, which in turn creates
     * xmlParser and then linksParser.
     */
    private val featureEvaluator: FeatureSupportEvaluator by lazy {
        FeatureSupportEvaluator(infoDbRepository, Dispatchers.Default)
    }

    /**
     * The only feature that takes featureEvaluator. Example: if this is the first member read,
     * featureEvaluator starts first, which starts infoDbRepository, which builds xmlParser and
     * then linksParser. Five objects are built in all, ending with this feature.
     */
    override val batteryChargingState: BatteryChargingStateFeature by lazy {
        BatteryChargingStateFeatureImpl(monitoringDevices, logger, scope, featureEvaluator)
    }

    /**
     * Like most features below, it takes only devices, logger and scope, so reading it creates no
     * helper object.
     */
    override val batteryRemainingUsageTime: BatteryRemainingUsageTimeFeature by lazy {
        BatteryRemainingUsageTimeFeatureImpl(monitoringDevices, logger, scope)
    }

    override val batteryState: BatteryStateFeature by lazy {
        BatteryStateFeatureImpl(monitoringDevices, logger, scope)
    }

    override val implantConfiguration: ImplantConfigurationFeature by lazy {
        ImplantConfigurationFeatureImpl(monitoringDevices, logger, scope)
    }

    override val selfTestInfo: SelfTestInfoFeature by lazy {
        SelfTestInfoFeatureImpl(monitoringDevices, logger, scope)
    }

    override val tMicSignalStatus: TMicSignalStatusFeature by lazy {
        TMicSignalStatusFeatureImpl(monitoringDevices, logger, scope)
    }

    override val playBeepAction: PlayBeepActionFeature by lazy {
        PlayBeepActionFeatureImpl(monitoringDevices, logger, scope)
    }

    override val playIdentificationLedPattern: PlayIdentificationLedPatternActionFeature by lazy {
        PlayIdentificationLedPatternActionFeatureImpl(monitoringDevices, logger, scope)
    }

    override val rogerLicenseInfo: RogerLicenseInfoFeature by lazy {
        RogerLicenseInfoFeatureImpl(monitoringDevices, logger, scope)
    }

    /**
     * The only feature given sharedClientDataContainer; its first read also builds that container.
     */
    override val wearingTime: WearingTimeFeature by lazy {
        WearingTimeFeatureImpl(monitoringDevices, logger, scope, sharedClientDataContainer)
    }

    override val implantLockInfoFeature: ImplantLockInfoFeature by lazy {
        ImplantLockInfoFeatureImpl(monitoringDevices, logger, scope)
    }

    override val attachedPowerSourceFeature: AttachedPowerSourceFeature by lazy {
        AttachedPowerSourceFeatureImpl(monitoringDevices, logger, scope)
    }

    override val implantBackTelemetryRssiTableFeature: ImplantBackTelemetryRssiTableFeature by lazy {
        ImplantBackTelemetryRssiTableFeatureImpl(monitoringDevices, logger, scope)
    }

    override val implantIcsIdFeature: ImplantIcsIdFeatureImpl by lazy {
        ImplantIcsIdFeatureImpl(monitoringDevices, logger, scope)
    }

    /**
     * Built on first read from the same three shared arguments as the other features; it does not
     * touch the info-db helper chain.
     */
    override val implantMeasurement: ImplantMeasurementFeature by lazy {
        ImplantMeasurementFeatureImpl(monitoringDevices, logger, scope)
    }
}
