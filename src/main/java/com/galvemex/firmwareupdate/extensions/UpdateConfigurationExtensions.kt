/*
 * Builds objects from an UpdateConfiguration: the phone context sent with analytics, and the
 * firmware provider that matches the repository type. Local repositories read bundled assets,
 * remote ones go through a FirmwareUpdateApi, and both use the given PrivacyLogger.
 */
package com.galvemex.firmwareupdate.extensions

import com.galvemex.firmwareupdate.datalogging.PhoneInfoProvider
import com.galvemex.firmwareupdate.datalogging.models.AnalyticsPhoneContext
import com.galvemex.firmwareupdate.firmwareproviders.FirmwareProvider
import com.galvemex.firmwareupdate.firmwareproviders.local.EmbeddedImageContentProvider
import com.galvemex.firmwareupdate.firmwareproviders.local.LocalFirmwareImageProvider
import com.galvemex.firmwareupdate.firmwareproviders.remote.RemoteFirmwareProvider
import com.galvemex.firmwareupdate.firmwareproviders.remote.RemoteFirmwareProviderLogger
import com.galvemex.firmwareupdate.log.PrivacyLogger
import com.galvemex.firmwareupdate.model.UpdateConfiguration
import com.galvemex.firmwareupdate.network.FirmwareUpdateApi

/**
 * Fixed phone details come from the provider, while battery level and network type are read
 * through the configuration's functions each time this runs.
 */
fun UpdateConfiguration.toAnalyticsPhoneContext(
    phoneInfoProvider: PhoneInfoProvider,
) : AnalyticsPhoneContext {
    return AnalyticsPhoneContext(
        phoneOperatingSystem = phoneInfoProvider.osName,
        phoneModel = phoneInfoProvider.phoneModel,
        phoneOperatingSystemVersion = phoneInfoProvider.osVersion,
        phoneBatteryLevel = currentMobileBatteryPercentage(),
        phoneNetworkType = networkTypeProvider(),
    )
}

/**
 * Binding repoType to a local val lets the when smart-cast it to each case. Every call builds a
 * new provider instance.
 */
internal fun UpdateConfiguration.getFirmwareProvider(logService: PrivacyLogger): FirmwareProvider = when (val repoType = this.repoType) {
    is UpdateConfiguration.RepositoryType.Local -> LocalFirmwareImageProvider(
        embeddedImageContentProvider = EmbeddedImageContentProvider(repoType.assetManager),
        logService = logService
    )

    is UpdateConfiguration.RepositoryType.Remote -> RemoteFirmwareProvider(
        firmwareUpdateApi = FirmwareUpdateApi.create(repoType.configuration, logService),
        remoteFirmwareProviderLogger = RemoteFirmwareProviderLogger(logService)
    )
}
