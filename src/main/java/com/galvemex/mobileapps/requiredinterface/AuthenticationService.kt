package com.galvemex.mobileapps.requiredinterface

/**
 * Gives the value of the Authorization header for the backend, for the user or anonymous.
 */
interface AuthenticationService {
    suspend fun getToken(anonymous: Boolean): String
}
