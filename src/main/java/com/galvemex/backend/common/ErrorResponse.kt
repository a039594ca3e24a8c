package com.galvemex.backend.common

/**
 * The errors of one backend answer, with a message made of their names and descriptions.
 */
class ErrorResponse(val errors: Array<BackendErrorResponse>, val message: String)
