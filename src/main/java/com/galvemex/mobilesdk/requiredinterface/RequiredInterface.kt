package com.galvemex.mobilesdk.requiredinterface

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.galvemex.mobilesdk.requiredinterface.internal.DefaultAnalyticsLogger
import com.galvemex.mobilesdk.requiredinterface.internal.DefaultLogger

/**
 * Main API to specify settings and retrieve data required for the SDK.
 *
 * @param context The platform-specific context (Android)
 * @param handler The [Handler] with which all SDK calls and callbacks must be run.
 *                Must be exactly on the UI thread. Defaults to the main looper.
 * @param infoRepository Used to obtain info about the app and environment
 * @param logger Used to obtain the app's logs
 * @param analyticsLogger Used to obtain the app's analytics logs
 * @param fittingStateClientConfiguration Configuration for a FSClient.
 * @param consentProvider Used by the SDK to check for the consents.
 * @param blockBimodalDevices True if pairing bimodal hearing aids is blocked.
 * @param developmentHdSupport True if SDK shall enable the use of hearing devices in development.
 * @param networkConfig Additional network configuration options
 * @param appStateProvider Optional AppStateProvider
 *
 * @see Handler
 * @see InfoRepository
 * @see Logger
 * @see AnalyticsLogger
 * @see FittingStateClientConfiguration
 * @see ConsentProvider
 */
class RequiredInterface constructor(
    val context: Context,
    val handler: Handler = Handler(Looper.getMainLooper()),
    val infoRepository: InfoRepository = DefaultInfoRepository(context),
    val logger: Logger = DefaultLogger(),
    val analyticsLogger: AnalyticsLogger = DefaultAnalyticsLogger(),
    val fittingStateClientConfiguration: FittingStateClientConfiguration,
    val consentProvider: ConsentProvider,
    /**
     * If `true`, this SDK blocks pairing Bimodal devices.
     */
    val blockBimodalDevices: Boolean = true,
    /**
     * If `true`, this SDK allows the use of hearing devices in development.
     */
    val developmentHdSupport: Boolean = false,
    val networkConfig: NetworkConfig,
    val appStateProvider: AppStateProvider? = null
) {
    /**
     * Same as the primary constructor, with development hearing device support disabled.
     */
    constructor(
        context: Context,
        handler: Handler = Handler(Looper.getMainLooper()),
        infoRepository: InfoRepository = DefaultInfoRepository(context),
        logger: Logger = DefaultLogger(),
        analyticsLogger: AnalyticsLogger = DefaultAnalyticsLogger(),
        fittingStateClientConfiguration: FittingStateClientConfiguration,
        consentProvider: ConsentProvider,
        blockBimodalDevices: Boolean = true,
        networkConfig: NetworkConfig,
        appStateProvider: AppStateProvider? = null
    ) : this(
        context,
        handler,
        infoRepository,
        logger,
        analyticsLogger,
        fittingStateClientConfiguration,
        consentProvider,
        blockBimodalDevices,
        false,
        networkConfig,
        appStateProvider
    )

    /**
     * Being a const val, this string is copied into calling code at compile time. Code built
     * against an older value keeps using that old text until it is rebuilt. Values saved under
     * this key can be found only by this exact text, so renaming it hides flags already stored
     * under the old name.
     */
    companion object {
        /**
         * Preference to save if device was already paired with the app
         * for SDK support target version
         */
        const val LEGACY_PAIRED_DEVICES_PRE_SDK_KEY = "LegacyPairedDevicesPreSdk"
    }
}
