/*
 * Declares one method for injecting dependencies into a FileSystemFragment instance.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.filesystem;

public interface FileSystemFragment_GeneratedInjector {
  void injectFileSystemFragment(FileSystemFragment fileSystemFragment);
}
