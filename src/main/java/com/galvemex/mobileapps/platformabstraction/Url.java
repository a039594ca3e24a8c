/*
 * Holds a URL as a string stored without validation; UrlFactory makes these and HttpClient takes
 * them.
 */
package com.galvemex.mobileapps.platformabstraction;

public final class Url {
    final String urlString;

    public Url(String urlString) {
        this.urlString = urlString;
    }

    public String getUrlString() {
        return urlString;
    }

    @Override
    public String toString() {
        return "Url{"
               + "urlString=" + urlString
               + "}";
    }
}
