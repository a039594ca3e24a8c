package com.galvemex.mobilesdk.services.configuration.digitallisteningcheckmode.internal

import com.galvemex.mobilesdk.common.Side

/** The microphone a device streams from during the digital listening check, for one side. */
data class DigitalListeningCheckModeAction(val side: Side, val micSelection: DigitalListeningCheckModeMicSelection)

enum class DigitalListeningCheckModeMicSelection { NONE, LEFT, CENTER, RIGHT, OVPU }
