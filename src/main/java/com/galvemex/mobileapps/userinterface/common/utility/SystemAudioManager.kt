package com.galvemex.mobileapps.userinterface.common.utility

import android.content.Context
import android.provider.Settings

/** Reads the system sound settings that the app warns about. */
object SystemAudioManager {
    fun areTouchSoundsEnabled(context: Context): Boolean =
        Settings.System.getInt(context.contentResolver, Settings.System.SOUND_EFFECTS_ENABLED, 1) == 1

    // Unset settings read as on, the platform defaults. The key of lock-screen sounds is hidden in the SDK.
    fun areLockScreenSoundsEnabled(context: Context): Boolean =
        Settings.System.getInt(context.contentResolver, "lockscreen_sounds_enabled", 1) == 1
}
