package com.galvemex.remotesupport.manager.liveswitch.configuration

import android.content.ContentResolver
import android.provider.Settings

class ClientIdGenerator {
    companion object {
        /** The id of this installation on this device, by which the backend tells its clients apart. */
        fun getClientId(contentResolver: ContentResolver): String =
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }
}
