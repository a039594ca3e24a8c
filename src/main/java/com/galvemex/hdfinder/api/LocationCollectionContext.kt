package com.galvemex.hdfinder.api

/**
 * isSameAsApp is true for FOREGROUND in foreground, BACKGROUND otherwise.
 */
enum class LocationCollectionContext {
    BACKGROUND, FOREGROUND;

    /**
     * Compares one context with context reflecting current app state.
     */
    fun isSameAsApp(isAppOnForeground: Boolean) =
        isAppOnForeground && this == FOREGROUND || !isAppOnForeground && this == BACKGROUND
}
