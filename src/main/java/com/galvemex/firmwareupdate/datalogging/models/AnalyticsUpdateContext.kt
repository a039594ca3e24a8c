/*
 * Represents the outcome of a firmware update for analytics as a sealed set of five cases, each
 * holding device and phone context. Failure and Terminate must carry an error; Success,
 * Interrupted and Outside fix it to null. The shared anonymizedErrorMessage masks the device
 * serial number inside the error text.
 */
package com.galvemex.firmwareupdate.datalogging.models

import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.model.UpdateStage

sealed interface AnalyticsUpdateContext {
    val deviceContext: AnalyticsDeviceContext
    val phoneContext: AnalyticsPhoneContext
    val error: FirmwareUpdateError?

    val anonymizedErrorMessage: String?
        get() = error?.message?.let {
            // A blank serial is skipped, because replacing an empty string would put the mask
            // between every character.
            if (deviceContext.serialNumber.isNotBlank()) {
                // The match ignores case and the mask is always nine asterisks, so serial "AB12"
                // in "device ab12 failed" gives "device ********* failed".
                it.replace(deviceContext.serialNumber, "*********", ignoreCase = true)
            } else {
                it
            }
        }

    data class Success(
        override val deviceContext: AnalyticsDeviceContext,
        override val phoneContext: AnalyticsPhoneContext
    ) : AnalyticsUpdateContext {
        override val error: FirmwareUpdateError? = null
    }

    data class Failure constructor(
        override val deviceContext: AnalyticsDeviceContext,
        override val phoneContext: AnalyticsPhoneContext,
        override val error: FirmwareUpdateError
    ) : AnalyticsUpdateContext

    data class Interrupted constructor(
        override val deviceContext: AnalyticsDeviceContext,
        override val phoneContext: AnalyticsPhoneContext
    ) : AnalyticsUpdateContext {
        override val error: FirmwareUpdateError? = null

        /**
         * A null updateStage falls back to naming the first declared UpdateStage entry as
         * "before".
         */
        val interruptedStageDescription: String
            get() = deviceContext.updateStage?.let {
                "Was interrupted at stage ${it.name}"
            } ?: "Was interrupted before stage ${UpdateStage.entries.first().name}"
    }

    data class Terminate(
        override val deviceContext: AnalyticsDeviceContext,
        override val phoneContext: AnalyticsPhoneContext,
        override val error: FirmwareUpdateError
    ) : AnalyticsUpdateContext

    data class Outside(
        override val deviceContext: AnalyticsDeviceContext,
        override val phoneContext: AnalyticsPhoneContext
    ) : AnalyticsUpdateContext {
        override val error: FirmwareUpdateError? = null
    }
}
