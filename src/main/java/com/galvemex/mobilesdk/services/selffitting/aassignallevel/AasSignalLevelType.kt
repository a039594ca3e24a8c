package com.galvemex.mobilesdk.services.selffitting.aassignallevel

/** Which signal a level was measured on: the sound at the microphones or the device's output. */
enum class AasSignalLevelType(val value: Short) {
    SoundPressureLevel(0),
    OutputLevel(1);

    companion object {
        fun fromValue(value: Short): AasSignalLevelType? = entries.firstOrNull { it.value == value }
    }
}
