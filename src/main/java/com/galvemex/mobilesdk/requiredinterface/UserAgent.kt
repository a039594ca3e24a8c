/*
 * Builds a header string from product name, version and optional build number and comment, and
 * keeps one shared device description made from Build fields.
 */
package com.galvemex.mobilesdk.requiredinterface

import android.os.Build

data class UserAgent(
    val productName: ProductName,
    val productVersion: String,
    val buildNumber: String? = null,
    val comment: String? = null
) {
    companion object {
        val deviceInfo =
            "(${Build.MODEL} Android/Version ${Build.VERSION.SDK_INT} (Build ${Build.DISPLAY}))"
    }
    /**
     * A null or blank build number or comment is left out; version 1.2, build 45 and comment beta
     * give name/1.2 (45) beta.
     */
    val headerValue: String get() {
        var value = "${productName.name}/$productVersion"
        if (!buildNumber.isNullOrBlank()) {
            value += " ($buildNumber)"
        }
        if (!comment.isNullOrBlank()) {
            value += " $comment"
        }
        return value
    }
}
