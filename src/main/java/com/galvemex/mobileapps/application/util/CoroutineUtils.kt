package com.galvemex.mobileapps.application.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * Use a [block] to perform a network operation.
 */
suspend fun <T> networkOperation(
  exceptionHandler: (Exception) -> Unit = {},
  block: suspend () -> T
): T =
  withContext(Dispatchers.IO) {
    // The handler only observes; the exception is rethrown. Cancellation is an Exception too, so
    // the handler also sees it.
    try {
      block()
    } catch (e: Exception) {
      exceptionHandler(e)
      throw e
    }
  }

/**
 * Emits the first seen non-null element of a flow.
 */
suspend fun <T : Any> Flow<T?>.firstNotNull() = filterNotNull().first()
