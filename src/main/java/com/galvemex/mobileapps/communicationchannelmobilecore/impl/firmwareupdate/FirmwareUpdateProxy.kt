/*
 * Checks for and installs hearing-device firmware through a FirmwareUpdateComponent, working from
 * device handle strings decoded into PairedDevice objects. getNextVersionAsync finds the product's
 * known versions through infoAccessPoint and takes the older of the first and last device versions
 * as currentVersion. It then configures the component only when needed, asks it whether an update
 * is available, and reports the version and localized release notes. updateAsync always
 * reconfigures the component, checks its requirements and only then runs the update, passing
 * progress to registered observers. The two methods share the component, configuredDeviceHandles
 * and sideSerialMap, so a check followed by an update on the same handles reuses state set by the
 * check.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore.impl.firmwareupdate

import android.content.SharedPreferences
import android.content.res.AssetManager
import com.galvemex.audiologicalcore.SideCollection
import com.galvemex.firmwareupdate.FirmwareUpdateComponent
import com.galvemex.firmwareupdate.datalogging.AnalyticsConsentProvider
import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.helpers.ResponseResult
import com.galvemex.firmwareupdate.model.UpdateConfiguration
import com.galvemex.firmwareupdate.model.firmwareavailability.ReleaseNote
import com.galvemex.firmwareupdate.model.firmwareavailability.UpdateMetadata
import com.galvemex.firmwareupdate.requirements.model.ConditionState
import com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.connection.productId
import com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.connection.version
import com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.devicerepository.PairedDevice
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import com.galvemex.mobilecore.HDSide
import com.galvemex.mobilecore.InfoAccessPoint
import com.galvemex.mobilesdk.services.monitoring.internal.serialNumber
import java.util.Locale
import java.util.UUID
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * assetManager is not kept as a field; it is used only to build the local repository inside
 * updateConfiguration.
 */
