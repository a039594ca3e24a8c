package com.galvemex.mobileapps.application.dispatcher

/**
 * The kind of thread pool a piece of work runs on.
 */
enum class DispatcherType {
    MAIN,
    IO,
    DEFAULT
}
