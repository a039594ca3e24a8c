/*
 * Converts an SDK response to the app response, mapping status and passing message and data
 * through.
 */
package com.galvemex.mobileapps.platformabstraction.web.impl

import com.galvemex.mobileapps.platformabstraction.HttpResponse

internal fun com.galvemex.platformabstraction.web.HttpResponse.toHttpResponse(): HttpResponse =
    HttpResponse(status.toHttpStatusCode(), responseMessage, responseData)