class FirmwareUpdateProxy(
    private val platformLogger: PlatformLogger,
    private val infoAccessPoint: InfoAccessPoint,
    private val sharedPreferences: SharedPreferences,
    private val analyticsConsentProvider: AnalyticsConsentProvider,
    assetManager: AssetManager
) {
    /**
     * The single-argument constructor makes "en_us" the language itself. Only release notes whose
     * code lowercases to exactly "en_us" match it in getReleaseNotes.
     */
    private val defaultReleaseNotesLocale = Locale("en_us")

    /**
     * Every component this class configures gets this one configuration: firmware read from the
     * app's assets, 20-second recorder success and timeout delays, and progress notifications
     * every 60 seconds. The trailing lambda always supplies null.
     */
    private val updateConfiguration = UpdateConfiguration(
        repositoryType = UpdateConfiguration.RepositoryType.Local(assetManager),
        deviceRecorderSuccessDelaySeconds = 20F,
        deviceRecorderTimeoutDelaySeconds = 20F,
        displayedLanguage = defaultReleaseNotesLocale.displayLanguage,
        progressNotificationIntervalSeconds = { 60F },
        { null }
    )

    /**
     * Observers are notified in registration order. add does not check for duplicates, so an
     * observer registered twice is notified twice, and remove drops only one occurrence.
     */
    private val observersList = mutableListOf<FirmwareUpdateProxyProgressObserver>()

    /**
     * Holds the left and right serial numbers. getNextVersionAsync overwrites it on every call,
     * updateAsync fills it only while it is null, and reset clears it.
     */
    private var sideSerialMap: SideCollection<String>? = null

    /**
     * The handle list the current component was configured for. It is compared with ==
     * (order-sensitive), so the same handles in another order cause a reconfigure.
     */
    private var configuredDeviceHandles: List<String>? = null

    /**
     * Only getNextVersionAsync sets a version, and reset sets null. The setter logs every
     * assignment, including that null.
     */
    var currentVersion: String? = null
        private set(value) {
            platformLogger.log(LogLevel.DEBUGGING, "FirmwareUpdateProxy: currentVersion: $value")
            field = value
        }

    /**
     * Assigned on the first getNextVersionAsync call that reaches configuration, or on any
     * updateAsync call, so nothing may use it before one of these.
     */
    private lateinit var firmwareUpdateComponent: FirmwareUpdateComponent

    fun registerObserver(observer: FirmwareUpdateProxyProgressObserver) {
        observersList.add(observer)
    }

    fun unregisterObserver(observer: FirmwareUpdateProxyProgressObserver) {
        observersList.remove(observer)
    }

    /**
     * The component and configuredDeviceHandles survive a reset, so a later check with the same
     * handles still reuses the existing component.
     */
    fun reset() {
        sideSerialMap = null
        currentVersion = null
    }

    /**
     * Early failures call the callback on the caller's thread. After the component is configured,
     * the availability result is delivered from a coroutine on Dispatchers.Default. Each path
     * calls the callback once, either with a FirmwareVersion or with a
     * FirmwareUpdateProxyErrorException carrying the matching error.
     */
    fun getNextVersionAsync(
        deviceHandles: List<String>,
        locale: Locale,
        callback: (Result<FirmwareVersion>) -> Unit
    ) {
        platformLogger.log(LogLevel.DEBUGGING, "FirmwareUpdateProxy: getNextVersion()")

        // Each handle string is turned back into bytes with encodeToByteArray (UTF-8) before a
        // PairedDevice is built from it.
        val devices = deviceHandles.mapNotNull { PairedDevice(it.encodeToByteArray()) }
        // Only the first device's product id is used to look up known versions, so the handles are
        // expected to be of one product.
        val productId = devices.firstOrNull()?.device?.productId()

        // An empty handle list or a first device without a product id ends the call here, before
        // any state is changed.
        if (devices.isEmpty() || productId == null) {
            callback(Result.failure(FirmwareUpdateProxyErrorException(FirmwareUpdateProxyError.INVALID_DEVICE_INFORMATION)))
            platformLogger.log(
                LogLevel.DEBUGGING,
                "FirmwareUpdateProxy: getNextVersion() - Error..ProductId or Device handles are empty."
            )
            return
        }

        // The serial map is rebuilt on each check, even if the check fails further down.
        sideSerialMap = mapSerialNumberToSides(devices)

        val versionList = getProductVersionsByProductId(productId)
        val sortedVersions = Version.sortVersionList(versionList)
        // An empty version list from infoAccessPoint means the product is unknown, and this is
        // reported as CURRENT_VERSION_NOT_IN_DB.
        val latestVersionSupported = sortedVersions.lastOrNull()

        if (latestVersionSupported == null) {
            callback(Result.failure(FirmwareUpdateProxyErrorException(FirmwareUpdateProxyError.CURRENT_VERSION_NOT_IN_DB)))
            platformLogger.log(
                LogLevel.DEBUGGING,
                "FirmwareUpdateProxy: getNextVersion() - Error..current FW version not in MobileInfoData DB."
            )
            return
        }

        // With a single handle, the first and last device are the same object, so the comparison
        // below sees two equal versions.
        val firstDevice = devices.firstOrNull()?.device
        val lastDevice = devices.lastOrNull()?.device

        val firstDeviceVersion = firstDevice?.version()
        val lastDeviceVersion = lastDevice?.version()

        if (firstDevice == null || lastDevice == null || firstDeviceVersion == null || lastDeviceVersion == null) {
            platformLogger.log(
                LogLevel.DEBUGGING,
                "FirmwareUpdateProxy: getNextVersion() - No paired device found..."
            )
            callback(Result.failure(FirmwareUpdateProxyErrorException(FirmwareUpdateProxyError.INVALID_DEVICE_VERSION)))
            return
        }

        // When both ends report the same version it is used as is; otherwise the element
        // sortVersionList puts first is taken, the same ordering whose last element counts as
        // latestVersionSupported, so the older of the two wins. Example: "2.1.0" and "2.3.0" gives
        // "2.1.0", and the device on the older image drives the check.
        currentVersion = if (firstDeviceVersion == lastDeviceVersion) {
            firstDeviceVersion
        } else {
            Version.sortVersionList(
                listOf(
                    firstDeviceVersion,
                    lastDeviceVersion
                )
            ).first()
        }

        // This is a plain string comparison against the newest known version. Example: current
        // "2.3.0" with known ["2.1.0", "2.3.0"] gives NO_UPDATES_FOUND. A current version that is
        // missing from the list still goes on to the availability check.
        if (currentVersion == latestVersionSupported) {
            platformLogger.log(
                LogLevel.DEBUGGING,
                "FirmwareUpdateProxy: getNextVersion() - No version found..current FW version is the latest in the MobileInfoData DB."
            )
            callback(Result.failure(FirmwareUpdateProxyErrorException(FirmwareUpdateProxyError.NO_UPDATES_FOUND)))
            return
        }

        // The coroutine captures this local copy, so its log lines keep showing the checked
        // version even if reset or another call changes currentVersion meanwhile.
        val currentDeviceVersion = currentVersion
        if (currentDeviceVersion == null) {
            callback(Result.failure(FirmwareUpdateProxyErrorException(FirmwareUpdateProxyError.INVALID_CURRENT_VERSION)))
            platformLogger.log(
                LogLevel.DEBUGGING,
                "FirmwareUpdateProxy: getNextVersion() - Error..image version is null."
            )
            return
        }

        // The component is configured here when it does not exist yet or was configured for other
        // handles, while updateAsync always reconfigures.
        if (!::firmwareUpdateComponent.isInitialized || configuredDeviceHandles != deviceHandles) {
            // The handles are recorded so that a repeated check with an equal list skips this
            // block and keeps the component.
            configuredDeviceHandles = deviceHandles
            firmwareUpdateComponent = FirmwareUpdateComponent.configure(
                devices = devices
                    .map { WrappedDevice(it.device, UUID.randomUUID(), platformLogger) }
                    .toSet(),
                updateConfiguration = updateConfiguration,
                sharedPreferences = sharedPreferences,
                infoAccess = InfoAccess(infoAccessPoint),
                privacyLogger = LogServiceImpl(platformLogger),
                dataLogger = AnalyticsLoggerImpl(platformLogger),
                analyticsConsentProvider = analyticsConsentProvider,
                scope = CoroutineScope(Dispatchers.Default)
            )
        }

        // A new scope is created for each call and is not cancelled by this class.
        CoroutineScope(Dispatchers.Default).launch {
            // Shared by the missing-entry, failure and unknown-version paths, each of which
            // reports NO_UPDATES_FOUND.
            val noNewVersion = {
                platformLogger.log(
                    LogLevel.DEBUGGING,
                    "FirmwareUpdateProxy: getNextVersion() current version: $currentDeviceVersion, No new version found."
                )
                callback(Result.failure(FirmwareUpdateProxyErrorException(FirmwareUpdateProxyError.NO_UPDATES_FOUND)))
            }

            // This turns the component's callback into a suspension. The coroutine waits until the
            // component delivers its map of results keyed by serial number.
            val resultsBySerialNumber =
                suspendCancellableCoroutine<Map<String, ResponseResult<UpdateMetadata, FirmwareUpdateError>>> { continuation ->
                    firmwareUpdateComponent.checkUpdateAvailability { map ->
                        continuation.resume(map)
                    }
                }

            // the result is looked up by the first device's serial number
            val serialNumber = firstDevice.serialNumber()
            // A map without this serial number is treated as no update.
            val availabilityResults = resultsBySerialNumber[serialNumber]

            if (availabilityResults == null) {
                noNewVersion()
                return@launch
            }

            // A Failure is reported as NO_UPDATES_FOUND, and the component's own error is not
            // passed on.
            when (availabilityResults) {
                is ResponseResult.Failure -> {
                    noNewVersion()
                    return@launch
                }

                is ResponseResult.Success -> {
                    // A null result becomes "", which fails the lookup below unless the version
                    // list contains an empty string. The match is exact: a remote "2.4.0" against
                    // known ["2.1.0", "2.3.0"] gives NO_UPDATES_FOUND.
                    val distantVersionNumber = availabilityResults.result?.version ?: ""
                    if (!sortedVersions.contains(distantVersionNumber)) {
                        noNewVersion()
                        return@launch
                    }

                    val releaseNotes = getReleaseNotes(
                        availabilityResults.result?.releaseNotes,
                        locale
                    )

                    // The release notes and the remote version string are reported as given, after
                    // the check above confirmed the version is a known product version.
                    availabilityResults.result?.version?.let { version ->
                        callback(
                            Result.success(
                                FirmwareVersion(
                                    releaseNotes,
                                    version
                                )
                            )
                        )

                        platformLogger.log(
                            LogLevel.DEBUGGING,
                            "FirmwareUpdateProxy: getNextVersion() success: current version: $currentDeviceVersion, new version: $version is found, release notes: $releaseNotes"
                        )
                        return@launch
                    }

                    // Reached only when the result or its version is null.
                    platformLogger.log(
                        LogLevel.DEBUGGING,
                        "FirmwareUpdateProxy: getNextVersion() Error: Missing version in release notes."
                    )
                    callback(Result.failure(FirmwareUpdateProxyErrorException(FirmwareUpdateProxyError.UNKNOWN_ERROR)))
                }
            }
        }
    }

    /**
     * The component is replaced on every call, so progress and completion come from a component
     * built for exactly these handles. The callback reports success as Result.success(NONE) and
     * failures as FirmwareUpdateProxyErrorException.
     */
    fun updateAsync(
        deviceHandles: List<String>,
        nextVersion: String,
        callback: (Result<FirmwareUpdateProxyError>) -> Unit
    ) {
        val devices = deviceHandles.mapNotNull { PairedDevice(it.encodeToByteArray()) }

        // A serial map set by an earlier check is kept, even if that check used other handles.
        if (sideSerialMap == null) {
            sideSerialMap = mapSerialNumberToSides(devices)
        }

        // Unlike getNextVersionAsync, this path does not check the product id or the device
        // versions.
        if (devices.isEmpty()) {
            callback(Result.failure(FirmwareUpdateProxyErrorException(FirmwareUpdateProxyError.FIRMWARE_PREP_DEVICES_LIST_EMPTY)))
            platformLogger.log(
                LogLevel.DEBUGGING,
                "FirmwareUpdateProxy: update() Error devices handles are empty."
            )
            return
        }

        // The previous component is dropped, so an earlier check's component is not reused here.
        firmwareUpdateComponent = FirmwareUpdateComponent.configure(
            devices = devices
                .map { WrappedDevice(it.device, UUID.randomUUID(), platformLogger) }
                .toSet(),
            updateConfiguration = updateConfiguration,
            sharedPreferences = sharedPreferences,
            infoAccess = InfoAccess(infoAccessPoint),
            privacyLogger = LogServiceImpl(platformLogger),
            dataLogger = AnalyticsLoggerImpl(platformLogger),
            analyticsConsentProvider = analyticsConsentProvider,
            scope = CoroutineScope(Dispatchers.Default)
        )

        // Recording the handles lets a later getNextVersionAsync with the same list reuse this
        // component instead of configuring another.
        configuredDeviceHandles = deviceHandles

        // update is started only after the requirements have passed. On FIRMWARE_PREP_FAILED the
        // update is not started.
        firmwareUpdateComponent.checkRequirements { requirementList ->
            platformLogger.log(
                LogLevel.DEBUGGING,
                "FirmwareUpdateProxy: update() checkRequirements: ${requirementList.values}}"
            )
            // One Failure for any device fails preparation for the whole set.
            val failureResponse = requirementList.values.any { it is ResponseResult.Failure }

            // The cast only runs when no value is a Failure. Any FAILED condition on any device
            // fails preparation. Example: two devices, one with all conditions passing and one
            // with a single FAILED condition, gives FIRMWARE_PREP_FAILED.
            val conditionStateIsFailed = if (!failureResponse) {
                requirementList.values.any { responseResult ->
                    // only Success has responseResult
                    responseResult as ResponseResult.Success
                    responseResult.result.values.any { conditionState -> conditionState == ConditionState.FAILED }
                }
            } else {
                false
            }

            if (failureResponse || conditionStateIsFailed) {
                callback(Result.failure(FirmwareUpdateProxyErrorException(FirmwareUpdateProxyError.FIRMWARE_PREP_FAILED)))
                return@checkRequirements
            }

            // Each progress event passes its totalProgress value to every registered observer, on
            // whatever thread the component calls from.
            firmwareUpdateComponent.update({ progress ->
                val leftProgress = progress.totalProgress

                observersList.forEach { observer ->
                    observer.onProgressUpdateReceived(leftProgress)
                }
            }, {
                // The completion result maps as follows: Success becomes NONE, NoFirmwareLocally
                // becomes FIRMWARE_VERSION_NOT_FOUND, and any other error becomes
                // FIRMWARE_UPDATE_FAILED.
                when (it) {
                    is ResponseResult.Success -> {
                        platformLogger.log(LogLevel.DEBUGGING, "FirmwareUpdateProxy: update() Success!")
                        callback(Result.success(FirmwareUpdateProxyError.NONE))
                    }
                    is ResponseResult.Failure -> {
                        platformLogger.log(
                            LogLevel.DEBUGGING,
                            "FirmwareUpdateProxy: update() Error: Update step failed ${it.error.message}"
                        )
                        if (it.error is FirmwareUpdateError.NoFirmwareLocally) {
                            callback(Result.failure(FirmwareUpdateProxyErrorException(FirmwareUpdateProxyError.FIRMWARE_VERSION_NOT_FOUND)))
                        } else {
                            callback(Result.failure(FirmwareUpdateProxyErrorException(FirmwareUpdateProxyError.FIRMWARE_UPDATE_FAILED)))
                        }
                    }
                }
            })
        }
    }

    /**
     * Only the first device for each side counts. A side with no device, or a device without a
     * descriptor or serial, leaves that side null.
     */
    private fun mapSerialNumberToSides(devices: List<PairedDevice>): SideCollection<String> {
        val leftSerial =
            devices.firstOrNull { it.side == HDSide.Left }?.device?.descriptor?.serialNumber
        val rightSerial =
            devices.firstOrNull { it.side == HDSide.Right }?.device?.descriptor?.serialNumber

        return SideCollection(leftSerial, rightSerial)
    }

    /**
     * Builds the lookup key as language_country, or language_script for Chinese, then lowercases
     * it. Examples: fr-FR gives "fr_fr", zh-Hant-TW gives "zh_hant", and a locale with no country
     * such as "de" gives "de_". A null list gives "".
     */
    private fun getReleaseNotes(releaseNotes: List<ReleaseNote>?, locale: Locale): String {
        // English release notes are used if none match the given locale.
        val defaultReleaseNotes = releaseNotes?.firstOrNull { item ->
            Locale(item.languageCode.lowercase()) == defaultReleaseNotesLocale
        }?.content

        // select the text for the given locale
        val localizedReleaseNotes = releaseNotes?.firstOrNull { item ->
            val countrySuffixOrScript = if (locale.language == "zh") {
                locale.script
            } else {
                locale.country
            }
            "${locale.language}_$countrySuffixOrScript".lowercase() == item.languageCode.lowercase()
        }?.content

        // Notes for the requested locale win over English ones, and an empty string is returned
        // when neither exists.
        return localizedReleaseNotes ?: defaultReleaseNotes ?: ""
    }

    private fun getProductVersionsByProductId(productId: String): List<String> {
        // The product id is inserted into a fixed query string, and the versions come back in
        // whatever order infoAccessPoint returns them, which is why callers sort them.
        return infoAccessPoint.getProductVersions("InfoType=HiProductMobile | HiType=$productId")
    }
}
