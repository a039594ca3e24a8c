package com.galvemex.platformabstraction.uuid

import java.util.UUID

class UuidFactory {

    /**
     * A new random (version 4) UUID in its 36-character text form.
     */
    fun generateUuid(): String = UUID.randomUUID().toString()
}
