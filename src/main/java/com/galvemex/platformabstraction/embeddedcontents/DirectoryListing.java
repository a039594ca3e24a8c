/*
 * Stores the two lists it is given and returns those same lists, not copies.
 */
package com.galvemex.platformabstraction.embeddedcontents;

import java.util.List;

/**
 * The files and directories found in an embedded directory.
 */
public final class DirectoryListing {
  /**
   * Package-private and final, so code in the same package can read these fields directly.
   */
  final List<File> mFiles;
  final List<Directory> mDirectories;

  public DirectoryListing(final List<File> files, final List<Directory> directories) {
    mFiles = files;
    mDirectories = directories;
  }

  public List<File> getFiles() {
    return mFiles;
  }

  public List<Directory> getDirectories() {
    return mDirectories;
  }
}
