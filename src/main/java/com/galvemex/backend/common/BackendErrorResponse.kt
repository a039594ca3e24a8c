package com.galvemex.backend.common

/**
 * One error entry of a backend answer. Every field has a default, so entries that leave a field
 * out are still read.
 */
data class BackendErrorResponse(
    val name: String = "",
    val description: String = "",
    val errorCode: String? = null,
)
