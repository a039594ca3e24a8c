package com.galvemex.mobilesdk.services.configuration

/** How sensitive a device is to taps. */
enum class TapSensitivity { LOW, MEDIUM, HIGH }

/** What a double tap on a device does. */
enum class DoubleTapAction { NONE, STREAMPAUSERESUME, VOICEASSISTANT }
