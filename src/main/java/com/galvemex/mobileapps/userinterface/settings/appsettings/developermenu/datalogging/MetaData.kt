package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.datalogging

/**
 * One stored upload or log-data event: its key (which begins with the time it was saved) and its
 * text.
 */
data class MetaData(val timestamp: String, val details: String)
