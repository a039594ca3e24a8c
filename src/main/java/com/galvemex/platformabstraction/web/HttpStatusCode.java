package com.galvemex.platformabstraction.web;

/**
 * HTTP statuses in ascending order of their codes, so that a range of them can be compared; UNSPECIFIED stands for every other status and for a failed exchange.
 */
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
