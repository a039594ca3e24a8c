package com.galvemex.remotecontrol

import android.content.Context
import android.os.Handler
import com.galvemex.remotecontrol.fittingstateclient.fittingstateclient.FittingStateClientConfiguration
import com.galvemex.remotecontrol.implementation.RemoteControlImpl
import com.galvemex.remotecontrol.implementation.features.presetKit.PresetFactoryImpl
import com.galvemex.remotecontrol.implementation.migration.MigrationHandler
import com.galvemex.remotecontrol.implementation.remotecontrol.AnalyticsLoggerImpl
import com.galvemex.remotecontrol.implementation.remotecontrol.DataStoreImpl
import com.galvemex.remotecontrol.implementation.remotecontrol.PrivacyAppLoggerImpl
import com.galvemex.remotecontrol.interfacemodel.RemoteControl
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.AnalyticsLoggerAccess
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.HandlerProvider
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.PrivacyAppLoggerAccess

/**
 * Creates remote controls backed by the native core, one core component for each.
 */
class HardwareRemoteControlFactory {

    /**
     * @param getInfoItem Reads an info item of the information repository: device model category,
     * product name, product id, device sub category and item name.
     * @param fittingStateClientConfiguration The configuration of the client of the fitting-state service.
     * @param thread Gives the handler the remote control runs its state changes on.
     */
    fun create(
        logger: PrivacyAppLoggerAccess,
        analytics: AnalyticsLoggerAccess,
        getInfoItem: (String, String, String, String, String) -> String?,
        fittingStateClientConfiguration: () -> FittingStateClientConfiguration,
        thread: () -> Handler,
        appContext: Context,
    ): RemoteControl {
        val dataStore = DataStoreImpl(appContext)
        val analyticsLogger = AnalyticsLoggerImpl(analytics)
        val component = RemoteControlComponent.create(
            PrivacyAppLoggerImpl(logger), dataStore, getInfoItem, fittingStateClientConfiguration,
        )
        component.remoteControlService.registerAnalyticLoggingObserverAsync(analyticsLogger)
        return RemoteControlImpl(
            remoteControlService = component.remoteControlService,
            presetKitService = component.presetKitService,
            presetFactory = PresetFactoryImpl(component.presetKitService, component.tuningService),
            handlerProvider = object : HandlerProvider {
                override val handler: Handler get() = thread()
            },
            appLogger = logger,
            dataStore = dataStore,
            migrationHandler = MigrationHandler(appContext, analyticsLogger, logger),
        )
    }
}
