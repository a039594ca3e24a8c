package com.galvemex.firmwareupdate.datalogging

import android.os.Build

/**
 * The phone's operating system and model, for the phone context of analytics events.
 */
class PhoneInfoProvider {
    val osName: String = "Android"
    val phoneModel: String = Build.MODEL ?: ""
    val osVersion: String = Build.VERSION.RELEASE ?: ""
}
