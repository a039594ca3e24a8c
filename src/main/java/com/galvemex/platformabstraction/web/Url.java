package com.galvemex.platformabstraction.web;

/**
 * A URL that java.net.URL can parse.
 */
public final class Url {
  final String mUrlString;

  public Url(final String urlString) {
    mUrlString = urlString;
  }

  public String getUrlString() {
    return mUrlString;
  }
}
