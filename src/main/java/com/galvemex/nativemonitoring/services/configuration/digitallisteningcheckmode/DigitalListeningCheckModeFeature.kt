package com.galvemex.nativemonitoring.services.configuration.digitallisteningcheckmode

import com.galvemex.nativemonitoring.device.Side
import com.galvemex.nativemonitoring.feature.SideDependentFeature

/**
 * Starts the digital listening check of a device.
 */
interface DigitalListeningCheckModeFeature : SideDependentFeature {
    suspend fun write(serialNumber: String, action: DigitalListeningCheckModeAction): Result<Unit>
}

/** The side and microphone to listen to. */
data class DigitalListeningCheckModeAction(val side: Side, val micSelection: DigitalListeningCheckModeMicSelection)

/** The microphone the listening check uses. */
enum class DigitalListeningCheckModeMicSelection { NONE, LEFT, CENTER, RIGHT, OVPU }
