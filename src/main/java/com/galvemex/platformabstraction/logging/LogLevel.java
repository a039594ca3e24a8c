package com.galvemex.platformabstraction.logging;

/**
 * Severity of a platform log message.
 */
public enum LogLevel {
  ERROR,
  WARNING,
  INFO,
  DEBUGGING,
  VERBOSE
}
