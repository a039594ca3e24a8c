/*
 * Sends messages to the Android log unless their level is in the exclude filter. Each call builds
 * a tag from the calling thread's id, prepends the prefix to the message, and calls the Log method
 * matching the level.
 */
package com.galvemex.platformabstraction.logging;

import android.util.Log;

import java.text.MessageFormat;
import java.util.ArrayList;

public class PlatformLogger {

  private String prefix;
  private ArrayList<LogLevel> excludeFilter = new ArrayList<>();

  public PlatformLogger(String prefix) {
    this.prefix = prefix;
  }

  public void setExcludeFilter(ArrayList<LogLevel> logLevels) {
    if (logLevels == null) {
      throw new IllegalArgumentException("Filter can not be null");
    }

    // The caller's list is kept by reference, so later changes to it alter filtering.
    excludeFilter = logLevels;
  }

  public ArrayList<LogLevel> getExcludeFilter() {
    return excludeFilter;
  }

  public void log(LogLevel logLevel, String message) {
    if (excludeFilter.contains(logLevel)) {
      return;
    }

    String tag = getTag();
    try {
      // The result is discarded; the call only lets a rejected tag raise the exception that
      // triggers truncation.
      Log.isLoggable(tag, LogLevelExtensionsKt.toLog(logLevel));
    } catch (IllegalArgumentException e) {
      if (tag.length() > 23) {
        tag = tag.substring(0, 22);
      }
    }

    String logMessage = String.format("%1$s %2$s", prefix, message);

    switch (logLevel) {
      case VERBOSE:
        Log.v(tag, logMessage);
        break;

      case DEBUGGING:
        Log.d(tag, logMessage);
        break;

      case INFO:
        Log.i(tag, logMessage);
        break;

      case WARNING:
        Log.w(tag, logMessage);
        break;

      case ERROR:
        Log.e(tag, logMessage);
        break;
    }
  }

  private String getTag() {
    int threadId = android.os.Process.myTid();
    // The id is passed as a string so MessageFormat applies no digit grouping, e.g. 12345 gives
    // "(thread #12345)".
    return MessageFormat.format("(thread #{0})", Integer.toString(threadId));
  }
}
