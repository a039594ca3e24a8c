/*
 * Exposes the wrapped SDK UUID factory through the app-level UuidFactory type, returning its
 * generated string unchanged.
 */
package com.galvemex.mobileapps.platformabstraction.uuid.impl

internal class UuidFactory(private val uuidFactory: com.galvemex.platformabstraction.uuid.UuidFactory): com.galvemex.mobileapps.platformabstraction.UuidFactory() {
    override fun generateUuid(): kotlin.String {
        return uuidFactory.generateUuid()
    }
}
