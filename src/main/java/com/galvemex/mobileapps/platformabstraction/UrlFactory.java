/*
 * Builds a Url from a string, or from a string plus a map of query parameters.
 */
package com.galvemex.mobileapps.platformabstraction;

import java.util.HashMap;

public abstract class UrlFactory {
    public abstract Url createUrl(String url);

    public abstract Url createParameterizedUrl(String url, HashMap<String, String> queryParams);
}
