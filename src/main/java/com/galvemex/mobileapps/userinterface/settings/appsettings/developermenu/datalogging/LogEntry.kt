/*
 * Immutable log record; as a data class, it compares equal by name and preview.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.datalogging

data class LogEntry(val name: String, val preview: String)
