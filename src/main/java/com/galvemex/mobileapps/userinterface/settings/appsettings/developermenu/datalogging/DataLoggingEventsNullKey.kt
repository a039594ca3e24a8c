/*
 * A key function that ignores its argument and always returns null.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.datalogging

internal object DataLoggingEventsNullKey : (Any?) -> Any? {
            override fun invoke(p1: Any?): Any? {
    return null
}
}
