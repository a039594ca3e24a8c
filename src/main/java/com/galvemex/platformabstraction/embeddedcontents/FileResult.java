package com.galvemex.platformabstraction.embeddedcontents;

/**
 * The contents of an embedded file, or an empty text and the reason it could not be read.
 */
public final class FileResult {
  final String mContents;
  final ErrorCode mError;

  public FileResult(final String contents, final ErrorCode error) {
    mContents = contents;
    mError = error;
  }

  public String getContents() {
    return mContents;
  }

  public ErrorCode getError() {
    return mError;
  }
}
