/*
 * Singleton SamWriteError whose message rejects an empty request list; toString returns the object
 * name.
 */
package com.galvemex.mobilecore.device.sam

/**
 * Error in case of write attempt without request
 */
data object SamWriteEmptyRequestError: SamWriteError() {
    override fun toString(): String {
        return "SamWriteEmptyRequestError"
    }

    override val message: String = "Empty list of requests not allowed"

}
