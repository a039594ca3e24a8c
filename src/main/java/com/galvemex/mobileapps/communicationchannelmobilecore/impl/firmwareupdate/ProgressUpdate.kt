/*
 * Reports update progress for one device side, with an optional serial number and optional
 * progress value.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore.impl.firmwareupdate

import com.galvemex.audiologicalcore.Side

data class ProgressUpdate(val serialNumber: String?, val side: Side, val progress: Float?)
