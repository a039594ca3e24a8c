package com.galvemex.platformabstraction.embeddedcontents;

import java.io.IOException;
import java.io.InputStream;

/**
 * Gives access to the embedded files, by paths below the embedded resources folder.
 */
public interface FileProvider {
  InputStream open(String filePath) throws IOException;

  String[] listDirectory(String directory) throws IOException;

  /**
   * Loads the index file listing every embedded path, one a line, to list directories from.
   */
  void loadAssetsIndex(String assetsFolderName, String assetsIndexFileName);
}
