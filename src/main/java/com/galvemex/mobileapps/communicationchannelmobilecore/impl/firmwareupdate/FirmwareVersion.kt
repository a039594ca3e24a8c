/*
 * Pairs a firmware version number string with its release notes text.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore.impl.firmwareupdate

data class FirmwareVersion(val releaseNotes: String, val versionNumber: String)
