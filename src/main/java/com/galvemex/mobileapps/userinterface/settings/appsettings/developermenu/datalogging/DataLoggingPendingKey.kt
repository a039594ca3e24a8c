/*
 * Turns a per-item key function into an index lookup; an index outside items throws.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.datalogging

internal class DataLoggingEventsKey(
            private val key: (Any?) -> Any?,
            private val items: List<Any?>
        ) : (Int) -> Any? {
            override fun invoke(index: Int): Any? = key(items[index])
}
