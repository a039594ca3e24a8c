package com.galvemex.platformabstraction.embeddedcontents;

import com.galvemex.platformabstraction.logging.LogLevel;
import com.galvemex.platformabstraction.logging.PlatformLogger;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class EmbeddedContentsProvider {

  private final FileProvider fileProvider;
  private final PlatformLogger platformLogger;

  /**
   * Root folder of embedded assets; relative paths are resolved beneath it.
   */
  private final String embeddedResourcesKey = "EmbeddedResources";
  private final String assetsIndexFileKey = "assets.index";

  public EmbeddedContentsProvider(FileProvider fileProvider, PlatformLogger platformLogger) {
    this.fileProvider = fileProvider;
    this.platformLogger = platformLogger;
    // The index is loaded once, before any lookup through fileProvider.
    this.fileProvider.loadAssetsIndex(embeddedResourcesKey, assetsIndexFileKey);
  }

  /**
   * Returns the contents of a file.
   * @param file The file to inspect.
   * @return {@link FileResult} containing the file contents.
   */
  public FileResult getFileContents(File file) {
    final String filePath = prefixEmbeddedResourcesFolder(file.getRelativePath());
    try (InputStream inputStream = fileProvider.open(filePath)) {
      return readAllLines(inputStream);
    } catch (FileNotFoundException fe) {
      platformLogger.log(LogLevel.WARNING, "Unable to locate the file " + file.getRelativePath() + ".");
      return new FileResult("", ErrorCode.FILE_NOT_FOUND);
    } catch (IOException ioe) {
      platformLogger.log(LogLevel.WARNING, "Unable to open the file " + file.getRelativePath() + ".");
      return new FileResult("", ErrorCode.FILE_READ_FAILED);
    }
  }

  /**
   * Returns the contents of a directory.
   * @param directory The directory to inspect.
   * @param recursive Whether the contents of subdirectories shall be included.
   * @return {@link DirectoryListing} containing the directories and files contained in this directory.
   */
  public DirectoryListing getDirectoryContents(Directory directory, boolean recursive) {
    String directoryPath = directory.getRelativePath();
    String absoluteDirectoryPath = prefixEmbeddedResourcesFolder(directoryPath);

    final List<File> files = new ArrayList<>();
    final List<Directory> directories = new ArrayList<>();

    // A missing directory and an empty one both give an empty listing, because isDirectory needs
    // at least one entry.
    if (!isDirectory(absoluteDirectoryPath)) {
      platformLogger.log(LogLevel.WARNING, "The path " + directoryPath + " is not a directory.");
      return new DirectoryListing(new ArrayList<File>(), new ArrayList<Directory>());
    }

    // If the listing fails, the loop sees an empty array and the result is empty.
    for (String name : getListing(absoluteDirectoryPath)) {
      // An empty subdirectory lists no entries, so it is reported as a file.
      if (!isDirectory(absoluteDirectoryPath, name)) {
        // It's a file
        files.add(createFileEntry(directoryPath, name));
      } else {
        // It's a directory
        Directory subDirectory = createDirectoryEntry(directoryPath, name);
        directories.add(subDirectory);
        if (recursive) {
          // Nested results are flattened into this listing, and their paths stay relative to the
          // embedded root.
          DirectoryListing directoryItem = this.getDirectoryContents(subDirectory, recursive);
          files.addAll(directoryItem.getFiles());
          directories.addAll(directoryItem.getDirectories());
        }
      }
    }
    return new DirectoryListing(files, directories);
  }

  /**
   * Returns a {@link File} instance for a given relative path. The file does not have to exist.
   * @param relativePath The path relative to the root folder of embedded resources.
   * @return The file representation.
   */
  public File getFile(String relativePath) {
    String fileName = relativePath;
    int slashIndex = relativePath.lastIndexOf("/");
    // Index 0 is excluded, so "/x" keeps "/x" as its name while "a/b/c.txt" gets "c.txt"; "a/"
    // gives an empty name.
    if (slashIndex > 0) {
      fileName = relativePath.substring(slashIndex + 1);
    }

    return new File(fileName, relativePath);
  }

  /**
   * Returns a {@link Directory} instance for a given relative path. The directory does not have to exist.
   * @param relativePath The path relative to the root folder of embedded resources.
   * @return The directory representation.
   */
  public Directory getDirectory(String relativePath) {
    String fileName = relativePath;
    int slashIndex = relativePath.lastIndexOf("/");
    if (slashIndex > 0) {
      fileName = relativePath.substring(slashIndex + 1);
    }

    return new Directory(fileName, relativePath);
  }

  private String[] getListing(String folderPath) {
    String[] listing = new String[0];
    try {
      listing = fileProvider.listDirectory(folderPath);
    } catch (IOException e) {
      platformLogger.log(LogLevel.WARNING, "Unable to access directory " + folderPath);
    }
    return listing;
  }

  private String prefixEmbeddedResourcesFolder(String path) {
    // "fonts/a.ttf" becomes "EmbeddedResources/fonts/a.ttf"; "" becomes "EmbeddedResources".
    if (path.startsWith(embeddedResourcesKey)) {
      return path;
    } else if (!path.isEmpty()) {
      return embeddedResourcesKey + "/" + path;
    } else {
      return embeddedResourcesKey;
    }
  }

  private File createFileEntry(String rootPath, String itemName) {
    // At the root no separator is added, so relative paths never start with "/".
    if (rootPath.isEmpty()) {
      return getFile(itemName);
    } else {
      return getFile(rootPath + "/" + itemName);
    }
  }

  private Directory createDirectoryEntry(String rootPath, String itemName) {
    if (rootPath.isEmpty()) {
      return getDirectory(itemName);
    } else {
      return getDirectory(rootPath + "/" + itemName);
    }
  }

  private FileResult readAllLines(InputStream inputStream) {
    // Uses the platform default charset.
    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
    StringBuilder fileContent = new StringBuilder();

    try {
      // Lines are joined with '\n' and no trailing newline, so "a\r\nb\n" reads as "a\nb" and an
      // empty file as "".
      String line = reader.readLine();
      if (line != null) {
        fileContent.append(line);
      }
      while ((line = reader.readLine()) != null) {
        fileContent.append('\n').append(line);
      }
    } catch (IOException ioe) {
      platformLogger.log(LogLevel.WARNING, "Unable to access input Stream.");
      return new FileResult("", ErrorCode.FILE_READ_FAILED);
    }

    return new FileResult(fileContent.toString(), ErrorCode.NONE);
  }

  private boolean isDirectory(String rootPath, String itemName) {
    return isDirectory(rootPath + "/" + itemName);
  }

  // A path counts as a directory only if it lists at least one entry.
  private boolean isDirectory(String path) {
    try {
      // An IOException is treated the same as an empty listing.
      if (fileProvider.listDirectory(path).length > 0) {
        return true;
      }
    } catch (IOException ignore) {
    }
    return false;
  }
}
