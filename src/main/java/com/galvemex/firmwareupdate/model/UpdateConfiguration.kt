package com.galvemex.firmwareupdate.model

import android.content.res.AssetManager
import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.helpers.ResponseResult
import java.net.URL

/**
 * Settings of a firmware update: where firmware comes from, the battery minimums, the language of
 * release notes and the phone's current battery level and network.
 */
class UpdateConfiguration(
    val repoType: RepositoryType,
    val minMobileBatteryPercentage: Float,
    val minHiBatteryPercentage: Float,
    val languageCode: String,
    val currentMobileBatteryPercentage: () -> Float,
    val networkTypeProvider: () -> NetworkType? = { null },
) {
    sealed interface RepositoryType {
        /** Firmware bundled in the app's assets. */
        class Local(val assetManager: AssetManager) : RepositoryType

        /** Firmware from the firmware backend. */
        class Remote(val configuration: BackendConfiguration) : RepositoryType
    }

    /**
     * The firmware backend: its base URL (ending in '/'), API key, user agent, and the source of
     * bearer tokens, which answers through its callback exactly once per call.
     */
    class BackendConfiguration(
        val baseEndpoint: URL,
        val apiKey: String,
        val userAgent: String,
        val authToken: ((ResponseResult<String, FirmwareUpdateError>) -> Unit) -> Unit,
    )
}
