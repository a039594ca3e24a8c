package com.galvemex.hdfinder.data

/**
 * This enum identifies a side.
 */
enum class HiSide {
    /**
     * The left side.
     */
    LEFT,

    /**
     * The right side.
     */
    RIGHT;

    /**
     * Function to check if this is the left side.
     */
    fun isLeft(): kotlin.Boolean {
        // Only two constants exist, so exactly one of isLeft and isRight is true.
        return this == LEFT
    }

    /**
     * Function to check if this is the right side.
     */
    fun isRight(): kotlin.Boolean {
        return this == RIGHT
    }
}
