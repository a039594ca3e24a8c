/*
 * Translates SDK status codes to the app-level status enum name for name, so responses leave the
 * web layer without SDK types. The when is an expression over the enum, so every SDK constant
 * needs a branch here.
 */
package com.galvemex.mobileapps.platformabstraction.web.impl

import com.galvemex.platformabstraction.web.HttpStatusCode

internal fun HttpStatusCode.toHttpStatusCode(): com.galvemex.mobileapps.platformabstraction.HttpStatusCode = when(this) {
    HttpStatusCode.OK -> com.galvemex.mobileapps.platformabstraction.HttpStatusCode.OK
    HttpStatusCode.MULTIPLE_CHOICES -> com.galvemex.mobileapps.platformabstraction.HttpStatusCode.MULTIPLE_CHOICES
    HttpStatusCode.MOVED_PERMANENTLY -> com.galvemex.mobileapps.platformabstraction.HttpStatusCode.MOVED_PERMANENTLY
    HttpStatusCode.BAD_REQUEST -> com.galvemex.mobileapps.platformabstraction.HttpStatusCode.BAD_REQUEST
    HttpStatusCode.UNAUTHORIZED -> com.galvemex.mobileapps.platformabstraction.HttpStatusCode.UNAUTHORIZED
    HttpStatusCode.NOT_FOUND -> com.galvemex.mobileapps.platformabstraction.HttpStatusCode.NOT_FOUND
    HttpStatusCode.METHOD_NOT_ALLOWED -> com.galvemex.mobileapps.platformabstraction.HttpStatusCode.METHOD_NOT_ALLOWED
    // Branch order has no effect, since each branch matches exactly one constant.
    HttpStatusCode.FORBIDDEN -> com.galvemex.mobileapps.platformabstraction.HttpStatusCode.FORBIDDEN
    HttpStatusCode.CONFLICT -> com.galvemex.mobileapps.platformabstraction.HttpStatusCode.CONFLICT
    HttpStatusCode.PAYLOAD_TOO_LARGE -> com.galvemex.mobileapps.platformabstraction.HttpStatusCode.PAYLOAD_TOO_LARGE
    // UNSPECIFIED is carried through as its own value rather than folded into an error code, so
    // callers must handle it separately.
    HttpStatusCode.UNSPECIFIED -> com.galvemex.mobileapps.platformabstraction.HttpStatusCode.UNSPECIFIED
}
