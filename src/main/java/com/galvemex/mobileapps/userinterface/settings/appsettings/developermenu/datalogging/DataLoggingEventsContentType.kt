/*
 * Turns a per-item content-type function into an index lookup; an index outside items throws
 * IndexOutOfBoundsException.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.datalogging

internal class DataLoggingPendingContentType(
            private val contentType: (Any?) -> Any?,
            private val items: List<Any?>
        ) : (Int) -> Any? {
            override fun invoke(index: Int): Any? = contentType(items[index])
}
