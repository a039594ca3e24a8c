/*
 * Moshi shorthands; parse throws NullPointerException if the string or the parsed result is null.
 */
package com.galvemex.mobileapps.application.util

import com.squareup.moshi.JsonAdapter

fun <T : Any> String?.parse(adapter: JsonAdapter<T>): T = adapter.fromJson(this!!)!!

fun <T> T.toJson(adapter: JsonAdapter<T>): String = adapter.toJson(this)
