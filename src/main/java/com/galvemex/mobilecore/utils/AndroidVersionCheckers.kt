package com.galvemex.mobilecore.utils

import android.os.Build

// The purpose of this class is to reduce the number of repetitive android os version checks
internal class AndroidVersionCheckers {
    companion object {
        fun isAtLeastAndroid9() = AndroidConstantsProvider.SDK_INT >= Build.VERSION_CODES.P
        fun isAtLeastAndroid12() = AndroidConstantsProvider.SDK_INT >= Build.VERSION_CODES.S
        /**
         * Exact match, so false on Android 14 and later, unlike isAtLeastAndroid13.
         */
        fun isExactlyAndroid13() = AndroidConstantsProvider.SDK_INT == Build.VERSION_CODES.TIRAMISU
        fun isAtLeastAndroid13() = AndroidConstantsProvider.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        fun isAtLeastAndroid14() = AndroidConstantsProvider.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
        /**
         * Strictly below, so true on Android 15.
         */
        fun isLessThanAndroid16() = AndroidConstantsProvider.SDK_INT < ANDROID_16
    }
}

/**
 * API level of Android 16, which the compile SDK does not name yet.
 */
private const val ANDROID_16 = 36
