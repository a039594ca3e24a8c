package com.galvemex.platformabstraction.embeddedcontents;

/**
 * Why an embedded file could not be read; NONE when it was.
 */
public enum ErrorCode {
  NONE,
  FILE_NOT_FOUND,
  FILE_READ_FAILED
}
