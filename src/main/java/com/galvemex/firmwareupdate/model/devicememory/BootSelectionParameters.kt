package com.galvemex.firmwareupdate.model.devicememory

/**
 * The parameters of one boot selection command as the backend sends them, Base64 encoded.
 */
data class BootSelectionParameters(val parameters: String)
