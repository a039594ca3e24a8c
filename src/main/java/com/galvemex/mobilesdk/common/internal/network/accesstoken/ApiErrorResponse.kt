/*
 * Decoded error body that holds only the endpoint's error string.
 */
package com.galvemex.mobilesdk.common.internal.network.accesstoken

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiErrorResponse(val error: String)
