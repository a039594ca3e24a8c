package com.galvemex.mobileapps.userinterface.common.analyticsproperties

import com.galvemex.mobileapps.analytics.AnalyticsLogger
import com.galvemex.mobileapps.application.DeviceKey
import com.galvemex.mobileapps.application.ProductId
import com.galvemex.mobileapps.application.pairing.PairingManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Exclusive owner of user property that keeps track of Hearing Device Model
 */
@Singleton
class HDModelUserProperty @Inject constructor(
    private val analyticsLogger: AnalyticsLogger,
    private val pairingManager: PairingManager
) {
    init {
        maintainUserProperty()
    }

    private fun maintainUserProperty() {
        // Nothing here cancels this collection, so it follows pairing changes for the life of the
        // process.
        GlobalScope.launch {
            pairingManager.pairedDevices.collect {
                // Note: Consider only the first paired device.
                val hearingDeviceModelValue = it.firstOrNull()?.let { deviceKey ->
                    getHearingDeviceModel(deviceKey)
                }
                // With no paired device the value passed is null.
                analyticsLogger.setUserProperty(
                    name = "hearing_devices_model",
                    value = hearingDeviceModelValue
                )
            }
        }
    }

    /**
     * Hearing device model as used in analytics: hardware type and firmware version.
     */
    private fun getHearingDeviceModel(deviceKey: DeviceKey): String {
        val productId: ProductId = deviceKey.productId
        // Format is "<hardwareType>-<firmwareVersion>", joined by a single hyphen.
        return "${productId.hardwareType}-${productId.firmwareVersion}"
    }
}
