package com.galvemex.platformabstraction.web

import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder

internal class UrlFactory {

    /**
     * Creates a URL.
     *
     * @param url a valid URL String
     *
     * @return the URL instance or null in cases of errors
     */
    fun createUrl(url: String?): Url? {
        // return null for null url
        if (url == null) {
            return null
        }

        // check for validity
        return if (isValidURL(url)) {
            // Valid means java.net.URL can parse the string. The string itself is kept unchanged.
            Url(url)
        } else {
            null
        }

    }

    /**
     * Creates a URL with/without query params.
     *
     * @param url a valid URL String
     * @param queryParams array of additional query params
     *
     * @return the URL instance or null in cases of errors
     */
    fun createParameterizedUrl(url: String?, queryParams: HashMap<String, String>?): Url? {

        fun asUTF8(value: String): String {
            // Form encoding: a space becomes '+', so "a b" is encoded as "a+b".
            return URLEncoder.encode(value, "UTF-8")
        }

        // Return null for null url
        if (url == null) {
            return null
        }

        // Check for validity
        if (!isValidURL(url)) {
            return null
        }

        // Assemble URL parameters
        var urlWithParameters = ""
        // HashMap iteration order is not specified, so the order of parameters in the URL may
        // vary.
        val queryParamsArray = queryParams?.toList() ?: listOf()
        for ((index, param) in queryParamsArray.withIndex()) {
            val (key, value) = param

            val urlEncodedKey = asUTF8(key)
            val urlEncodedValue = asUTF8(value)
            urlWithParameters += "$urlEncodedKey=$urlEncodedValue"

            // '&' goes only between pairs, so two parameters give "k1=v1&k2=v2". A null or empty
            // map leaves the url unchanged.
            if (index != queryParamsArray.lastIndex) {
                urlWithParameters += "&"
            }
        }

        // Append parameters to url if any
        val urlString = if (urlWithParameters.isNotEmpty()) {
            "$url?$urlWithParameters"
        } else {
            url
        }

        return Url(urlString)
    }

    private fun isValidURL(urlString: String?): Boolean {
        return try {
            URL(urlString)
            true
        } catch (exception: MalformedURLException) {
            false
        }
    }
}
