package com.galvemex.nativemonitoring.common.internal.infodb

/**
 * @property versionFilter The DSV filter for this given link
 * @property linkTo The target file name
 */
internal data class DeviceSupportInfoMobileLink(
    val versionFilter: VersionFilter,
    val linkTo: String,
)
