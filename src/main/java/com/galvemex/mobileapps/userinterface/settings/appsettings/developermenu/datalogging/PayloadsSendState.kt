package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.datalogging

/**
 * Counts of the last upload of pending payloads: all of them, those sent and those that failed.
 */
data class PayloadsSendState(val total: Int = 0, val succeeded: Int = 0, val failed: Int = 0)
