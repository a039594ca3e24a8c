package com.galvemex.firmwareupdate.model.devicememory

/**
 * A usage-logging device object the backend prepared for the new firmware: its name (the device
 * object's raw name), its serialized bytes Base64 encoded, and for array objects the element offset.
 */
data class ProcessedFitting(val deviceObjectName: String, val data: String, val offset: Int? = null)
