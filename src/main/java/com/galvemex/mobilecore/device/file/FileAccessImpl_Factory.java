/*
 * Builds FileAccessImpl objects from three values the caller supplies. get and the static
 * newInstance both end in the FileAccessImpl constructor, and the factory keeps no state, so one
 * shared instance can serve all callers.
 */
package com.galvemex.mobilecore.device.file;

import com.galvemex.mobilecore.device.ApiAccessManager;
import com.galvemex.mobilecore.utils.Telemetry;

public final class FileAccessImpl_Factory {
  public FileAccessImpl_Factory() {
  }

  public FileAccessImpl get(FileDependencies fileDependencies, ApiAccessManager apiAccessManager,
      Telemetry telemetry) {
    return newInstance(fileDependencies, apiAccessManager, telemetry);
  }

  public static FileAccessImpl_Factory create() {
    // The nested holder class is loaded only on the first call, so the JVM's class initialization
    // creates the single shared factory lazily and thread-safely.
    return InstanceHolder.INSTANCE;
  }

  public static FileAccessImpl newInstance(FileDependencies fileDependencies, ApiAccessManager apiAccessManager,
      Telemetry telemetry) {
    return new FileAccessImpl(fileDependencies, apiAccessManager, telemetry);
  }

  private static final class InstanceHolder {
    /**
     * Safe to share because the factory has no fields.
     */
    static final FileAccessImpl_Factory INSTANCE = new FileAccessImpl_Factory();
  }
}
