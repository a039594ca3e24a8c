/*
 * Ten named HTTP statuses plus UNSPECIFIED, used by HttpResponse for its status field.
 */
package com.galvemex.mobileapps.platformabstraction;

public enum HttpStatusCode {
    OK,
    MULTIPLE_CHOICES,
    MOVED_PERMANENTLY,
    BAD_REQUEST,
    UNAUTHORIZED,
    FORBIDDEN,
    NOT_FOUND,
    METHOD_NOT_ALLOWED,
    CONFLICT,
    PAYLOAD_TOO_LARGE,
    UNSPECIFIED
}
