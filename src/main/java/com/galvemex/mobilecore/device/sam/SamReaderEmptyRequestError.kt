/*
 * Singleton SamReaderError whose message rejects an empty request list; toString returns the
 * object name.
 */
package com.galvemex.mobilecore.device.sam

/**
 * Error in case of empty request list
 */
data object SamReaderEmptyRequestError: SamReaderError() {
    override fun toString(): String {
        return "SamReaderEmptyRequestError"
    }

    override val message: String = "Empty list of requests not allowed"

}
